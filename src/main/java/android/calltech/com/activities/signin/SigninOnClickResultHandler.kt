/*
 * Singleton usable as a (Result) -> Unit callback; its invoke body is empty.
 */
package android.calltech.com.activities.signin

import android.calltech.com.model.Result

internal object SigninOnClickResultHandler : (Result) -> Unit {
    override fun invoke(result: Result) {
    }
}
