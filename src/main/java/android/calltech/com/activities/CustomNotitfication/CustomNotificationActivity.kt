/*
 * Shows the user's unseen custom notifications as a card stack and keeps the screen open until
 * every card has been marked seen. onCreate shows a loader and requests the list for the user ID
 * stored in preferences. The request runs on an IO thread and the result comes back on the main
 * thread, where notificationList is filled and reversed and the layout manager and adapter are
 * attached. When the adapter reports a seen click, the item is removed locally and the seen
 * request is sent; once the list is empty, back navigation closes the screen. The
 * CardStackListener callbacks here do nothing.
 */
package android.calltech.com.activities.CustomNotitfication

import android.calltech.com.R
import android.calltech.com.adapter.CustomNotificationAdapter
import android.calltech.com.base.BaseActivity
import android.calltech.com.databinding.ActivityCustomNotificationBinding
import android.calltech.com.helper.cardstackview.CardStackLayoutManager
import android.calltech.com.helper.cardstackview.CardStackListener
import android.calltech.com.helper.cardstackview.CardStackView
import android.calltech.com.helper.cardstackview.Direction
import android.calltech.com.helper.cardstackview.StackFrom
import android.calltech.com.helper.cardstackview.SwipeableMethod
import android.calltech.com.launcher.AppDelegate
import android.calltech.com.model.CustomNotification
import android.calltech.com.model.NotificationModel
import android.calltech.com.utilities.Constants
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomNotificationActivity : BaseActivity(), CardStackListener {
    lateinit var adapter: CustomNotificationAdapter
    /**
     * Lazy, so the manager is built on first use with this activity as both context and listener;
     * it is only attached to the view in the success handler.
     */
    private val manager by lazy { CardStackLayoutManager(this, this) }
    private val cardStackView by lazy { findViewById<CardStackView>(R.id.card_stack_view) }
    var notificationList = ArrayList<NotificationModel>()
    private lateinit var binding: ActivityCustomNotificationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The response is delivered on the main thread after onCreate returns, so initialize has
        // already configured the manager before the success handler attaches it.
        getUnseenCustomNotifications()
        initialize()
    }

    private fun initialize() {
        manager.setStackFrom(StackFrom.Bottom)
        manager.setVisibleCount(5)
        manager.setTranslationInterval(12.0f)
        manager.setScaleInterval(0.93f)
        manager.setSwipeThreshold(0.3f)
        manager.setMaxDegree(20.0f)
        manager.setDirections(Direction.HORIZONTAL)
        manager.setCanScrollHorizontal(false)
        manager.setCanScrollVertical(false)
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        manager.setOverlayInterpolator(LinearInterpolator())
    }

    override fun onBackPressed() {
        // Leaving is allowed only with no cards left; an empty or failed fetch also leaves the
        // list empty, so back works at once then.
        if (notificationList.size == 0) {
            super.onBackPressed()
            finish()
            // Runs after finish so the closing uses the bottom_down exit animation.
            overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
        } else {
            Toast.makeText(this, "Please mark all notification as seen", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {

    }

    override fun onCardSwiped(direction: Direction?) {
    }


    override fun onCardRewound() {
    }

    override fun onCardCanceled() {
    }

    override fun onCardAppeared(view: View?, position: Int) {
    }

    override fun onCardDisappeared(view: View?, position: Int) {
    }

    fun getUnseenCustomNotifications() {
        showAnimation()
        getApiServe().getUnseenCustomNotifications(
            CustomNotification(
                AppDelegate.instance.getIntFromPref(
                    Constants.USER_ID
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                stopAnimation()
                // An empty response attaches no adapter, and the loader is already hidden.
                if (response.isEmpty()) {
                } else {
                    // addAll appends, so a second call would duplicate items; onCreate calls this
                    // once.
                    notificationList.addAll(response)
                    // Reversed in place, e.g. a response [A, B, C] becomes [C, B, A], so adapter
                    // position 0 holds the last item returned.
                    notificationList.reverse()
                    cardStackView.layoutManager = manager
                    // The adapter gets the same list object, so the removals in
                    // MarkCustomNotificationSeen are what it shows after notifyDataSetChanged.
                    adapter = CustomNotificationAdapter(notificationList, object : CustomNotificationAdapter.IMarkCustomNotificationSeen {
                        override fun onSeenCliced(notificationModel: NotificationModel) {
                            MarkCustomNotificationSeen(notificationModel)
                        }
                    })
                    cardStackView.adapter = adapter

                    // CardStackView extends RecyclerView, so disabling change animations
                    // removes the flickering when an item is updated.
                    val itemAnimator = cardStackView.itemAnimator
                    if (itemAnimator is DefaultItemAnimator) {
                        itemAnimator.supportsChangeAnimations = false
                    }
                }
            }, {
                // On failure only the loader is hidden; the list stays empty, so back is allowed.
                stopAnimation()
            }).also { disposable = it }
    }

    fun MarkCustomNotificationSeen(notificationModel: NotificationModel) {
        // The item is removed before the request is sent, and the empty error handler does not put
        // it back.
        notificationList.remove(notificationModel)
        adapter.notifyDataSetChanged()
        getApiServe().MarkCustomNotificationSeen(
            CustomNotification(
                AppDelegate.instance.getIntFromPref(
                    Constants.USER_ID
                ),
                notificationModel.noti_id
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (notificationList.size == 0) {
                    // Reached only after a successful request; with the list now empty,
                    // onBackPressed takes its closing branch.
                    onBackPressed()
                }
            }, {

            }).also { disposable = it }
    }

    private fun showAnimation() {
        // The loader loops until stopAnimation pauses and hides it.
        binding.notificationAnimationView.setAnimation(Constants.loader)
        binding.notificationAnimationView.loop(true)
        binding.notificationAnimationView.playAnimation()
        binding.notificationAnimationView.visibility = View.VISIBLE
    }

    private fun stopAnimation() {
        binding.notificationAnimationView.pauseAnimation()
        binding.notificationAnimationView.visibility = View.GONE
    }
}
