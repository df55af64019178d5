package ship.speak.mobile.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiAnnouncementList
import app.content.AnnouncementInfo
import app.content2.BaseViewModel

class AnnouncementViewModel : BaseViewModel() {
    private val mutableAnnouncements = MutableLiveData<MutableList<AnnouncementInfo>>(mutableListOf())

    fun getAnnouncements(): LiveData<MutableList<AnnouncementInfo>> = mutableAnnouncements

    /**
     * Page 1 replaces the list.
     */
    fun refresh() {
        mutableAnnouncements.value?.clear()
        loadMore()
    }

    /**
     * The next page of 10. The list asks on every bind of its last row, so repeated calls must
     * not append a page twice.
     */
    fun loadMore() {
        val list = mutableAnnouncements.value ?: mutableListOf()
        // a partial last page means there is nothing more to load
        if (list.size % 10 != 0) return
        val size = list.size
        apiAnnouncementList(size / 10 + 1, 10) {
            // A reply for a list that has changed since (the same page already appended, or a
            // refresh) is dropped, and an empty later page changes nothing.
            if (list.size != size || (size > 0 && it.isEmpty())) return@apiAnnouncementList
            list.addAll(it)
            mutableAnnouncements.postValue(list)
        }
    }
}
