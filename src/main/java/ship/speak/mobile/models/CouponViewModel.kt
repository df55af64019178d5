/*
 * Holds the coupon list that load fetches and posts into mutableCoupons; loadCoupons and reload
 * just call load. Merging or receiving coupons passes the reply to showTip, then reloads, so
 * observers of coupons get the changed list.
 */
package ship.speak.mobile.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiCouponList
import app.api.apiCouponMerge
import app.api.apiCouponReceive
import app.content.CouponInfo
import app.content2.BaseViewModel

class CouponViewModel : BaseViewModel() {
    private val mutableCoupons = MutableLiveData<Array<CouponInfo>>()

    val coupons: LiveData<Array<CouponInfo>> = mutableCoupons

    // The screens read the list both as coupons and as coupons().
    fun coupons() = coupons

    fun load() {
        apiCouponList(mutableCoupons::postValue)
    }

    fun loadCoupons() = load()

    fun reload() = load()

    fun merge(ids: IntArray) {
        apiCouponMerge(ids) {
            showTip(it)
            load()
        }
    }

    fun receiveCoupon(id: Int) {
        apiCouponReceive(id) {
            showTip(it)
            load()
        }
    }
}
