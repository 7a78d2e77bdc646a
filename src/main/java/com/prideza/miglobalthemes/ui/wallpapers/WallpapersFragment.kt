package com.prideza.miglobalthemes.ui.wallpapers

import G1.l_2
import adapters.BottomReachedListener
import adapters.WallpapersAdapter
import adapters.WallpapersFilter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prideza.miglobalthemes.R
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2
import databinding.WallpapersBinding
import app.wallpaper.ui.ProgressDialogHelper
import kotlinx.coroutines.launch
import status.StatusLayoutBinding
import kotlinx.coroutines.Dispatchers
import viewmodel.WallpapersViewModel
import viewutil.ViewLookup

/**
 * Shows wallpapers in a grid with a search filter in the options menu. The premium menu item and
 * the adapter are refreshed when d_2.c() changes.
 */
class WallpapersFragment : Fragment()
{
    // Properties
    lateinit var viewModel: WallpapersViewModel
    private lateinit var binding: WallpapersBinding
    private lateinit var progressDialogHelper: ProgressDialogHelper
    private var adapter: WallpapersAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private var contentBinding: StatusLayoutBinding? = null
    private var premiumMenuItem: MenuItem? = null
    /**
     * This is the last d_2.c() result seen here. onResume compares against it to decide whether
     * the adapter must rebind.
     */
    private var isPremium = false

