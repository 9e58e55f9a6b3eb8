/*
 * Adds spacing around items in a staggered grid, working out each item's offsets from its span
 * index and adapter position. Outer edges get the full space and inner edges a quarter of it.
 */
package com.jaldelix.magnitudo.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jaldelix.magnitudo.R

class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var spaceSize: Int = 0

    init {
        // The dimension comes back in pixels and toInt truncates it.
        this.spaceSize = context.resources.getDimension(R.dimen.item_decoration_space).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Items must use StaggeredGridLayoutManager layout params, or this cast throws
        // ClassCastException.
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val column = params.spanIndex
        // An item being removed can report NO_POSITION (-1), which takes the non-first branch.
        val position = parent.getChildAdapterPosition(view)
        // The first item of each column gets the full space on top
        if (column == 0) {
            // With spaceSize 16 this gives left 16, top 16, right 4 and bottom 4. Neighbouring
            // quarter offsets add up to 8 px gaps.
            if (position == 0) {
                outRect.left = this.spaceSize
                outRect.top = this.spaceSize
                outRect.right = this.spaceSize / 4
                outRect.bottom = this.spaceSize / 4
            } else {
                outRect.left = this.spaceSize
                outRect.top = this.spaceSize / 4
                outRect.right = this.spaceSize / 4
                outRect.bottom = this.spaceSize / 4
            }
        } else {
            // Any span other than 0 is treated as the right edge. Only position 1 gets the full
            // top space.
            if (position == 1) {
                outRect.left = this.spaceSize / 4
                outRect.top = this.spaceSize
                outRect.right = this.spaceSize
                outRect.bottom = this.spaceSize / 4
            } else {
                outRect.left = this.spaceSize / 4
                outRect.top = this.spaceSize / 4
                outRect.right = this.spaceSize
                outRect.bottom = this.spaceSize / 4
            }
        }
    }
}
