package android.calltech.com.helper.cardstackview

/**
 * How the top card may leave the stack: Manual and AutomaticAndManual let it be dragged away.
 */
enum class SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None
}
