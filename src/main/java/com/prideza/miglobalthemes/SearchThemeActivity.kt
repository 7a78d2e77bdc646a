/*
 * Sets up a theme search screen. It applies the stored night mode, inflates and binds the views by
 * hand, then fills the RecyclerView adapter with a list from r_2.B plus four fixed entries.
 * Submitting a query runs the adapter's filter with a SearchFilterListener. The adapter's
 * placeholder callbacks show or hide the status layout. The adapter's lists, activity and filter
 * are all assigned before the query listener is attached.
 */
package com.prideza.miglobalthemes

import adapter.ListPlaceholder
import adapter.SearchThemeAdapter
import adapter.ThemeFilter
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.model.MiuiTheme
import com.google.android.material.appbar.AppBarLayout
import com.zipoapps.ads.PhShimmerBannerAdView
import com.zipoapps.premiumhelper.util.r_2
import app.wallpaper.ui.SearchFilterListener
import progress.ProgressBarBinding
import search.SearchThemeBinding
import status.StatusLayoutBinding
import viewutil.ViewLookup

class SearchThemeActivity : AppCompatActivity() {
    lateinit var binding: SearchThemeBinding
    lateinit var progressBar: ProgressBar
    lateinit var listViewSearchAdapter: SearchThemeAdapter
    lateinit var listViewSearch: RecyclerView
    lateinit var noResults: StatusLayoutBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences(this.packageName, MODE_PRIVATE)

        if (prefs != null) {
            // A missing FORCE_DARK_MODE key reads as false, so light mode is forced unless the
            // flag was stored; either branch overrides the system setting.
            if (prefs.getBoolean(Constants.FORCE_DARK_MODE, false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
        val view = layoutInflater.inflate(R.layout.activity_search_theme, null, false)
        // The banner is looked up only to check that it exists; the result is dropped and a
        // missing view throws.
        ViewLookup.findChildViewById(R.id.banner, view) as PhShimmerBannerAdView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.banner)
            )
        val searchView = ViewLookup.findChildViewById(R.id.search_view, view) as SearchView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.search_view)
            )
        val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        // Checked for presence only, like the banner.
        ViewLookup.findChildViewById(R.id.app_bar, view) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.app_bar)
            )
        val statusView = ViewLookup.findChildViewById(R.id.status_layout, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.status_layout)
            )
        // The cast throws ClassCastException if the status layout root is not a LinearLayout.
        val statusLayoutBinding = StatusLayoutBinding(statusView as LinearLayout)
        val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
            )
        val progressView = ViewLookup.findChildViewById(R.id.progress_layout, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progress_layout)
            )
        // The progress bar is looked up inside the included progress layout
        val bar = ViewLookup.findChildViewById(R.id.progress_bar, progressView) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + progressView.resources.getResourceName(R.id.progress_bar)
            )
        // The bare cast only asserts the type; it throws if the progress layout root is not a
        // ConstraintLayout.
        progressView as ConstraintLayout
        val progressBarBinding = ProgressBarBinding(bar)
        val root = view as ConstraintLayout
        binding = SearchThemeBinding(root, searchView, toolbar, statusLayoutBinding, recyclerView, progressBarBinding)
        setContentView(root)

        setSupportActionBar(binding.toolbar)
        // With both flags false, the search field starts expanded and stays expanded instead of
        // collapsing to an icon.
        binding.searchView.isIconified = false
        binding.searchView.setIconifiedByDefault(false)
        // The safe call skips this step if no search plate is found; clearing its background
        // leaves the plate transparent over the toolbar.
        binding.searchView.findViewById<View>(R.id.search_plate)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        progressBar = binding.progressBinding.progressBar
        // Visible only while onCreate fills the list, and hidden again before onCreate returns.
        progressBar.visibility = View.VISIBLE

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.show()
        // The source list starts empty, so the filtered list copied from it also starts empty;
        // they are separate list objects.
        val themes: ArrayList<MiuiTheme> = ArrayList<MiuiTheme>()
        listViewSearchAdapter = SearchThemeAdapter()
        listViewSearchAdapter.activity = this
        listViewSearchAdapter.themes = themes
        listViewSearchAdapter.filteredThemes = ArrayList<MiuiTheme>()
        listViewSearchAdapter.filteredThemes.addAll(themes)
        // The filter is built only after both lists exist.
        listViewSearchAdapter.filter = ThemeFilter(listViewSearchAdapter)
        listViewSearch = binding.recyclerView
        noResults = binding.statusLayout
        listViewSearch.setAdapter(listViewSearchAdapter)
        listViewSearch.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The !! throws if no filter was set; a null query is passed on as is. Returning
                // false leaves SearchView's default submit handling in place.
                listViewSearchAdapter.filter!!.filter(query, SearchFilterListener(this@SearchThemeActivity, query))
                return false
            }
            // Typing alone does nothing; filtering happens only on submit.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        listViewSearchAdapter.placeholder = object : ListPlaceholder {
            override fun showPlaceHolder() {
                // VISIBLE shows the status layout; GONE below also frees its space in the layout.
                noResults.layout.visibility = View.VISIBLE
            }

            override fun hidePlaceHolder() {
                noResults.layout.visibility = View.GONE
            }
        }

        // Ajouter les thèmes à la liste affichée
        val displayedThemes = r_2.B(this)

        // Each entry is inserted at index 0, so the final order is reversed: MIUI11, MIUI12,
        // MIUI13, then MIUIALL, all ahead of what displayedThemes already held.
        displayedThemes.add(0, MiuiTheme(0, null, getString(R.string.title_miui_all), "MIUIALL", getString(R.string.miall_description), null, null, null, null))
        displayedThemes.add(0, MiuiTheme(0, null, getString(R.string.title_miui13), "MIUI13", getString(R.string.miui_description), null, null, null, null))
        displayedThemes.add(0, MiuiTheme(0, null, getString(R.string.title_miui12), "MIUI12", getString(R.string.miui_description), null, null, null, null))
        displayedThemes.add(0, MiuiTheme(0, null, getString(R.string.title_miui11), "MIUI11", getString(R.string.miui_description), null, null, null, null))


        listViewSearch.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // Lets the list take part in nested scrolling with its scrolling parents.
        listViewSearch.setNestedScrollingEnabled(true)
        val adapter = listViewSearchAdapter
        // This is the same list object as themes, so clearing it also clears that local list.
        val adapterThemes = adapter.themes
        // displayedThemes holds at least the four entries added above, so this branch runs here.
        if (displayedThemes.size > 0) {
            adapterThemes.clear()
            adapterThemes.addAll(displayedThemes)
            adapter.filteredThemes.clear()
            adapter.filteredThemes.addAll(displayedThemes)
            // With only the four fixed entries, this reports four items inserted starting at
            // position 1.
            adapter.notifyItemRangeInserted(1, displayedThemes.size)
        }

        progressBar.visibility = View.GONE
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disables itself before re-dispatching so the default back handling runs, not
                    // this callback again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            // Only the Up arrow sets RESULT_CANCELED; system back goes through the callback above
            // without setting a result.
            setResult(RESULT_CANCELED)
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
