package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiTopicAdd
import app.api.apiTopicDetail
import app.api.apiTopicLike
import app.api.apiTopicList
import app.api.apiTopicReviewAdd
import app.api.apiTopicReviewList
import app.api.apiTopicTagList
import app.content.TopicInfo
import app.content.TopicReviewInfo
import app.content.TopicTagInfo
import kotlin.math.floor

class TopicViewModel : BaseViewModel() {

    private val topicsData = MutableLiveData<MutableList<TopicInfo>>(mutableListOf())
    private val tagsData = MutableLiveData<Array<TopicTagInfo>>()
    private val reviewsData = MutableLiveData<MutableSet<TopicReviewInfo>>(mutableSetOf())
    private val topicData = MutableLiveData<TopicInfo>()

    val topics: LiveData<MutableList<TopicInfo>> = topicsData
    val reviews: LiveData<MutableSet<TopicReviewInfo>> = reviewsData
    val tags: LiveData<Array<TopicTagInfo>> = tagsData
    val topic: LiveData<TopicInfo> = topicData

    fun loadTags() {
        apiTopicTagList(tagsData::postValue)
    }

    fun loadDetail(topicId: Int) {
        apiTopicDetail(topicId, topicData::postValue)
    }

    fun likeTopic(topicId: Int) {
        apiTopicLike(topicId) { msg, _ ->
            showMessage(msg)
            // The detail is read again for its new count of likes.
            loadDetail(topicId)
        }
    }

    // Counts the reloads, so a page asked for before the latest reload is not appended to its list.
    @Volatile
    private var topicLoads = 0

    fun reloadTopics(tagId: Int?) {
        // Clearing in place posts nothing, so observers are notified only when the next page is
        // posted.
        topicsData.value?.clear()
        topicLoads++
        loadMoreTopics(tagId)
    }

    fun loadMoreTopics(tagId: Int?) {
        val list = topicsData.value ?: mutableListOf()
        // Pages hold 10 items; a partial last page means there is nothing more to load
        if (list.size % 10 != 0) return
        // The page number is 1-based: with 20 items loaded it asks for page 3. An empty
        // list passes the check above and loads page 1.
        val size = list.size
        val load = topicLoads
        apiTopicList(
            tagId,
            page = floor(list.size / 10F).toInt() + 1,
            num = 10
        ) {
            // A reply for a list that changed since (the page already appended by a repeated call,
            // or a reload, for this tag or another) is dropped, and an empty later page changes
            // nothing.
            if (load != topicLoads || list.size != size || (size > 0 && it.isEmpty())) return@apiTopicList
            list.addAll(it)
            topicsData.postValue(list)
        }
    }

    fun addTopic(title: String, tagId: Int, content: String, goodsUrl: String) {
        apiTopicAdd(
            TopicInfo.AddRequest(
                title,
                content,
                tagId,
                goodsUrl
            )
        ) { msg, success ->
            showMessage(msg)
            if (!success) return@apiTopicAdd
            reloadTopics(null)
        }
    }

    fun reloadReviews(topicId: Int) {
        reviewsData.value?.clear()
        loadMoreReviews(topicId)
    }

    fun loadMoreReviews(topicId: Int) {
        val set = reviewsData.value ?: mutableSetOf()
        // Pages hold 10 items; a partial last page means there is nothing more to load
        if (set.size % 10 != 0) return
        apiTopicReviewList(
            topicId,
            page = floor(set.size / 10F).toInt() + 1,
            num = 10
        ) {
            // The set drops reviews equal to ones it already holds, so overlapping pages leave a
            // size that is not a multiple of 10, and that stops further paging.
            set.addAll(it)
            reviewsData.postValue(set)
        }
    }

    fun addReview(topicId: Int, toReviewId: Int, message: String) {
        apiTopicReviewAdd(
            TopicReviewInfo.AddRequest(topicId, toReviewId, message)
        ) {
            showMessage(it)
            // Reviews reload whatever the outcome, since this callback carries only a message.
            reloadReviews(topicId)
        }
    }
}
