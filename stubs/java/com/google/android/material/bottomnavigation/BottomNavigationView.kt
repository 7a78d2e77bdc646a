// Stand-in for Material's BottomNavigationView (served only as an AAR): one labelled button an
// item of its menu; a tap goes through the menu's callback and selects the item it lets through.
package com.google.android.material.bottomnavigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.NavController
import com.google.android.material.R
import com.google.android.material.navigation.e_2

class BottomNavigationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val menuBuilder = MenuBuilder(context)
    val menu get() = menuBuilder.menu
    var navController: NavController? = null
    var selectedItemId = 0
        set(value) {
            field = value
            for (i in 0 until childCount) getChildAt(i).isSelected = menu.getItem(i).itemId == value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarView)
        MenuInflater(context).inflate(a.getResourceId(R.styleable.NavigationBarView_menu, 0), menu)
        a.recycle()
        menuBuilder.callback = e_2(this)
        // There is no cap on items here; the library throws past five.
        for (i in 0 until menu.size()) addView(itemView(menu.getItem(i)), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        if (menu.size() > 0) selectedItemId = menu.getItem(0).itemId
    }

    private fun itemView(item: MenuItem) = TextView(context).apply {
        text = item.title
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundResource(R.drawable.nav_item_background)
        setOnClickListener { if (!menuBuilder.performItemAction(item)) selectedItemId = item.itemId }
    }
}
