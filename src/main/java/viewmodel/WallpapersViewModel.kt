package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.model.WallpapersWorld
import java.net.URL
import org.json.JSONArray

/** Loads the wallpaper catalogue, a JSON list at BASE_URL + CATALOGUE; a failed load gives an empty list. */
class WallpapersViewModel : ViewModel() {
    val wallpapers = MutableLiveData<ArrayList<WallpapersWorld>>()

    fun loadWallpapers() {
        val list = ArrayList<WallpapersWorld>()
        try {
            val json = JSONArray(URL(Constants.BASE_URL + CATALOGUE).readText())
            for (i in 0 until json.length()) {
                val o = json.getJSONObject(i)
                list.add(WallpapersWorld(o.optInt("Id"), o.optString("Name"), o.optString("Resolution"),
                    o.optString("DownloadLink"), o.optString("PreviewLink"), o.optString("Brand"),
                    o.optString("Tags"), o.optBoolean("Premium")))
            }
        } catch (e: Exception) {
            list.clear()
        }
        wallpapers.postValue(list)
    }

    companion object {
        const val CATALOGUE = "wallpapers.json"
    }
}
