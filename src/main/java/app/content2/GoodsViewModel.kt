/*
 * Keeps the goods screens' state in LiveData and fills it from network replies, always through
 * postValue, so updates may come from any thread. One shared goods list serves several screens.
 * getList, search, getBrowsingRecords and getCollections page it ten items at a time, while
 * getTodayGoods and crowdFunding refill it whole, so whichever reply lands last decides what
 * observers see. Detail, share, bargaining and assistance-fund values are each posted whole. The
 * load* methods and the two-argument share only forward to other methods here.
 */
package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiGoodsBrowsingLast
import app.api.apiGoodsBrowsingRecordClear
import app.api.apiGoodsBrowsingRecordList
import app.api.apiGoodsBrowsingRecordUpdate
import app.api.apiGoodsCollect
import app.api.apiGoodsCollectionClear
import app.api.apiGoodsCollectionList
import app.api.apiGoodsDetail
import app.api.apiGoodsList
import app.api.apiGoodsShare
import app.api.apiGoodsToday
import app.api.apiSearch
import app.content.AssistanceFundInfo
import app.content.BargainingInfo
import app.content.GoodsDetailInfo
import app.content.GoodsInfo
import app.content.GoodsShareInfo
import app.kvstore.ThreadPools
import ship.speak.InformalApi
import ship.speak.utils.runOnMain
import kotlin.math.floor

class GoodsViewModel : BaseViewModel() {

    /**
     * Starts empty. The paged loaders change this same list object in place and post it again,
     * until crowdFunding posts a new list in its place.
     */
    private val mutableGoodsList = MutableLiveData<MutableList<GoodsInfo>>(mutableListOf())
    private val mutableGoods = MutableLiveData<GoodsInfo>()
    private val mutableDetail = MutableLiveData<GoodsDetailInfo>()
    /**
     * Null means there is no share info to show. clearShareInfo puts it back to null.
     */
    private val mutableShareInfo = MutableLiveData<GoodsShareInfo?>(null)
    private val mutableBargaining = MutableLiveData<Array<BargainingInfo>>()
    private val mutableAssistanceFund = MutableLiveData<AssistanceFundInfo>()

    val goodsList: LiveData<MutableList<GoodsInfo>> = mutableGoodsList
    val goods: LiveData<GoodsInfo> = mutableGoods
    val detail: LiveData<GoodsDetailInfo> = mutableDetail
    val shareInfo: LiveData<GoodsShareInfo?> = mutableShareInfo
    val bargaining: LiveData<Array<BargainingInfo>> = mutableBargaining
    val assistanceFund: LiveData<AssistanceFundInfo> = mutableAssistanceFund

    fun getDetail(goodsId: String) {
        apiGoodsDetail(goodsId, mutableDetail::postValue)
    }

    fun loadDetail(goodsId: String) = getDetail(goodsId)

    fun getLastBrowsingGoods(userId: Int) {
        apiGoodsBrowsingLast(userId, mutableGoods::postValue)
    }

    fun loadGoodsList(subcategoryId: String?, first: Boolean) = getList(subcategoryId, first)

    /**
     * 加载商品列表
     */
    fun getList(subcategoryId: String?, first: Boolean = false) {
        val currentList = mutableGoodsList.value ?: mutableListOf()
        if (first) {
            currentList.clear()
        }
        // Worked numbers: 0 items (after a first clear) gives page 1, and 20 items gives page 3.
        // With 15 items it gives page 2, but the check below returns early because 15 % 10 is 5.
        val nextPage = floor(currentList.size / 10.0f).toInt() + 1
        // A non-first call with fewer than 10 items held would ask for page 1 again, so it does
        // nothing; only a first load fetches page 1.
        // a partial last page means there is nothing more to load
        if ((nextPage <= 1 || currentList.size % 10 != 0) && !first) {
            return
        }
        // The page size of 10 must match the divisor used for nextPage, or pages would be skipped
        // or fetched twice.
        apiGoodsList(subcategoryId, nextPage, 10) {
            // A reply for a list that changed since (the page already appended by a repeated call,
            // or a first load) is dropped, and an empty later page changes nothing.
            if (currentList.size != (nextPage - 1) * 10 || (nextPage > 1 && it.isEmpty())) return@apiGoodsList
            currentList.addAll(it)
            mutableGoodsList.postValue(currentList)
        }
    }

    /**
     * 每日一货
     */
    fun loadTodayGoods() = getTodayGoods()

    fun getTodayGoods() {
        val currentList = mutableGoodsList.value ?: mutableListOf()
        // The shared list is emptied at once, before the reply arrives, but the empty list is not
        // posted. Observers keep their old view until today's goods are posted.
        currentList.clear()
        apiGoodsToday {
            currentList.addAll(it)
            mutableGoodsList.postValue(currentList)
        }
    }

    fun isCrowdFunding(goodsId: String) {
        // The detail is posted twice. The first post shows it before progress is known, and the
        // progress query starts only after the first reply arrives.
        InformalApi.queryIsCrowdFunding(goodsId, ThreadPools.executor()) { info ->
            mutableDetail.postValue(info)
            // The progress query's count becomes the order's participants, and the info is posted
            // again with it.
            InformalApi.queryProgress(goodsId, ThreadPools.executor()) {
                // If the info has no order, the count is dropped but the info is still posted
                // again.
                info.order?.participants = it
                mutableDetail.postValue(info)
            }
        }
    }

    fun loseCrowdFunding(goodsId: String) {
        InformalApi.queryLoseCrowdFunding(goodsId, ThreadPools.executor(), mutableDetail::postValue)
    }

