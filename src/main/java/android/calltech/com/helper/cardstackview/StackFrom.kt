package android.calltech.com.helper.cardstackview

/**
 * The edge at which the cards behind the top one peek out.
 */
enum class StackFrom {
    Top, Bottom
}
