/*
 * Dragging is refused and each swipe is passed on with the row's adapter position. For
 * DriverAdapter rows, selecting, drawing and clearing move only viewForeground. Other holders get
 * the stock whole-row drawing and clearing.
 */
package android.calltech.com.helper

import android.calltech.com.adapter.DriverAdapter
import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe callback for the driver list: only the row's foreground slides, uncovering the
 * background behind it, and the listener gets the swiped row's position.
 */
class RecyclerItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: RecyclerItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface RecyclerItemTouchHelperListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /**
     * Returning false means rows are never reordered.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition can be NO_POSITION (-1) while the row is being changed; it is passed on
        // unchanged.
        listener.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }

    /**
     * Other holders get nothing here, since super is not called.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder is DriverAdapter.ViewHolder) {
            getDefaultUIUtil().onSelected(viewHolder.viewForeground)
        }
    }

    /**
     * Resets the foreground after a swipe ends or is cancelled, so a reused row does not stay
     * shifted.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is DriverAdapter.ViewHolder) {
            getDefaultUIUtil().clearView(viewHolder.viewForeground)
        } else {
            super.clearView(recyclerView, viewHolder)
        }
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        if (viewHolder is DriverAdapter.ViewHolder) {
            getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.viewForeground, dX, dY, actionState, isCurrentlyActive)
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