    /**
     * 搜索商品
     */
    fun search(keyword: String, mark: String, isDesc: Boolean, first: Boolean = false) {
        val currentList = mutableGoodsList.value ?: mutableListOf()
        if (first) {
            currentList.clear()
        }
        val nextPage = floor(currentList.size / 10.0f).toInt() + 1
        // a partial last page means there is nothing more to load
        if ((nextPage <= 1 || currentList.size % 10 != 0) && !first) {
            return
        }
        // keyword, mark and isDesc are passed with each page and not kept here, so the caller must
        // supply them again for every next page.
        apiSearch(keyword, nextPage, 10, mark, isDesc) {
            // the same paging rule as getList
            if (currentList.size != (nextPage - 1) * 10 || (nextPage > 1 && it.isEmpty())) return@apiSearch
            currentList.addAll(it)
            mutableGoodsList.postValue(currentList)
        }
    }

    /**
     * 分享
     */
    fun share(goodsId: String) {
        apiGoodsShare(goodsId, mutableShareInfo::postValue)
    }

    /**
     * 分享
     */
    fun shareCrowdFunding(goodsId: String, callback: (Int) -> Unit) {
        // The share info goes to observers, and the integer from the same reply goes to the
        // callback on the main thread through runOnMain.
        InformalApi.queryShareCrowdFunding(goodsId, ThreadPools.executor()) { goodsShareInfo, i ->
            mutableShareInfo.postValue(goodsShareInfo)
            runOnMain { callback(i) }
        }
    }

    /**
     * Unlike share(goodsId), this overload uses the crowd-funding query, not apiGoodsShare.
     */
    fun share(goodsId: String, callback: (Int) -> Unit) = shareCrowdFunding(goodsId, callback)

    fun successCrowdFunding(goodsId: String) {
        InformalApi.querySuccessCrowdFunding(goodsId, ThreadPools.executor(), mutableDetail::postValue)
    }

    /**
     * 加入浏览记录
     */
    fun updateBrowsingRecord(goodsId: String) {
        // The reply is ignored, and no LiveData here changes.
        apiGoodsBrowsingRecordUpdate(goodsId) { }
    }

    fun assistanceFund(goodsId: String) {
        InformalApi.queryAssistanceFund(goodsId, ThreadPools.executor()) {
            mutableAssistanceFund.postValue(it)
        }
    }

    fun loadAssistanceFund(goodsId: String) = assistanceFund(goodsId)

    fun bargaining(inviteCode: String) {
        InformalApi.queryBargaining(inviteCode, ThreadPools.executor()) {
            mutableBargaining.postValue(it)
        }
    }

    fun loadBargaining(inviteCode: String) = bargaining(inviteCode)

    fun beginCrowdFunding(goodsId: String) {
        // Unlike the other InformalApi queries in this class, no executor is passed here.
        InformalApi.queryBeginCrowdFunding(goodsId) {
            mutableDetail.postValue(it)
        }
    }

    fun clearBrowsingRecords() {
        // After the clear, page 1 is reloaded with first set to true, so the shared list is
        // emptied and fetched again. The reply is then shown through showTip.
        apiGoodsBrowsingRecordClear {
            getBrowsingRecords(true)
            showTip(it)
        }
    }

    fun clearCollections() {
        apiGoodsCollectionClear {
            // Same order as clearBrowsingRecords: reload the collections from page 1, then show
            // the reply as a tip.
            getCollections(true)
            showTip(it)
        }
    }

    fun clearShareInfo() {
        // The reset is posted, so observers see the null only after the main thread runs it.
        mutableShareInfo.postValue(null)
    }

    fun collect(goodsId: String) {
        apiGoodsCollect(goodsId) {
            showTip(it)
        }
    }

    fun crowdFunding() {
        InformalApi.queryCrowdFunding {
            // The list is replaced with a copy rather than appended to. A later paged call then
            // counts this list's size when it works out its next page.
            mutableGoodsList.postValue(it.toMutableList())
        }
    }

    fun getBrowsingRecords(first: Boolean = false) {
        val currentList = mutableGoodsList.value ?: mutableListOf()
        if (first) {
            currentList.clear()
        }
        val nextPage = floor(currentList.size / 10.0f).toInt() + 1
        // a partial last page means there is nothing more to load
        if ((nextPage <= 1 || currentList.size % 10 != 0) && !first) {
            return
        }
        apiGoodsBrowsingRecordList(nextPage, 10) {
            // the same paging rule as getList
            if (currentList.size != (nextPage - 1) * 10 || (nextPage > 1 && it.isEmpty())) return@apiGoodsBrowsingRecordList
            // The hook receives the reply before it is appended, so the appended items are
            // whatever the list holds after the hook runs.
            qa.GoodsPageHook.beforeAppend(it)
            currentList.addAll(it)
            mutableGoodsList.postValue(currentList)
        }
    }

    fun getCollections(first: Boolean = false) {
        val currentList = mutableGoodsList.value ?: mutableListOf()
        if (first) {
            currentList.clear()
        }
        val nextPage = floor(currentList.size / 10.0f).toInt() + 1
        // a partial last page means there is nothing more to load
        if ((nextPage <= 1 || currentList.size % 10 != 0) && !first) {
            return
        }
        apiGoodsCollectionList(nextPage, 10) {
            // the same paging rule as getList
            if (currentList.size != (nextPage - 1) * 10 || (nextPage > 1 && it.isEmpty())) return@apiGoodsCollectionList
            // As in getBrowsingRecords, the hook runs on the reply before the append and post.
            qa.GoodsPageHook.beforeAppend(it)
            currentList.addAll(it)
            mutableGoodsList.postValue(currentList)
        }
    }
}
