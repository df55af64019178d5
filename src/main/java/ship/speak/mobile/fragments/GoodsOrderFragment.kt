/*
 * Runs a goods checkout screen: it loads the goods detail, builds specification radio buttons,
 * lists the user's addresses and usable coupons, prices the order and starts payment. Loading is
 * chained: onCreate requests the detail, the detail observer requests addresses, and the address
 * observer requests coupons, so each step waits on the one before. Unit prices, express fee, the
 * selected address and the coupon are kept in fields that the computed amount properties read, and
 * updateCoupons recomputes the display after any of them changes. A pay button calls orderNow, and
 * the currentOrder observer then opens the payment channel that matches the order's payway.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import adapters.AddressAdapter
import chooser.setImageSource
import app.kvstore.ThreadPools
import app.pay.startPayActivity
import app.content.AddressInfo
import app.content.CouponInfo
import app.content.GoodsSpecificationInfo
import ship.speak.mobile.R
import app.ui.binding.GoodsOrderBinding
import ship.speak.mobile.models.CouponViewModel
import app.content2.GoodsViewModel
import app.content2.OrderViewModel
import app.content2.UserViewModel
import ship.speak.utils.debugLog
import ship.speak.utils.setOnItemSelectedListener
import app.utils.toast

class GoodsOrderFragment : LoginedFragment() {
    private var specificationName: String? = null
    private var _binding: GoodsOrderBinding? = null
    private lateinit var userViewModel: UserViewModel
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var goodsViewModel: GoodsViewModel
    private lateinit var couponViewModel: CouponViewModel
    private var addressInfo: AddressInfo? = null

    /**
     * Stay zero until the goods detail or a checked specification sets them.
     */
    private var vipPrice = 0f
    private var presentPrice = 0f
    private var expressPrice = 0f
    private var coupon: CouponInfo? = null
    private var name = ""
    private var subcategoryId = ""
    private var goodsId = ""

    /**
     * The nav view is hidden only while this screen is resumed and is restored on pause.
     */
    override fun onPause() {
        super.onPause()
        showNavView()
    }

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * VIP members (level above zero) are charged the VIP total, everyone else the present total.
     */
    private val currentAmount get() = if (ThreadPools.vipLevel() > 0) vipAmount else presentAmount

    // Express price of the first region that matches the selected address
    private fun getExpressPrice(): Pair<String, Float>? {
        val info =
            goodsViewModel.detail.value ?: return null
        info.farPlaces.let {
            for (item in it) {
                // With no address selected, no region can match and the result is null.
                if (addressInfo == null) continue
                // A match means the region's province text appears in the address's province or
                // city, and the first matching region in farPlaces wins.
                if (addressInfo!!.province().contains(item.province()) ||
                    addressInfo!!.city().contains(item.province())
                ) return item.province() to item.expressPrice()
            }
        }
        return null
    }

    private val orderDescription
        get() : String = "${name}X${binding.enOrderCount.number}".let {
            if (specificationName.isNullOrBlank()) it
            else it + "： " + specificationName
        }

    /**
     * Total is count times unit price plus express fee minus the coupon amount, floored at 0.01.
     * For example, count 2 at 10 with express 5 and a 30 coupon gives 25 - 30 = -5, so 0.01 is
     * charged.
     */
    private val presentAmount get() = (coupon?.amount() ?: 0f).let { if ((binding.enOrderCount.number * presentPrice + expressPrice - it) > 0) (binding.enOrderCount.number * presentPrice + expressPrice - it) else .01f }

    private val vipAmount get() = (coupon?.amount() ?: 0f).let { if ((binding.enOrderCount.number * vipPrice + expressPrice - it) > 0) (binding.enOrderCount.number * vipPrice + expressPrice - it) else .01f }

    private fun orderNow(
        goodsId: String,
        payway: String,
        specificationId: Int,
        shareUrl: String
    ) {
        // Requires a selected address, and also a specification (id 1 or higher) whenever the
        // goods offers specification buttons.
        if (addressInfo == null) return toast(R.string.toast_require_address)
        val addressId = addressInfo!!.id()
        if (binding.rgSpecifications.childCount > 0 && specificationId < 1) return toast(R.string.toast_require_specification)
        // The created order is not returned here; it arrives through the currentOrder observer set
        // in onCreateView, which starts payment.
        orderViewModel.addOrder(
            binding.tvOrderDescription.text.toString(),
            currentAmount,
            binding.enOrderCount.number,
            addressId,
            0,
            goodsId,
            specificationId,
            0,
            coupon?.id() ?: 0,
            payway,
            binding.etOrderRemark.text.toString(),
            0, shareUrl
        )
    }

    private fun payFinish() {
        toast(R.string.toast_order_success)
        // Waits a second before leaving so the success toast can be seen.
        binding.root.postDelayed({ navigateUp() }, 1000)
    }

    private fun payNow(channel: Int) {
        // Does nothing when there is no current order or it has no extra payload; channel is a
        // string resource id passed through to the pay activity.
        activity?.startPayActivity(
            orderViewModel.currentOrder().value?.extra ?: return,
            channel
        ) {
            if (it) payFinish()
            // Unpaid: the order stays to be paid.
            else toast(R.string.tv_not_paid)
        }
    }

    private fun updateCoupons() {
        // Clears the coupon first, so currentAmount in the threshold check below is the total
        // without any discount.
        coupon = null
        val items: List<CouponInfo>
        try {
            // A coupon qualifies when usable, unused, its threshold is met by the undiscounted
            // total, and it has no subcategory or one starting with this goods' subcategoryId.
            items = couponViewModel.coupons().value?.filter {
                it.isUsable() && currentAmount >= it.threshold && !it.isUsed && (it.subcategoryId == null || it.subcategoryId!!.startsWith(
                    subcategoryId
                ))
            } ?: emptyList()
        } catch (e: UninitializedPropertyAccessException) {
            // On this exception the coupon stays cleared and the views keep their previous text.
            debugLog(e)
            return
        }
        if (items.isEmpty()) {
            binding.tvNoCoupons.visibility = View.VISIBLE
            binding.snCoupon.visibility = View.GONE
            binding.tvOrderPrice.text = getString(R.string.tv_order_price, currentAmount)
            updateVipTip()
        } else {
            binding.tvNoCoupons.visibility = View.GONE
            binding.snCoupon.visibility = View.VISIBLE
            val context = binding.snCoupon.context ?: return
            binding.snCoupon.adapter = ArrayAdapter(
                context,
                android.R.layout.simple_dropdown_item_1line,
                items.map { it.name }
            )
            // Choosing a coupon stores it and reprices, so the shown price reflects the discount.
            binding.snCoupon.setOnItemSelectedListener {
                coupon = items[it]
                binding.tvOrderPrice.text = getString(R.string.tv_order_price, currentAmount)
                updateVipTip()
            }
            // Makes the first qualifying coupon the default selection.
            binding.snCoupon.setSelection(0)
        }
    }

    private fun updateVipTip() {
        binding.tvPriceTip.text =
            if (ThreadPools.vipLevel() > 0) getString(R.string.tv_price_tip_vip, presentAmount - vipAmount) else getString(
                R.string.tv_price_tip,
                currentAmount,
                presentAmount - vipAmount
            )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once here; shareUrl and specification_id are read in onCreateView
        // instead.
        specificationName = arguments?.getString("specification_name")
        goodsId = arguments?.getString("goodsId") ?: ""
        name = arguments?.getString("name") ?: ""
        goodsViewModel = getProviderFrom(this).get(GoodsViewModel::class.java)
        userViewModel = getProviderFrom(this).get(UserViewModel::class.java)
        orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
        couponViewModel = getProviderFrom(this).get(CouponViewModel::class.java)
        // Starts the load chain; the detail observer in onCreateView continues it.
        goodsViewModel.loadDetail(goodsId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val shareUrl = arguments?.getString("shareUrl") ?: ""
        // A local var captured by the listeners below: the radio listener updates it, and the pay
        // buttons read the latest value at click time.
        var specificationId = arguments?.getInt("specification_id") ?: 0
        _binding = GoodsOrderBinding.inflate(inflater, container, false)
        binding.btnManage.setOnClickListener { navigate(R.id.btn_address) }
        binding.tvOrderDescription.text = orderDescription
        val onCountChange = {
            binding.tvOrderDescription.text = orderDescription
            updateCoupons()
        }
        // Run once so the description and price are set before any count change.
        onCountChange()
        binding.enOrderCount.onChange = onCountChange
        binding.rgSpecifications.setOnCheckedChangeListener { group, checkedId ->
            val item =
                group.findViewById<RadioButton>(checkedId)?.tag as GoodsSpecificationInfo?
                    ?: return@setOnCheckedChangeListener
            // A specification's prices replace the goods' base prices set by the detail observer.
            presentPrice = item.presentPrice()
            vipPrice = item.vipPrice()
            specificationId = item.id()
            specificationName = item.name()
            binding.tvOrderDescription.text = orderDescription
            updateCoupons()
        }
        binding.tvPriceTip.setOnClickListener {
            navigate(R.id.btn_vip)
        }
        couponViewModel.coupons().observe(viewLifecycleOwner) {
            updateCoupons()
        }
        goodsViewModel.detail.observe(viewLifecycleOwner) {
            // Addresses are loaded only after the detail arrives, and the address observer in turn
            // loads coupons.
            userViewModel.loadAddresses()
            val context = this.context ?: return@observe
            subcategoryId = it.goods().subcategoryId()
            name = it.goods().name()
            binding.tvOrderDescription.text = orderDescription
            binding.ivGoods.setImageSource(it.goods().image1(), 200 to 200, null)
            vipPrice = it.goods().vipPrice()
            presentPrice = it.goods().presentPrice()
            // Clears old buttons so a repeated detail emission does not duplicate specifications.
            binding.rgSpecifications.removeAllViews()
            it.specifications().forEach { item ->
                binding.rgSpecifications.addView(RadioButton(context).apply {
                    // The button id is the specification id, so check() and the checked listener
                    // can map between them.
                    id = item.id()
                    text = item.name()
                    setTextColor(resources.getColorStateList(R.drawable.ic_specification))
                    buttonTintList = resources.getColorStateList(R.drawable.ic_specification)
                    tag = item
                })
                // Pre-checks the specification passed in the arguments once its button is in the
                // group, so the checked-change listener finds it.
                if (specificationId == item.id()) binding.rgSpecifications.check(item.id())
            }
        }
        userViewModel.addressList().observe(viewLifecycleOwner) { addresses ->
            updateCoupons()
            couponViewModel.loadCoupons()
            val context = this.context ?: return@observe
            binding.snAddress.adapter = AddressAdapter(
                context,
                R.layout.item_address,
                addresses.toList()
            )
            // Each address choice recomputes the express fee, which goes to zero with empty text
            // when no region matches, then reprices through updateCoupons.
            binding.snAddress.setOnItemSelectedListener {
                addressInfo = addresses[it]
                getExpressPrice().let {
                    if (it == null) {
                        expressPrice = 0f
                        binding.tvOrderExpressPrice.text = null
                    } else {
                        expressPrice = it.second
                        binding.tvOrderExpressPrice.text =
                            getString(R.string.tv_express_price, it.first, it.second)
                    }
                }
                updateCoupons()
            }
        }
        orderViewModel.setOnMessage(::toast)
        orderViewModel.currentOrder().observe(viewLifecycleOwner) {
            // Only wechat and alipay orders start payment; any other or null payway is ignored.
            when (it?.payway()) {
                "wechat" -> payNow(R.string.ib_wechat)
                "alipay" -> payNow(R.string.ib_alipay)
            }
        }
        binding.ibAlipay.setOnClickListener { orderNow(goodsId, "alipay", specificationId, shareUrl) }
        binding.ibWechat.setOnClickListener { orderNow(goodsId, "wechat", specificationId, shareUrl) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        hideNavView()
    }

    override fun onDestroyView() {
        // The order is cleared so that an observer attached when the view is created again does
        // not get the old order and reopen payment.
        orderViewModel.clearCurrentOrder()
        // binding throws after this point.
        _binding = null
        super.onDestroyView()
    }
}
