/*
 * Queries the tracking records for one waybill number and posts each array the API callback
 * returns to tracks, which screens observe.
 */
package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiLogisticsQuery
import app.content.LogisticsTrackInfo

class LogisticsViewModel : BaseViewModel() {
    private val mutableTracks = MutableLiveData<Array<LogisticsTrackInfo>>()

    val tracks: LiveData<Array<LogisticsTrackInfo>> = mutableTracks

    fun loadTracks(waybillNumber: String) {
        apiLogisticsQuery(waybillNumber, mutableTracks::postValue)
    }
}
