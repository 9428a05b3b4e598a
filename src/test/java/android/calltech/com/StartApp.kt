package android.calltech.com

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app as its users would, with Robolectric as the host: the school server's stand-in on a
 * free local port and the app pointed at it (AppTest), the application created from the manifest,
 * then the manifest's launcher activity. Each screen the app reaches is printed: the activity's class
 * and the texts of its visible views. Run it with `mvn -q test -Dtest=StartApp`.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        println("${context.javaClass.name} started; school server stand-in at ${System.getProperty("calltech.baseUrl")}")
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var screens = 0
        while (intent != null && screens < 5) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            screens++
            println("\n== Screen $screens: ${type.name}")
            lines(activity.window.decorView).forEach { println("  $it") }
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity
        }
        println("\nNo further screen opens by itself; stopping.")
    }

    private fun lines(view: View): List<String> = when {
        view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { lines(view.getChildAt(it)) }
        view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.let { "[$it]" })
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
