package android.calltech.com.activities.signin

import android.calltech.com.AppTest
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.utilities.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class SignInTest : AppTest() {

    @Test
    fun splashWithoutTokenOpensSignIn() {
        val splash = launch(SplashActivity::class.java).get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(SigninActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun knownParentSignsInWithPasswordAndCode() {
        val main = signIn()
        val app = AppDelegate.instance
        assertTrue(app.isAuthToken)
        assertTrue(app.getBoolFromPref(Constants.KEY_IS_LOGGDED_IN))
        assertEquals("Khalid", app.getStringFromPref(Constants.USER_NAME))
        assertTrue(main.javaClass.name.endsWith("ParentMainActivity"))
    }
}
