/*
 * Reads the equity arguments once in onCreate and starts the coupon load, then onCreateView fills
 * the views and wires the coupon spinner, the two pay buttons and a current-order observer. A pay
 * button submits the order through orderNow with its payway. When the current order then holds a
 * wechat or alipay payway, payNow passes its extra to startPayActivity. The price shown and the
 * amount ordered both read amount, which follows the coupon field.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.content.CouponInfo
import app.content2.OrderViewModel
import app.pay.startPayActivity
import app.ui.binding.FragmentVipOrderBinding
import app.utils.toast
import ship.speak.mobile.R
import ship.speak.mobile.models.CouponViewModel
import ship.speak.utils.setOnItemSelectedListener

/**
 * Orders the VIP equity chosen on VipFragment (args name, price, equity, term) as an order of type
 * 1 whose goods id is the equity id, with an optional usable coupon, and pays it like any order.
 */
class VipOrderFragment : LoginedFragment() {
    private var _binding: FragmentVipOrderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private lateinit var orderViewModel: OrderViewModel
    private lateinit var couponViewModel: CouponViewModel

    private var name = ""
    private var price = 0f
    private var equity = 0
    private var term = 0
    private var coupon: CouponInfo? = null

    /** The price less the chosen coupon, never below 0.01. */
    private val amount get() = maxOf(0.01f, price - (coupon?.amount ?: 0f))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        name = arguments?.getString("name") ?: ""
        price = arguments?.getFloat("price") ?: 0f
        equity = arguments?.getInt("equity") ?: 0
        term = arguments?.getInt("term") ?: 0
        orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
        couponViewModel = getProviderFrom(this).get(CouponViewModel::class.java)
        // Started before the view exists; the coupons LiveData keeps the last posted list, so the
        // observer added in onCreateView still receives it.
        couponViewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVipOrderBinding.inflate(inflater, container, false)
        binding.tvOrderInfo.text = name
        binding.tvOrderTerm.text = getString(R.string.tv_vip_term, term)
        // Until a coupon is picked this is the full price, or 0.01 when the price argument is 0 or
        // missing.
        binding.tvOrderPrice.text = getString(R.string.tv_order_price, amount)
        couponViewModel.coupons.observe(viewLifecycleOwner) { coupons ->
            val context = context ?: return@observe
            // The first row orders without a coupon.
            val usable = listOf<CouponInfo?>(null) + coupons.filter { it.isUsable() && it.threshold <= price }
            // Spinner position n maps to usable[n]; with a price of 30, a coupon with a threshold
            // of 50 never appears.
            binding.snCoupon.adapter = ArrayAdapter(
                context, android.R.layout.simple_list_item_1,
                usable.map { it?.name ?: getString(R.string.iv_select_coupon) }
            )
            binding.snCoupon.setOnItemSelectedListener {
                coupon = usable[it]
                binding.tvOrderPrice.text = getString(R.string.tv_order_price, amount)
            }
        }
        orderViewModel.setOnMessage(::toast)
        orderViewModel.currentOrder().observe(viewLifecycleOwner) {
            // A null order or any other payway starts no payment.
            when (it?.payway()) {
                "wechat" -> payNow(R.string.ib_wechat)
                "alipay" -> payNow(R.string.ib_alipay)
            }
        }
        binding.ibAlipay.setOnClickListener { orderNow("alipay") }
        binding.ibWechat.setOnClickListener { orderNow("wechat") }
        return binding.root
    }

    private fun orderNow(payway: String) {
        orderViewModel.addOrder(
            name, amount, 1, 0, 1, equity.toString(), 0, 0, coupon?.id ?: 0,
            payway, binding.etOrderRemark.text.toString(), 0, null
        )
    }

    private fun payNow(channel: Int) {
        // Returns without starting payment when the fragment has no activity or the order carries
        // no extra.
        activity?.startPayActivity(orderViewModel.currentOrder().value?.extra ?: return, channel) {
            if (it) {
                toast(R.string.toast_order_success)
                // Leaves the screen 1000 ms later, after the success toast has been shown.
                binding.root.postDelayed({ navigateUp() }, 1000)
            }
            // Unpaid: the order stays to be paid and VIP stays off.
            else toast(R.string.tv_not_paid)
        }
    }

    override fun onPause() {
        super.onPause()
        showNavView()
    }

    /**
     * The navigation view stays hidden while this screen is resumed and is shown again in onPause.
     */
    override fun onResume() {
        super.onResume()
        hideNavView()
    }

    override fun onDestroyView() {
        // The current-order observer starts a payment for any order it receives.
        orderViewModel.clearCurrentOrder()
        _binding = null
        super.onDestroyView()
    }
}
