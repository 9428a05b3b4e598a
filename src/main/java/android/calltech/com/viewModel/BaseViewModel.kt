/*
 * A view model carrying one mutable LiveData string for observers.
 */
package android.calltech.com.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BaseViewModel : ViewModel() {
    var notificationListner = MutableLiveData<String>()
}
