package android.calltech.com.helper.cardstackview

/**
 * The way a card is dragged or swiped off the stack.
 */
enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL: List<Direction> = listOf(Left, Right)
    }
}
