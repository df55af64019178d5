/*
 * Lists the user's type 1 mergeable coupons as a checkable list and sends the checked ids to
 * CouponViewModel for merging. onCreate gets the view model and asks it to reload. onCreateView
 * binds the layout, routes the view model's toasts through the fragment and builds a new adapter
 * on each coupons update. The merge button reads its selection back from that adapter, and
 * onDestroyView clears the view model and drops the binding.
 */
package ship.speak.mobile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.CouponInfo
import ship.speak.mobile.R
import ship.speak.mobile.adapters.MergeCouponAdapter
import app.ui.binding.MergeCouponBinding
import ship.speak.mobile.models.CouponViewModel
import app.utils.toast

class MergeCouponFragment : LoginedFragment() {
    private lateinit var couponViewModel: CouponViewModel

    private var _binding: MergeCouponBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponViewModel = getProviderFrom(this).get(
            CouponViewModel::class.java
        )
        couponViewModel.reload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MergeCouponBinding.inflate(
            layoutInflater,
            container,
            false
        )
        couponViewModel.setToastHandler(::toast)
        couponViewModel.coupons().observe(viewLifecycleOwner) { coupons: Array<CouponInfo> ->
            val listView = binding.lvCoupons
            // Skips the update when the fragment has no context.
            val context: Context = context ?: return@observe
            // Only type 1 coupons that can be merged are offered for merging
            val list = mutableListOf<CouponInfo>()
            for (coupon in coupons) {
                if (coupon.type == 1) {
                    if (coupon.isMergeable()) {
                        list.add(coupon)
                    }
                }
            }
            listView.adapter = MergeCouponAdapter(
                context,
                R.layout.item_check,
                list
            )
        }
        binding.btnMergeNow.setOnClickListener { mergeNow() }
        return binding.root
    }

    private fun mergeNow() {
        // Returns quietly until the observer has set an adapter.
        val adapter: MergeCouponAdapter = binding.lvCoupons.adapter as? MergeCouponAdapter ?: return
        val ids: IntArray = adapter.selectedIds()
        // A merge needs at least two ids, so one checked coupon only shows a toast and nothing is
        // sent.
        if (ids.size < 2) {
            toast(R.string.toast_at_least_two_coupons)
            return
        }
        couponViewModel.merge(ids)
    }

    override fun onDestroyView() {
        couponViewModel.clear()
        // Released before super so the destroyed view is not kept alive.
        _binding = null
        super.onDestroyView()
    }
}
