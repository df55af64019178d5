/*
 * Shows an order form for one goods item, lets the user pick a specification and a delivery
 * address, places the order and then hands it to a payment screen. onCreate reads the goods id,
 * name and specification from the arguments and asks the goods view model for details.
 * onCreateView adds observers that fill in the image, price, specification buttons and address
 * spinner as that data arrives. A pay button calls orderNow, which checks the input and adds the
 * order; the currentOrder observer then calls payNow, and a successful payment goes through
 * payFinish back to the previous screen. presentPrice, specificationName and addressInfo are
 * shared by these listeners and change as the user picks options.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import adapters.AddressAdapter
import ship.speak.InformalApi
import chooser.setImageSource
import app.pay.startPayActivity
import app.content.AddressInfo
import app.content.GoodsSpecificationInfo
import ship.speak.mobile.R
import app.ui.binding.FragmentCrowdFundingOrderBinding
import app.content2.GoodsViewModel
import app.content2.OrderViewModel
import app.content2.UserViewModel
import ship.speak.utils.runOnMain
import ship.speak.utils.setOnItemSelectedListener
import app.kvstore.ThreadPools
import app.utils.toast

class CrowdFundingOrderFragment: LoginedFragment() {

    private var _binding: FragmentCrowdFundingOrderBinding? = null
    /**
     * Throws while _binding is null, that is after onDestroyView; asynchronous callbacks must test
     * _binding first, as updatePrice does.
     */
    private val binding: FragmentCrowdFundingOrderBinding
        get() = _binding!!

    private var goodsId = ""
    /**
     * Starts as the goods price, is replaced by the chosen specification's price, then by the
     * queried amount; this is the price sent with the order.
     */
    private var presentPrice = 0f
    private var name = ""
    private var specificationName: String? = null

    private lateinit var goodsViewModel: GoodsViewModel
    private lateinit var userViewModel: UserViewModel

    private lateinit var orderViewModel: OrderViewModel
    private var addressInfo: AddressInfo? = null

    /**
     * With name "Tea" and specification "500g" this gives "Tea： 500g" with a full-width colon; a
     * null or blank specification gives just "Tea".
     */
    private fun getOrderDescription() = if (specificationName.isNullOrBlank()) name else "$name： $specificationName"

    override fun onPause() {
        super.onPause()
        // Paired with hideNavView in onResume, so the navigation view stays hidden only while this
        // screen is resumed.
        showNavView()
    }

    private fun orderNow(goodsId: String, payway: String, specificationId: Int, shareUrl: String) {
        val addressId = this.addressInfo?.id
        if (addressId == null) {
            toast(R.string.toast_require_address)
            return
        }

        // A specification is required only when the group holds buttons, that is when the goods
        // has specifications; an id below 1, such as the default 0 from the arguments, counts as
        // none chosen.
        if (binding.rgSpecifications.childCount > 0 && specificationId < 1) {
            toast(R.string.toast_require_specification)
            return
        }

        // The description comes from the text view, which holds getOrderDescription's result. No
        // payment starts here; it starts when the order reaches the currentOrder observer.
        orderViewModel.addOrder(binding.tvOrderDescription.text.toString(),
            presentPrice,
            1,
            addressId = addressId,
            0,
            goodsId = goodsId,
            specificationId = specificationId,
            0,
            couponId = 0,
            payway,
            binding.etOrderRemark.text.toString(),
            0,
            shareUrl)
    }

    private fun payFinish() {
        toast(R.string.toast_order_success)
        // The 1000 ms delay leaves the toast visible before the screen closes.
        binding.root.postDelayed({navigateUp()}, 1000)
    }

    private fun payNow(paywayResId: Int) {
        val activity = activity ?: return
        val order = orderViewModel.currentOrder.value ?: return
        // Nothing happens if the order has no extra; a failed payment leaves the user on the form.
        activity.startPayActivity(order.extra ?: return, paywayResId) { ok ->
            if (ok) {
                payFinish()
            }
        }
    }

    private fun updatePrice() {
        binding.tvOrderPrice.text = getString(R.string.tv_order_price, presentPrice)

        // The base price is shown at once, then replaced on the main thread by the amount the
        // query returns, if the screen is still shown.
        InformalApi.queryPaymentAmount(presentPrice, goodsId, ThreadPools.executor()) { amount ->
            runOnMain {
                presentPrice = amount
                _binding ?: return@runOnMain
                binding.tvOrderPrice.text = getString(R.string.tv_order_price, presentPrice)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        goodsId = arguments?.getString("goodsId") ?: ""
        name = arguments?.getString("name") ?: ""
        specificationName = arguments?.getString("specification_name")

        goodsViewModel = getProviderFrom(owner = this)[GoodsViewModel::class.java]
        userViewModel = getProviderFrom(owner = this)[UserViewModel::class.java]
        orderViewModel = getProviderFrom(owner = this)[OrderViewModel::class.java]

        goodsViewModel.isCrowdFunding(goodsId)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val shareUrl = arguments?.getString("shareUrl") ?: ""
        // A var captured by the listeners below, so the pay buttons send the latest checked
        // specification; a missing argument gives 0.
        var specificationId = arguments?.getInt("specification_id") ?: 0

        _binding = FragmentCrowdFundingOrderBinding.inflate(inflater, container, false)
        binding.btnManage.setOnClickListener { navigate(R.id.btn_address) }

        binding.tvOrderDescription.text = getOrderDescription()

        binding.rgSpecifications.setOnCheckedChangeListener { rg, checkedId ->
            val specification = (rg.findViewById<RadioButton?>(checkedId)?.tag as GoodsSpecificationInfo?) ?: return@setOnCheckedChangeListener
            presentPrice = specification.presentPrice
            specificationId = specification.id
            specificationName = specification.name
            binding.tvOrderDescription.text = getOrderDescription()
            updatePrice()
        }

        // Each detail update reloads the addresses and rebuilds the buttons; removeAllViews keeps
        // them from being added twice.
        goodsViewModel.detail.observe(viewLifecycleOwner) { goodsDetail ->
            userViewModel.loadAddresses()

            val ctx = context ?: return@observe
            name = goodsDetail.goods.name
            binding.tvOrderDescription.text = getOrderDescription()
            binding.ivGoods.setImageSource(goodsDetail.goods.image1, 200 to 200, null)
            presentPrice = goodsDetail.goods.presentPrice

            updatePrice()

            binding.rgSpecifications.removeAllViews()
            for (specification in goodsDetail.specifications) {
                binding.rgSpecifications.addView(RadioButton(ctx).apply {
                    // The button id equals the specification id, so the checked id leads back to
                    // the specification's button.
                    id = specification.id
                    text = specification.name
                    setTextColor(resources.getColorStateList(R.drawable.ic_specification))
                    setButtonTintList(resources.getColorStateList(R.drawable.ic_specification))
                    // The tag is set inside apply before addView runs, so when the group reports
                    // this preselected button as checked, the listener can already read its
                    // specification and update the price.
                    if (specificationId == specification.id) {
                        this.isChecked = true
                    }
                    tag = specification
                })
            }
        }
        userViewModel.addressInfo.observe(viewLifecycleOwner) { addresses ->
            val ctx = context ?: return@observe
            binding.snAddress.setAdapter(AddressAdapter(ctx, R.layout.item_address, addresses.toList()))
            binding.snAddress.setOnItemSelectedListener {
                // addressInfo is set only here, so orderNow refuses to order until the user has
                // chosen an address.
                addressInfo = addresses[it]
                binding.tvOrderPrice.text = getString(R.string.tv_order_price, presentPrice)
            }
        }
        // Order errors show as toasts until onDestroyView removes the listener.
        orderViewModel.setOnErrorListener(::toast)
        // Only "wechat" and "alipay" start a payment; a null order or any other payway is ignored.
        orderViewModel.currentOrder.observe(viewLifecycleOwner) { order ->
            when (order?.payway) {
                "wechat" -> payNow(R.string.ib_wechat)
                "alipay" -> payNow(R.string.ib_alipay)
            }
        }

        binding.ibAlipay.setOnClickListener {
            orderNow(goodsId, "alipay", specificationId, shareUrl)
        }
        binding.ibWechat.setOnClickListener {
            orderNow(goodsId, "wechat", specificationId, shareUrl)
        }

        return binding.root
    }

    override fun onDestroyView() {
        orderViewModel.removeOnErrorListener()
        // The current-order observer starts a payment for any order it receives, so the order is
        // cleared when the view goes; otherwise coming back from the address screen pays again.
        orderViewModel.clearCurrentOrder()
        // Cleared last, after the listener and order are removed, so later callbacks see no
        // binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        hideNavView()
    }
}
