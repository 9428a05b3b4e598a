/*
 * Fetches a student's canteen orders from the API on an IO thread and posts the result on the main
 * thread to the shared EventsListners.refreshCanteenOrders LiveData, logging failures. The
 * subscription and a Realm instance opened at construction are both released in onCleared.
 */
package android.calltech.com.viewModel

import android.calltech.com.helper.EventsListners
import android.calltech.com.model.StudentProduct
import android.calltech.com.network.ApiService
import android.util.Log
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class CanteenViewModel : ViewModel() {

    /**
     * Holds the latest subscription so onCleared can dispose it.
     */
    var disposable: Disposable? = null
    var realm = Realm.getDefaultInstance()

    fun getStudentCanteenOrders(studentUniqueId: String) {
        val observable = ApiService.create().GetStudentCanteenOrders(StudentProduct(student_unique_id = studentUniqueId)).subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread())
        disposable = observable.subscribe({
            EventsListners.refreshCanteenOrders.postValue(it)
        },
        {
            Log.i("", it.localizedMessage)
        })
    }

    override fun onCleared() {
        disposable?.dispose()
        realm.close()
        super.onCleared()
    }

}
