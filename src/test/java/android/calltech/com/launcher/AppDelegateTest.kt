/*
 * Checks that the app's isAuthToken is false with no stored token and with a blank one, and true
 * once a non-blank token is stored.
 */
package android.calltech.com.launcher

import android.calltech.com.utilities.Constants
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDelegateTest {

    @Test
    fun authTokenCountsOnlyWhenSetAndNotBlank() {
        val app = AppDelegate.instance
        assertFalse(app.isAuthToken)
        app.addStringToPref(Constants.KEY_AUTH_TOKEN, "   ")
        assertFalse(app.isAuthToken)
        app.addStringToPref(Constants.KEY_AUTH_TOKEN, "token-1")
        assertTrue(app.isAuthToken)
    }
}
