package android.calltech.com.helper.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows its items as a stack of cards (with a CardStackLayoutManager) and
 * passes drags of the top card to that manager. Taps still reach the card's own views: a touch
 * becomes a drag only once it moves further than the touch slop.
 */
class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE ->
                if (!dragging && manager.canDrag(e.x - downX, e.y - downY, touchSlop)) dragging = true
        }
        return dragging || super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && manager.canDrag(e.x - downX, e.y - downY, touchSlop)) dragging = true
                if (dragging) manager.drag(e.x - downX, e.y - downY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) manager.release()
                dragging = false
            }
        }
        return true
    }
}
