package android.calltech.com.helper.cardstackview

import android.view.View

/**
 * Told by CardStackLayoutManager what happens to the top card.
 */
interface CardStackListener {
    /**
     * While the card is dragged; ratio runs from 0 to 1 as it nears the edge.
     */
    fun onCardDragging(direction: Direction, ratio: Float)
    fun onCardSwiped(direction: Direction?)
    fun onCardRewound()
    /**
     * A drag let go short of the swipe threshold: the card went back.
     */
    fun onCardCanceled()
    fun onCardAppeared(view: View?, position: Int)
    fun onCardDisappeared(view: View?, position: Int)
}
