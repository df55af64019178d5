package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A view model with a progress: first is the string resource of the tip, second the percent
 * (0..100; 100 ends it).
 */
open class ProgressViewModel : BaseViewModel() {
    private val mutableProgress = MutableLiveData<Pair<Int, Int>>()

    val progress: LiveData<Pair<Int, Int>> = mutableProgress

    // Called from the upload thread, so the value is posted.
    protected fun progressCallback(progress: Pair<Int, Int>) {
        mutableProgress.postValue(progress)
    }
}
