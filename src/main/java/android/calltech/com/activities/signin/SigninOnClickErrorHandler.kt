/*
 * Singleton usable as a (Throwable) -> Unit callback; its invoke body is empty.
 */
package android.calltech.com.activities.signin

internal object SigninOnClickErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
