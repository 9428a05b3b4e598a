/*
 * Singleton usable as a (Void?) -> Unit callback; its invoke body is empty.
 */
package android.calltech.com.activities.signin

internal object SigninSmsConsentHandler : (Void?) -> Unit {
    override fun invoke(unused: Void?) {
    }
}
