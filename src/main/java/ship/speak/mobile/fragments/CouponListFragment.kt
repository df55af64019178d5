/*
 * Shows the coupons from CouponViewModel that are not yet received and lets the user confirm
 * receiving one. onCreate fetches the view model and asks it to load. onCreateView binds the
 * layout, observes the coupon list and rebuilds the adapter on each update, and registers a toast
 * message handler that onDestroyView removes. A tap on a row and the adapter's callback both lead
 * to receive, which asks for confirmation before calling receiveCoupon.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import ship.speak.mobile.adapters.MessageCouponAdapter
import app.content.CouponInfo
import ship.speak.mobile.R
import app.ui.binding.CouponListFragmentBinding
import ship.speak.mobile.models.CouponViewModel
import ship.speak.utils.showDialog
import app.utils.toast

/**
 * Fragment to display a list of coupons
 */
class CouponListFragment
    : BaseFragment() {

    private var _binding: CouponListFragmentBinding? = null
    // Valid only between onCreateView and onDestroyView; reading it outside that span throws.
    private val binding get() = _binding!!

    private lateinit var couponViewModel: CouponViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.couponViewModel = getViewModel()
        couponViewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this._binding = CouponListFragmentBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle, so the callback runs only while binding is set.
        this.couponViewModel.coupons.observe(viewLifecycleOwner) { data ->

            val nonReceived = ArrayList<CouponInfo>().apply {
                for(d in data) {
                    if(!d.isReceived)
                        this@apply.add(d)
                }
            }

            val listView = binding.lvCoupons

            listView.context?.let { context ->

                listView.adapter =
                    MessageCouponAdapter(
                        context,
                        R.layout.item_message_coupon,
                        nonReceived.toList(),
                        this::receive
                    )

                listView.onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, i, _ ->
                        receive(nonReceived[i]) }

                // For three coupons that are all received, nonReceived is empty, so the list shows
                // nothing and the empty label is shown.
                binding.tvNoReceivedCoupons.visibility = if(nonReceived.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        couponViewModel.setMessageHandler(::toast)

        return binding.root
    }

    override fun onDestroyView() {
        couponViewModel.clearMessageHandler()
        _binding = null
        super.onDestroyView()
    }

    private fun receive(coupon: CouponInfo) {
         context?.let {
             val textView = AppCompatTextView(it)
                 .apply { text = getString(R.string.tv_receive_coupon,coupon.name) }
             // Only the OK button, matched by its string resource id, calls receiveCoupon with the
             // coupon id.
             it.showDialog(textView, R.string.btn_ok, R.string.btn_cancel) { which ->
                 if(R.string.btn_ok == which) couponViewModel.receiveCoupon(coupon.id) }
        }
    }
}
