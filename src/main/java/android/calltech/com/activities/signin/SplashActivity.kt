/*
 * Shows a full-screen splash animation, waits a fixed delay, then routes the user and closes
 * itself. If AppDelegate reports an auth token, checkNotificationnIntent opens ParentMainActivity;
 * otherwise SigninActivity opens. The parent screen intent is built from the notification extras
 * this activity was launched with. A positive notification id is also reported to the server
 * before the next screen starts.
 */
package android.calltech.com.activities.signin

import android.calltech.com.activities.parent.ParentMainActivity
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivitySplashBinding
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.NotificationListnerModel
import android.calltech.com.network.ApiService
import android.calltech.com.utilities.Constants
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashActivity : BaseActivity() {


    private lateinit var binding: ActivitySplashBinding
    /**
     * Delay in milliseconds before routing; 5000 means 5 seconds.
     */
    private val SPLASH_TIME_OUT = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.animationView.setAnimation(Constants.calltechSplash)
        binding.animationView.playAnimation()
        binding.animationView.visibility = View.VISIBLE

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val activity = this
        // A no-argument Handler binds to the calling thread's looper, here the main thread, so the
        // delayed block can start activities.
        Handler().postDelayed({
              if(AppDelegate.getInstance().isAuthToken) {
                  checkNotificationnIntent()

              }
            else {
                val i = Intent(activity, SigninActivity::class.java)
                startActivity(i)
              }
            // Finishing in both branches removes the splash from the back stack, so Back never
            // returns to it.
            finish()
        }, SPLASH_TIME_OUT.toLong())
    }


    /**
     * The defaults apply when extras are missing: ids 0, student id empty, screen "HOME", category
     * empty. Because startActivity sits in finally, it runs even after an exception or an early
     * return. For STUDENTPROFILE and BUSTRACKING, the return still passes through finally, so the
     * plain ParentMainActivity intent starts without extras.
     */
    fun checkNotificationnIntent() {
        var i: Intent =  Intent(this, ParentMainActivity::class.java)

        var notificationid: Int? = 0
        var notificationactionid: Int? = 0
        var studentUniqueId: String? = ""
        var launchScreen: String? = "HOME"
        var notificationcategory: String? = ""
        try {
            if ((intent != null)) {

                notificationid = intent.getIntExtra("notification_id", 0)
                notificationactionid = intent.getIntExtra("notification_action_id", 0)
                studentUniqueId = intent.getStringExtra("student_unique_id")

                // launch_screen replaces "HOME" only when it is present and non-empty.
                if ((intent.getStringExtra("launch_screen") != null) && !intent.getStringExtra(
                        "launch_screen"
                    )?.isEmpty()!!
                ) {
                    launchScreen = intent.getStringExtra("launch_screen")
                }
                // The category is read only when a launch screen was supplied. For example,
                // launch_screen="NOTIFICATION" with notification_category="X" gives "X". With
                // launch_screen absent, the category stays empty.
                var isEmpty =
                    if (intent.getStringExtra("launch_screen") != null && !intent.getStringExtra(
                            "launch_screen"
                        )?.isEmpty()!!
                    ) false else true
                if (!isEmpty) notificationcategory = intent.getStringExtra("notification_category")


                //handle action
                if (notificationid!! > 0) {
                    // getIntExtra returns 0 when the id extra is absent, so only positive ids are
                    // reported. The call runs on the io scheduler, and its success and error
                    // results are both discarded.
                    val notificationlistnerModel =
                        NotificationListnerModel(notificationid, notificationactionid, "Android")
                    val notificationlistnerListVolley =
                        ApiService.create().notificationlistner(notificationlistnerModel)
                    val notificationlistnerListObservable =
                        notificationlistnerListVolley.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    notificationlistnerListObservable.subscribe({
                    }, {
                    })
                }

                // openscreen
                Log.i("launchScreen", "$launchScreen $notificationcategory $studentUniqueId")
                when (launchScreen) {

                    "STUDENTPROFILE" -> {
                        return
                    }

                    "BUSTRACKING" -> {
                        return
                    }

                    "NOTIFICATION" ->
                    {
                        // NOTIFICATION forwards only the screen and category. The else branch,
                        // which includes the default "HOME", also forwards StudentUniqueId.
                        i = Intent(this, ParentMainActivity::class.java)
                        try {

// Set Intent to open your Activity
                            i.putExtra("launchScreen",launchScreen)
                            i.putExtra("notification_category",notificationcategory)
                        } catch (e: Exception) {
                        }
                    }
                    else ->        // launch home
                    {
                        i = Intent(this, ParentMainActivity::class.java)
                        try {

// Set Intent to open your Activity
                            i.putExtra("launchScreen",launchScreen)
                            i.putExtra("notification_category",notificationcategory)
                            i.putExtra("StudentUniqueId",studentUniqueId)
                        } catch (e: Exception) {
                        }
                    }
                }


            }
        } catch (ignored: Exception) {
        }finally {

            // Runs on every path, starting whichever intent i holds at that point.
            startActivity(i)
        }
    }

}
