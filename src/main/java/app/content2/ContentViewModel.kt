package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiContentAdd
import app.api.apiContentFind
import app.api.apiContentLike
import app.api.apiContentList
import app.api.apiContentReviewAdd
import app.api.apiContentReviewList
import app.api.apiContentShare
import app.content.ContentInfo
import app.content.ContentReviewInfo
import app.content.ContentShareInfo
import ship.speak.utils.runOnMain

class ContentViewModel : BaseViewModel() {
    private val mutableContents = MutableLiveData(mutableListOf<ContentInfo>())
    private val mutableReviews = MutableLiveData(mutableSetOf<ContentReviewInfo>())
    private val mutableShareInfo: MutableLiveData<ContentShareInfo?> = MutableLiveData(null)

    val contents: LiveData<MutableList<ContentInfo>> = mutableContents
    val reviews: LiveData<MutableSet<ContentReviewInfo>> = mutableReviews
    val shareInfo: LiveData<ContentShareInfo?> = mutableShareInfo

    /**
     * 添加内容
     * @param title String 标题
     * @param goods String 商品
     * @param intro String 介绍
     * @param goodsUrl String 商品链接
     * @param contentType String 类型
     * @param coverUrl String 封面
     * @param mediaUrls Array<String>
     * @param callback Function0<Unit>
     */
    fun addContent(title: String, goods: String, intro: String, goodsUrl: String, contentType: String, coverUrl: String?, mediaUrls: Array<String>, callback: () -> Unit) {
        apiContentAdd(ContentInfo.NewData(title, goods, intro, goodsUrl, contentType, coverUrl, mediaUrls)) { msg, success ->
            showMessage(msg)
            // The list reloads from page one and the callback runs only on success; the message
            // shows either way.
            if (success) {
                load()
                runOnMain(callback)
            }
        }
    }

    fun addReview(contentId: Int, refId: Int, message: String) {
        apiContentReviewAdd(ContentReviewInfo.ReviewAddRequest(contentId, refId, message)) {
            showMessage(it)
            // Reviews reload from the first page after every add, whatever the result.
            loadReview(contentId)
        }
    }

    fun clearShareInfo() {
        // postValue allows calling this off the main thread.
        mutableShareInfo.postValue(null)
    }

    fun find(contentId: Int) {
        // The old items are gone before the new page arrives.
        mutableContents.value?.clear()
        (mutableContents.value ?: mutableListOf()).also { list ->
            apiContentFind(contentId, 10) {
                list.addAll(it)
                mutableContents.postValue(list)
            }
        }
    }

    fun like(contentId: Int) {
        apiContentLike(contentId) { msg, delta ->
            mutableContents.postValue(mutableContents.value?.also { list ->
                list.firstOrNull { it.id == contentId }?.let {
                    // The item is changed in place and the same list is posted again.
                    it.likes += delta
                }
            })
            showMessage(msg)
        }
    }

    fun load() {
        mutableContents.value?.clear()
        loadMore()
    }

    fun loadMore() {
        (mutableContents.value ?: mutableListOf()).also { list ->
            // a partial last page means there is nothing more to load
            if (list.size % 10 != 0) return
            val size = list.size
            apiContentList(list.size / 10 + 1, 10) {
                // A reply for a list that changed since (the page already appended by a repeated
                // call, or a reload) is dropped, and an empty later page changes nothing.
                if (list.size != size || (size > 0 && it.isEmpty())) return@apiContentList
                // Each page is reversed on its own before appending, while pages still follow
                // request order.
                it.reverse()
                list.addAll(it)
                mutableContents.postValue(list)
            }
        }
    }

    fun loadReview(contentId: Int) {
        mutableReviews.value?.clear()
        loadReviewMore(contentId)
    }

    fun refreshReviews(contentId: Int) = loadReview(contentId)

    fun loadReviewMore(contentId: Int) {
        (mutableReviews.value ?: mutableSetOf()).also { set ->
            // a partial last page means there is nothing more to load
            if (set.size % 10 != 0) {
                return
            }
            // An empty set requests page 1 and 30 reviews request page 4; equal reviews collapse
            // in the set, so only distinct ones count.
            apiContentReviewList(contentId, set.size / 10 + 1, 10) {
                set.addAll(it)
                mutableReviews.postValue(set)
            }
        }
    }

    /**
     * 加载分享信息
     * @param contentId Int
     */
    fun share(contentId: Int) {
        apiContentShare(contentId) {
            mutableShareInfo.postValue(it)
        }
    }
}
