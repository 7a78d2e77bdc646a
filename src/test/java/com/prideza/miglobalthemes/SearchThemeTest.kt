/*
 * Robolectric checks of SearchThemeActivity: its four built-in entries, query filtering with the
 * no-results status layout, and the result it returns on a tap or on Up. Each test gets a freshly
 * set-up activity.
 */
package com.prideza.miglobalthemes

import android.app.Activity
import android.view.View
import com.prideza.miglobalthemes.model.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SearchThemeTest {
    private val activity = Robolectric.buildActivity(SearchThemeActivity::class.java).setup().get()
    private val list get() = activity.listViewSearch
    /**
     * descendants walks the whole list, so only rows that the RecyclerView has laid out are
     * counted.
     */
    private fun shownNames() = list.descendants().filter { it.id == R.id.theme_name }.map { (it as android.widget.TextView).text.toString() }.toList()

    private fun submit(query: String) {
        activity.binding.searchView.setQuery(query, true)
        // Filtering finishes on a later main-thread pass, so the wait ends once the list hides or
        // drops below the four entries it starts with.
        waitFor { list.visibility == View.GONE || activity.listViewSearchAdapter.itemCount < 4 }
    }

    @Test
    fun listsTheFourEntriesInOrder() {
        // This order is what the choosing test relies on: the first row returns MIUI11.
        assertEquals(listOf("MIUI11", "MIUI12", "MIUI13", "MIUIALL"), activity.listViewSearchAdapter.filteredThemes.map { it.Author })
        assertEquals(activity.listViewSearchAdapter.filteredThemes.map { it.Name }, shownNames())
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun aSubmittedQueryNarrowsTheList() {
        submit("13")
        assertEquals(listOf(activity.getString(R.string.title_miui13)), shownNames())
        assertEquals(View.GONE, activity.noResults.layout.visibility)
    }

    @Test
    fun noMatchShowsTheStatusLayout() {
        submit("nothing like it")
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, activity.noResults.layout.visibility)
    }

    @Test
    fun choosingAnEntryReturnsItsType() {
        // The text view's parent is the row's itemView, which carries the click listener.
        list.descendants().first { it.id == R.id.theme_name }.let { it.parent as View }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("MIUI11", shadowOf(activity).resultIntent.getStringExtra(Constants.THEME_TYPE_KEY))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun upCancels() {
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        // RESULT_CANCELED is also Activity's default result when none is set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
