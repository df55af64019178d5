/*
 * Loads the activity list into LiveData: each array the API callback hands over is posted to
 * activities, which screens observe.
 */
package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiActivityList
import app.content.ActivityInfo

class ActivityViewModel : BaseViewModel() {
    private val mutableActivities = MutableLiveData<Array<ActivityInfo>>()

    val activities: LiveData<Array<ActivityInfo>> = mutableActivities

    fun loadActivities() {
        apiActivityList(mutableActivities::postValue)
    }
}
