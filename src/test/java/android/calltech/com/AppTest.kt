package android.calltech.com

import android.app.Activity
import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.activities.signin.SigninActivity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.SchoolServer

/**
 * What the job tests share: the school server's stand-in on a free local port with the app's server
 * settings pointed at it, fresh server data for each test, and waiting for the app's calls, which
 * answer on Rx's threads and come back through the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        const val PARENT_MOBILE = "500000001"
        const val PARENT_PASSWORD = "Parent#2024"

        val server: SchoolServer by lazy {
            SchoolServer().also { s ->
                val base = "http://127.0.0.1:${s.start(0)}/"
                System.setProperty("calltech.baseUrl", base + "api/")
                System.setProperty("calltech.baseUrlV2", base + "api/")
                System.setProperty("calltech.baseGoogleApiUrl", base + "maps/api/geocode/")
                System.setProperty("calltech.baseInvoiceUrl", base)
            }
        }
    }

    private val shown = ArrayList<ActivityController<*>>()

    /** Does what the phone does before the app starts: Firebase's init provider (Robolectric runs none). */
    @Before
    fun resetServer() {
        server.reset()
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    /** Closes the screens a test opened, so that they stop listening to the app's event channels. */
    @After
    fun closeScreens() {
        shown.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        settle(200)
    }

    /**
     * Runs the main looper until [done] holds; the app's server calls finish on their own threads.
     * The time allowed is for a machine loaded by other builds: a test that passes returns at once.
     */
    fun waitFor(seconds: Int = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        var failure: Throwable? = null
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Data that another thread is changing (the server's) may throw while it is read: it is read again.
            if (runCatching(done).onFailure { failure = it }.getOrDefault(false)) return
            if (System.currentTimeMillis() >= end) throw IllegalStateException("timed out waiting", failure)
            Thread.sleep(20)
        }
    }

    /** Waits until [actual] gives [expected]; if it never does, fails as assertEquals does. */
    fun <T> waitForEquals(expected: T, actual: () -> T) {
        runCatching { waitFor { actual() == expected } }
        assertEquals(expected, actual())
    }

    /** Lets the app's calls that are in flight finish, for checks that something did not happen. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { shown.add(it) }

    /** The activity that [from] started last, created and shown. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity
        check(started?.component?.className == type.name) { "started ${started?.component?.className}, not ${type.name}" }
        return launch(type, started).get()
    }

    /** Taps [view] as a user does: only once it is laid out on screen with a size. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        check(view.isShown && view.width > 0 && view.height > 0) {
            "${view.resources.getResourceEntryName(view.id)} can't be seen or tapped: ${view.width}x${view.height}"
        }
        view.performClick()
    }

    fun typeInto(activity: Activity, id: Int, text: String) =
        activity.findViewById<EditText>(id).setText(text)

    /** The texts of the shown views below [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun screenText(activity: Activity) = texts(activity.window.decorView).joinToString("\n")

    /**
     * Signs the sample parent in through the sign-in screen, as a user would: mobile, password, and
     * the code the server sends for a new device. Returns the main screen that sign-in opens.
     */
    fun signIn(mobile: String = PARENT_MOBILE, password: String = PARENT_PASSWORD): ParentMainActivity {
        val signin = launch(SigninActivity::class.java).get()
        typeInto(signin, R.id.etMobile, mobile)
        tap(signin.findViewById(R.id.btnDone))
        waitFor { signin.findViewById<View?>(R.id.etPassword) != null }
        typeInto(signin, R.id.etPassword, password)
        tap(signin.findViewById(R.id.btnDone))
        waitFor { signin.findViewById<View?>(R.id.etOtp) != null || shadowOf(signin).peekNextStartedActivity() != null }
        if (shadowOf(signin).peekNextStartedActivity() == null) {
            waitFor { server.lastOtp(mobile) != null }
            typeInto(signin, R.id.etOtp, server.lastOtp(mobile)!!)
            tap(signin.findViewById(R.id.btnDone))
            waitFor { shadowOf(signin).peekNextStartedActivity() != null }
        }
        return next(signin, ParentMainActivity::class.java)
    }
}
