/*
 * loadWallpapers reads the whole catalogue over the network on the calling thread, so it must run
 * off the main thread; postValue then delivers the list to observers on the main thread. Missing
 * fields fall back to 0, "" or false, so {"Id":3,"Name":"Sea"} gives Id 3, Name "Sea", empty
 * links, brand and tags, and Premium false.
 */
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
                val entry = json.getJSONObject(i)
                list.add(WallpapersWorld(entry.optInt("Id"), entry.optString("Name"), entry.optString("Resolution"),
                    entry.optString("DownloadLink"), entry.optString("PreviewLink"), entry.optString("Brand"),
                    entry.optString("Tags"), entry.optBoolean("Premium")))
            }
        } catch (e: Exception) {
            // Clearing drops the entries read before the failure, so observers get either the full
            // list or none.
            list.clear()
        }
        wallpapers.postValue(list)
    }

    companion object {
        const val CATALOGUE = "wallpapers.json"
    }
}
