/*
 * Loads canteen products, saves forbidden products, books and deletes orders, and reads the wallet
 * balance, each through one ApiService call. Every method sends its request on the io scheduler
 * and handles the result on the main thread. Most successful results are handed to a holder in
 * EventsListners, where screens observe them. The product listing is also stored locally through
 * DataBaseCanteenRepository. The disposable field keeps the subscription from whichever call ran
 * last.
 */
package android.calltech.com.viewModel

import android.calltech.com.helper.EventsListners
import android.calltech.com.model.CanteenPurchaseOrder
import android.calltech.com.model.DataCanteen
import android.calltech.com.model.OrderBooking
import android.calltech.com.model.StudentProduct
import android.calltech.com.network.ApiService
import android.util.Log

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.Disposable
import io.realm.Realm

class ProductViewModel : ViewModel() {

    /**
     * Each request method overwrites this reference, so it points only at the most recent
     * subscription.
     */
    var disposable: Disposable? = null
    var realm = Realm.getDefaultInstance()


    fun GetAllProductsByStudentId(studentProduct: StudentProduct) {

        // On success the categories go to observers first, and then the whole response is passed
        // to InsertCategories for local storage.
        disposable = ApiService.create().GetAllProductsByStudentId(studentProduct)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    EventsListners.refreshCanteenProducts.postValue(response.categories)
                    DataBaseCanteenRepository().InsertCategories(response)
                },
                { error ->

                })
    }

    fun InsertForbiddenProduct(studentProduct: StudentProduct) {

        disposable = ApiService.create().InsertForbiddenProduct(studentProduct)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response ->

                },
                { error ->

                })
    }

    fun InsertUpdateBookingOrder(canteenOrder: CanteenPurchaseOrder) {

        // The result is set with value rather than postValue; this works because observeOn already
        // delivers it on the main thread.
        disposable = ApiService.create().InsertUpdateBookingOrder(canteenOrder)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    EventsListners.orderCompleted.value = response
                },
                { error ->
                    Log.i("InsertUpdateOrder", error.localizedMessage ?: "")
                })
    }


    fun GetCanteenWalletBalance() {

        // The request body is a DataCanteen built with default arguments; this method takes no
        // parameters.
        disposable = ApiService.create().GetCanteenWalletBalanceV2(DataCanteen())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response != null) {
                        EventsListners.refreshCanteenWallet.postValue(response)
                    }
                },
                { error ->

                })
    }


    fun syncStudentBookingOrders(studentUniqueId: String) {

        // Only studentUniqueId comes from the caller; the other StudentProduct fields are fixed at
        // 0, 0 and false.
        disposable = ApiService.create().GetStudentBookingOrders(StudentProduct(0,studentUniqueId,0,false))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response ->

                    if (response != null) { //Event Bus
                        EventsListners.refreshBookingOrders.postValue(response )
                    }
                },
                { error ->

                })
    }

    fun deleteBookingOrder(orderBookingId: Int) {

        // The request body is an OrderBooking built from just the id.
        disposable = ApiService.create().DeleteBookingOrder(OrderBooking(orderBookingId))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response ->

                    if (response != null) { //Event Bus
                        // Observers receive true instead of the response, so they learn only that
                        // the delete returned a result.
                        EventsListners.deletedBookingOrders.postValue(true)
                    }
                },
                { error ->

                })
    }

}
