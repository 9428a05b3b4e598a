package android.calltech.com.helper.DateWheel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import kotlin.math.roundToInt

/**
 * A looping wheel of text items (one column of DatePickerPopWin). Dragging or flinging turns it;
 * when it comes to rest the centred item is the selected one and the listener is told its index.
 * Past the last item it starts again at the first.
 */
class LoopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var items: List<String> = emptyList()
    /**
     * Index of the centred item.
     */
    var selectedItem = 0
        private set
    /**
     * How far, in pixels, the wheel has turned past the centred item (-itemHeight/2..itemHeight/2).
     */
    private var offsetY = 0f
    private val itemsVisible = 7
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastY = 0f
    private var velocityTracker: VelocityTracker? = null
    private var animator: ValueAnimator? = null
    private var listener: ((Int) -> Unit)? = null

    init {
        paint.textAlign = Paint.Align.CENTER
        setTextSize(18f)
    }

    private val itemHeight: Float
        get() = paint.textSize * 2f

    fun setItems(items: List<String>) {
        this.items = items
        if (selectedItem >= items.size) selectedItem = 0
        requestLayout()
        invalidate()
    }

    fun setInitPosition(position: Int) {
        selectedItem = if (position in items.indices) position else 0
        offsetY = 0f
        invalidate()
    }

    fun setTextSize(sizeSp: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)
        requestLayout()
    }

    fun setLoopListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (itemHeight * itemsVisible).roundToInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val centerY = height / 2f
        val half = itemsVisible / 2
        for (k in -half - 1..half + 1) {
            val index = Math.floorMod(selectedItem + k, items.size)
            val y = centerY + k * itemHeight - offsetY
            // The centred item is dark, the others grey.
            paint.color = if (k == 0) Color.parseColor("#313131") else Color.parseColor("#AFAFAF")
            canvas.drawText(items[index], width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch stops the wheel where it is; the item is reported when it settles again.
                animator?.removeAllListeners()
                animator?.cancel()
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                turnBy(lastY - event.y)
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker!!.computeCurrentVelocity(1000)
                val velocity = velocityTracker!!.yVelocity
                velocityTracker!!.recycle()
                velocityTracker = null
                // A fling carries on for a quarter of a second's travel, then snaps to an item.
                settle(-velocity / 4f)
            }
        }
        return true
    }

    private fun turnBy(dy: Float) {
        offsetY += dy
        while (offsetY > itemHeight / 2) {
            offsetY -= itemHeight
            selectedItem = Math.floorMod(selectedItem + 1, items.size)
        }
        while (offsetY < -itemHeight / 2) {
            offsetY += itemHeight
            selectedItem = Math.floorMod(selectedItem - 1, items.size)
        }
        invalidate()
    }

    private fun settle(extra: Float) {
        val total = ((offsetY + extra) / itemHeight).roundToInt() * itemHeight - offsetY
        var done = 0f
        animator = ValueAnimator.ofFloat(0f, total).apply {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue as Float
                turnBy(value - done)
                done = value
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    offsetY = 0f
                    invalidate()
                    listener?.invoke(selectedItem)
                }
            })
            start()
        }
    }
}
