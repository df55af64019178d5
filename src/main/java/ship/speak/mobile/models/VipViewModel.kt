/*
 * Fetches the VIP equities when load is called and posts the reply into equities; nothing is
 * fetched before that.
 */
package ship.speak.mobile.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiVipEquity
import app.content2.BaseViewModel
import ship.speak.infos.VipEquityInfo

class VipViewModel : BaseViewModel() {
    private val mutableEquities = MutableLiveData<Array<VipEquityInfo>>()

    val equities: LiveData<Array<VipEquityInfo>> = mutableEquities

    fun load() {
        apiVipEquity(mutableEquities::postValue)
    }
}
