// Stand-in for androidx.constraintlayout (served only as an AAR): children anchored to the
// parent's edges; one anchored to both sides of an axis is centred on that axis.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

class ConstraintLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    class LayoutParams(context: Context, attrs: AttributeSet?) : FrameLayout.LayoutParams(context, attrs) {
        var topToTop = UNSET
        var bottomToBottom = UNSET
        var startToStart = UNSET
        var endToEnd = UNSET

        init {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout)
            // An anchor is a sibling's id, or "parent" (0).
            fun anchor(i: Int) = a.peekValue(i)?.let { if (it.resourceId != 0) it.resourceId else it.data } ?: UNSET
            topToTop = anchor(R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf)
            bottomToBottom = anchor(R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf)
            startToStart = anchor(R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf)
            endToEnd = anchor(R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf)
            a.recycle()
        }

        companion object {
            const val MATCH_PARENT = -1
            const val WRAP_CONTENT = -2
            const val UNSET = -1
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val lp = getChildAt(i).layoutParams as? LayoutParams ?: continue
            // Any anchor, even a sibling's id, counts as the parent's edge here; ConstraintLayout
            // places such a child against the sibling, and margins, bias and other constraints are
            // never read.
            val vertical = gravityOf(lp.topToTop, lp.bottomToBottom, Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_VERTICAL)
            val horizontal = gravityOf(lp.startToStart, lp.endToEnd, Gravity.START, Gravity.END, Gravity.CENTER_HORIZONTAL)
            lp.gravity = vertical or horizontal
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun gravityOf(from: Int, to: Int, start: Int, end: Int, centre: Int) = when {
        from != LayoutParams.UNSET && to != LayoutParams.UNSET -> centre
        to != LayoutParams.UNSET -> end
        else -> start
    }
}
