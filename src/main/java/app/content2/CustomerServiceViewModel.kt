/*
 * Loads one customer service's details or the whole list into LiveData, and binds, unbinds or
 * submits an application through the API. Bind and unbind show the callback's message, then reload
 * the detail so observers of customerServiceInfo see the change; submit posts its own data
 * instead.
 */
package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiCustomerServiceAdd
import app.api.apiCustomerServiceBind
import app.api.apiCustomerServiceInfo
import app.api.apiCustomerServiceList
import app.api.apiCustomerServiceUnbind
import app.content.CustomerServiceInfo

class CustomerServiceViewModel : BaseViewModel() {
    private val mutableCustomerServiceInfo = MutableLiveData<CustomerServiceInfo?>()
    private val mutableCustomerServiceList = MutableLiveData<Array<CustomerServiceInfo>>()

    val customerServiceInfo: LiveData<CustomerServiceInfo?> = mutableCustomerServiceInfo
    val customerServiceList: LiveData<Array<CustomerServiceInfo>> = mutableCustomerServiceList

    fun loadDetail(id: Int) {
        // postValue is needed because API callbacks run on network threads.
        apiCustomerServiceInfo(id, mutableCustomerServiceInfo::postValue)
    }

    fun loadList() {
        apiCustomerServiceList(mutableCustomerServiceList::postValue)
    }

    fun bindCustomerService(id: Int) {
        apiCustomerServiceBind(id) {
            showTip(it)
            // Reloaded so the screen shows the new binding.
            loadDetail(id)
        }
    }

    fun unbindCustomerService(csid: Int, text: String) {
        apiCustomerServiceUnbind(csid, text) {
            showTip(it)
            // The callback carries only message text, so the detail is reloaded whether or not the
            // unbind took effect.
            loadDetail(csid)
        }
    }

    /**
     * On success the submitted info is posted, which the screen takes as done; a failure posts
     * nothing.
     */
    fun submit(realname: String, phone: String, gender: Int, fromWhere: String, degree: String, introduce: String, jobIdea: String) {
        // Fields the form lacks are zero, empty, null or false; on success observers receive this
        // local object, not one from the server.
        val info = CustomerServiceInfo(0, 0, realname, phone, gender, fromWhere, degree, introduce, jobIdea, false, "", null, null, false)
        apiCustomerServiceAdd(info) { done ->
            if (done) {
                mutableCustomerServiceInfo.postValue(info)
            }
        }
    }
}
