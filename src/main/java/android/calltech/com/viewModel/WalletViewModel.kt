/*
 * Fetches a student's wallet, wallet balance and new-order eligibility from the API, running each
 * request on an IO thread and handling the result on the main thread. Wallet and balance responses
 * are stored through DataBaseRepository, while the order check is posted to
 * EventsListners.createNewOrder for observers. Every subscription joins one CompositeDisposable,
 * so onCleared cancels all pending requests together.
 */
package android.calltech.com.viewModel

import android.calltech.com.helper.EventsListners
import android.calltech.com.model.CreateOrder
import android.calltech.com.model.Wallet
import android.calltech.com.network.ApiService
import androidx.lifecycle.ViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class  WalletViewModel: ViewModel() {

    /**
     * Only the latest subscription is kept here, since each call overwrites it; the composite is
     * what tracks every request.
     */
    var disposable: Disposable ?= null
    /**
     * Opened when the view model is constructed and held until onCleared closes it.
     */
    var realm:Realm = Realm.getDefaultInstance()
    private val disposables = CompositeDisposable()

    fun GetWallet(studentUniqueId:String,schoolId:Int) {
        //get student wallet by UniqueId
        val result: Flowable<Wallet> = ApiService.create().GetWallet(Wallet(student_unique_id = studentUniqueId ,school_id = schoolId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable = result.subscribe({
            DataBaseRepository().InsertStudentWallet(it)
        },{
        }).also { disposables.add(it) }
    }

    fun GetWalletBalance(studentUniqueId:String) {
        //get student wallet balance by UniqueId
        val result: Flowable<Wallet> = ApiService.create().GetWalletBalance(Wallet(student_unique_id = studentUniqueId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable = result.subscribe({
            DataBaseRepository().InsertStudentBalance(it)
        },{
        }).also { disposables.add(it) }
    }

    fun CanCreateNewOrder(studentUniqueId:String) {
        //check whether the student can create a new order
        val result: Flowable<CreateOrder> = ApiService.create().CanCreateNewOrder(Wallet(student_unique_id = studentUniqueId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable = result.subscribe({
           EventsListners.createNewOrder.postValue(it)
        },{
        }).also { disposables.add(it) }
    }

    /**
     * Pending requests are disposed before the Realm instance is closed.
     */
    override fun onCleared() {
        disposables.dispose()
        realm.close()
        super.onCleared()
    }
}
