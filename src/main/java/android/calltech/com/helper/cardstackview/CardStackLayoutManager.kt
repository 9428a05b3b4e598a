package android.calltech.com.helper.cardstackview

import android.calltech.com.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Lays the adapter's items out as a stack: the card at topPosition in front, up to visibleCount
 * cards in all, each one behind smaller and shifted towards the stackFrom edge. A drag of the top
 * card (CardStackView) moves and tilts it; let go past the swipe threshold in one of the allowed
 * directions it flies off and the next card comes to the top, otherwise it goes back. The
 * listener is told of each step. A card's overlays (left_overlay, right_overlay, top_overlay,
 * bottom_overlay, see the overlay layout) fade in with the drag.
 */
class CardStackLayoutManager(private val context: Context, private val listener: CardStackListener) :
    RecyclerView.LayoutManager() {

    private var stackFrom = StackFrom.Bottom
    private var visibleCount = 3
    private var translationInterval = 8f
    private var scaleInterval = 0.95f
    private var swipeThreshold = 0.3f
    private var maxDegree = 20f
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var canScrollHorizontal = true
    private var canScrollVertical = true
    private var swipeableMethod = SwipeableMethod.AutomaticAndManual
    private var overlayInterpolator: Interpolator = LinearInterpolator()

    /**
     * Adapter position of the front card; the cards before it have been swiped away.
     */
    var topPosition = 0
        private set
    private var appearedPosition = -1
    private var dragX = 0f
    private var dragY = 0f

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom; requestLayout() }
    fun setVisibleCount(visibleCount: Int) { this.visibleCount = max(1, visibleCount); requestLayout() }
    /** In dp. */
    fun setTranslationInterval(translationInterval: Float) { this.translationInterval = translationInterval; requestLayout() }
    fun setScaleInterval(scaleInterval: Float) { this.scaleInterval = scaleInterval; requestLayout() }
    fun setSwipeThreshold(swipeThreshold: Float) { this.swipeThreshold = swipeThreshold }
    fun setMaxDegree(maxDegree: Float) { this.maxDegree = maxDegree }
    fun setDirections(directions: List<Direction>) { this.directions = directions }
    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) { this.canScrollHorizontal = canScrollHorizontal }
    fun setCanScrollVertical(canScrollVertical: Boolean) { this.canScrollVertical = canScrollVertical }
    fun setSwipeableMethod(swipeableMethod: SwipeableMethod) { this.swipeableMethod = swipeableMethod }
    fun setOverlayInterpolator(overlayInterpolator: Interpolator) { this.overlayInterpolator = overlayInterpolator }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // Removed items can leave the front past the end.
        topPosition = min(topPosition, state.itemCount)
        val last = min(topPosition + visibleCount, state.itemCount) - 1
        val density = context.resources.displayMetrics.density
        val shift = if (stackFrom == StackFrom.Bottom) 1 else -1
        // From the back card to the front one, so the front card is drawn last, on top.
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val step = position - topPosition
            view.translationX = 0f
            view.translationY = shift * step * translationInterval * density
            view.scaleX = 1f - step * (1f - scaleInterval)
            view.scaleY = view.scaleX
            view.rotation = 0f
            setOverlayAlpha(view, null, 0f)
        }
        if (topPosition < state.itemCount && appearedPosition != topPosition) {
            appearedPosition = topPosition
            listener.onCardAppeared(findViewByPosition(topPosition), topPosition)
        }
    }

    /**
     * True when the top card may be dragged and a touch has moved it past the slop in a direction
     * the manager allows.
     */
    internal fun canDrag(dx: Float, dy: Float, slop: Int): Boolean {
        if (findViewByPosition(topPosition) == null) return false
        if (swipeableMethod != SwipeableMethod.AutomaticAndManual && swipeableMethod != SwipeableMethod.Manual) return false
        return (canScrollHorizontal && abs(dx) > slop) || (canScrollVertical && abs(dy) > slop)
    }

    internal fun drag(dx: Float, dy: Float) {
        val view = findViewByPosition(topPosition) ?: return
        dragX = if (canScrollHorizontal) dx else 0f
        dragY = if (canScrollVertical) dy else 0f
        view.translationX = dragX
        view.translationY = dragY
        view.rotation = maxDegree * max(-1f, min(1f, dragX / max(1, width)))
        val ratio = ratio()
        setOverlayAlpha(view, direction(), overlayInterpolator.getInterpolation(ratio))
        listener.onCardDragging(direction(), ratio)
    }

    /**
     * The drag is over: past the threshold in an allowed direction the card is swiped, otherwise
     * it returns to its place.
     */
    internal fun release() {
        val view = findViewByPosition(topPosition) ?: return
        val direction = direction()
        if (ratio() >= swipeThreshold && direction in directions) {
            val position = topPosition
            val toX = when (direction) { Direction.Left -> -2f * width; Direction.Right -> 2f * width; else -> dragX }
            val toY = when (direction) { Direction.Top -> -2f * height; Direction.Bottom -> 2f * height; else -> dragY }
            view.animate().translationX(toX).translationY(toY).setDuration(200).withEndAction {
                topPosition = position + 1
                listener.onCardDisappeared(view, position)
                listener.onCardSwiped(direction)
                requestLayout()
            }.start()
        } else {
            view.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(200).withEndAction {
                setOverlayAlpha(view, null, 0f)
            }.start()
            listener.onCardCanceled()
        }
        dragX = 0f
        dragY = 0f
    }

    private fun direction(): Direction =
        if (abs(dragX) >= abs(dragY)) {
            if (dragX < 0) Direction.Left else Direction.Right
        } else {
            if (dragY < 0) Direction.Top else Direction.Bottom
        }

    /**
     * How far the card has been dragged, as a share of the stack's width or height (0 to 1).
     */
    private fun ratio(): Float =
        min(1f, max(abs(dragX) / max(1, width), abs(dragY) / max(1, height)))

    private fun setOverlayAlpha(view: View, direction: Direction?, alpha: Float) {
        view.findViewById<View>(R.id.left_overlay)?.alpha = if (direction == Direction.Left) alpha else 0f
        view.findViewById<View>(R.id.right_overlay)?.alpha = if (direction == Direction.Right) alpha else 0f
        view.findViewById<View>(R.id.top_overlay)?.alpha = if (direction == Direction.Top) alpha else 0f
        view.findViewById<View>(R.id.bottom_overlay)?.alpha = if (direction == Direction.Bottom) alpha else 0f
    }
}