    /**
     * Overrides.
     */

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Menu
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        // Add items to the main menu.
        inflater.inflate(R.menu.main, menu)
        premiumMenuItem = menu.findItem(R.id.action_premium)
        // Unlock Premium is hidden for premium users
        premiumMenuItem?.isVisible = !d_2.c()
        val menuItem = menu.findItem(R.id.action_search)
        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener
        {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean
            {
                return true
            }

            // Collapsing the search view re-runs the filter with an empty query so the full list
            // shows again. Returning true lets the view collapse.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean
            {
                // Clear the filter
                adapter?.let {
                    it.filter?.let { filter: Filter ->
                        filter.filter("")
                        // Return
                        return true
                    }
                }
                // Return
                return true
            }
        })
        menuItem.isVisible = true
        // Load the views from the layout file's searchView.
        val searchView: SearchView = menuItem.actionView as SearchView
        searchView.isIconifiedByDefault = true
        searchView.isIconified = true
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener
        {
            // Filtering already happens on every text change. Returning true stops SearchView from
            // running its default submit action.
            override fun onQueryTextSubmit(query: String): Boolean
            {
                // Return
                return true
            }

            // Every keystroke re-runs the filter. The !! requires the filter to be set whenever
            // the adapter is non-null; onCreateView assigns both in the same pass.
            override fun onQueryTextChange(newText: String): Boolean
            {
                // Filter the wallpapers by the new text
                adapter?.let { newText.let { it1 ->
                    it.filter!!.filter(it1, { _ -> Unit })
                }}
                // Return
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Get the inflated view.
        val rootView = inflater.inflate(R.layout.wallpapers, container, false)
        // Bind the required child views.
        val statusView = ViewLookup.findChildViewById(R.id.status_layout, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.status_layout))
        val statusLayout = StatusLayoutBinding(statusView)
        // The progress bar is only checked for presence; the binding does not keep it.
        if ((ViewLookup.findChildViewById(R.id.progress_bar, rootView) as ProgressBar?) == null)
        {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progress_bar))
        }
        val wallpapersRecycler = ViewLookup.findChildViewById(R.id.wallpapers_recycler, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wallpapers_recycler))
        // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        binding = WallpapersBinding(rootView as ConstraintLayout, statusLayout, wallpapersRecycler)
        // Initialize the ViewModel.
        viewModel = ViewModelProvider.create(this).get(WallpapersViewModel::class)
        // Check Premium
        isPremium = d_2.c()
        // Create a new ProgressDialogHelper instance and assign it to progressDialogHelper
        progressDialogHelper = ProgressDialogHelper(requireActivity()).apply {
            // Show dialog
            showDialog()
        }
        // Bind to the RecyclerView in the layout.
        recyclerView = binding.wallpapersRecycler
        // Bind to the status layout.
        contentBinding = binding.statusLayout
        // Determine the number of columns to display in the grid.
        val isTablet: Boolean = requireContext().resources.getBoolean(R.bool.isTablet)
        // getSpanSize gives view type 1 items all of these columns.
        val spanCount: Int = if (isTablet) 3 else 2
        // Create a new GridLayoutManager with the specified number of columns.
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        // Set RecyclerView with the GridLayoutManager
        recyclerView.layoutManager = gridLayoutManager
        // Enable nested scrolling.
        recyclerView.isNestedScrollingEnabled = true
        // Initialize a new instance of the WallpapersAdapter class.
        adapter = WallpapersAdapter()
        // Start without a dataset
        adapter?.items = null
        // Check if the dataset is missing
        if (adapter?.items == null)
        {
            // Create an empty list of items
            adapter?.items = java.util.ArrayList()
            // Start with an empty filtered list.
            adapter?.filteredItems = java.util.ArrayList()
        }
        else
        {
            // Copy the 'items' list into 'filteredItems'.
            adapter?.filteredItems = java.util.ArrayList(adapter?.items!!)
        }
        // Default mode
        var mode = l_2.b
        // Prefs
        val prefs = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
        adapter?.filterMode = mode
        // The pref defaults to true when absent, so l_2.a is used unless the key is stored as
        // false.
        if (prefs != null && prefs.getBoolean(requireContext().getString(R.string.pref_show_classic_layout_key), true))
        {
            mode = l_2.a
        }
        // Assign the mode to the adapter's `filterMode` property
        adapter?.filterMode = mode
        // Create a new instance of the WallpapersFilter class, passing a reference to the current adapter.
        adapter?.filter = WallpapersFilter(adapter!!)
        // Set the adapter for the RecyclerView.
        recyclerView.adapter = adapter
        // Set the item animator for the RecyclerView.
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Set the span size lookup for the GridLayoutManager.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup()
        {
            // Type-1 items span all columns (2 on phones, 3 on tablets), so each gets its own row.
            // Every other item takes one cell.
            override fun getSpanSize(position: Int): Int
            {
                // Items of view type 1 take the full row.
                if (recyclerView.adapter!!.getItemViewType(position) == 1)
                {
                    return spanCount
                }
                else
                {
                    // Otherwise, the item will occupy only one column.
                    return 1
                }
            }
        }
        // Observe the LiveData of wallpapers.
        viewModel.wallpapers.observe(viewLifecycleOwner, Observer { _ ->
            val wallpapers = viewModel.wallpapers.value ?: ArrayList()
            adapter?.items = ArrayList(wallpapers)
            adapter?.filteredItems = ArrayList(wallpapers)
            adapter?.notifyDataSetChanged()
            progressDialogHelper.dismissDialog()
            contentBinding?.layout?.visibility = if (wallpapers.isEmpty()) View.VISIBLE else View.GONE
        })
        // BottomReachedListener
        adapter!!.bottomReachedListener = object : BottomReachedListener
        {
            override fun onBottomReached(position: Int)
            {
            }
        }
        // Return "root"
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Get the ID of the selected menu item.
        val id = item.itemId
        // Check if the selected menu item is the "Premium" button.
        if (id == R.id.action_premium)
        {
            val activity = requireActivity()
            e_2.a_2.a()
            // Open the premium offering.
            M6.c_2.a_2.a(activity, "toolbar_menu", -1)
            // Return true to indicate that menu item selection has been handled.
            return true
        }
        // Call the superclass's onOptionsItemSelected method.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog shown in onCreateView is dismissed on every pause, even if it was already closed.
     */
    override fun onPause()
    {
        // Call the superclass's onPause() method.
        super.onPause()
        // Dismiss the ProgressDialog.
        progressDialogHelper.dismissDialog()
    }

    override fun onResume()
    {
        // Call the superclass's onResume() method.
        super.onResume()
        // Check if the Premium status has changed since the last check.
        val newIsPremium = d_2.c()
        // Visibility is reapplied on every resume. premiumMenuItem stays null until the menu has
        // been created.
        premiumMenuItem?.isVisible = !newIsPremium
        // Rebinding happens only on a status change, because notifyDataSetChanged redraws every
        // visible item.
        if (isPremium != newIsPremium)
        {
            // Update the isPremium variable to the new Premium status.
            isPremium = newIsPremium
            // Notify the adapter that the data has changed
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadWallpapers()
        }
    }
}
