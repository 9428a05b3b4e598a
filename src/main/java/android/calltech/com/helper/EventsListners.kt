package android.calltech.com.helper

import android.calltech.com.model.CanteenOrder
import android.calltech.com.model.CanteenOrderResponse
import android.calltech.com.model.CanteenWalletResponse
import android.calltech.com.model.Category
import android.calltech.com.model.CreateOrder
import android.calltech.com.model.DismissalStatusResponse
import android.calltech.com.model.OrderBookingResponse
import android.calltech.com.model.Report
import android.calltech.com.model.ReportList
import androidx.lifecycle.MutableLiveData

import com.hadilq.liveevent.LiveEvent

/**
 * The app's event channels. Each is a LiveEvent: every observer gets each posted value once and
 * an observer added later does not get an old one again. refreshParentReport alone keeps its
 * latest value: the selected student's ratings, which SmileyActivity shows when it opens.
 */
object EventsListners {

    @JvmField val serviceEvent = LiveEvent<String?>()
    @JvmField val syncStudents = LiveEvent<Boolean>()
    @JvmField val refreshUser = LiveEvent<Boolean>()
    val noStudentFound = LiveEvent<Boolean>()
    val refreshStudents = LiveEvent<Boolean>()
    val refreshDrivers = LiveEvent<Boolean>()
    val refreshPickUp = LiveEvent<DismissalStatusResponse>()
    val refreshParentReport = MutableLiveData<ArrayList<Report>>()
    val refreshStudentTracking = LiveEvent<ArrayList<ReportList>>()
    val fetchWallet = LiveEvent<Boolean>()
    val createNewOrder = LiveEvent<CreateOrder>()
    val refreshCanteenOrders = LiveEvent<CanteenOrderResponse>()
    val refreshCanteenProducts = LiveEvent<ArrayList<Category>>()
    val refreshCanteenWallet = LiveEvent<CanteenWalletResponse>()
    val refreshBookingOrders = LiveEvent<OrderBookingResponse>()
    val deletedBookingOrders = LiveEvent<Boolean>()
    val orderCompleted = LiveEvent<CanteenOrder>()
    val refreshCategory = LiveEvent<Boolean>()
    val refreshOrderProducts = LiveEvent<Boolean>()
    val refreshProducts = LiveEvent<Boolean>()
    val pickUPEvent = LiveEvent<String>()
    val announcementEvent = LiveEvent<String>()
    val cardPurchased = LiveEvent<Boolean>()

    fun getServiceEvent() = serviceEvent
    fun getSyncStudents() = syncStudents
    fun getRefreshUser() = refreshUser
}
