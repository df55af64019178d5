/*
 * Shows a crowd-funding goods page whose buttons and data loading depend on a state number passed
 * in the arguments. onCreate reads goodsId, shareUrl and state, then asks GoodsViewModel for the
 * matching load. onCreateView observes the detail LiveData to fill the caption, image carousel,
 * media list, prices and a per-second countdown, and observes shareInfo to open the share board.
 * Button visibility is set once from the argument state, while labels and enabled flags follow
 * each detail update. The binding exists only between onCreateView and onDestroyView, so the
 * self-reposting callbacks check _binding before touching views.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.pay.shareContent
import chooser.setImageSource
import app.content.GoodsInfo
import app.content.MediaInfo
import ship.speak.mobile.R
import app.adapters.MediaAdapter
import app.ui.binding.FragmentCrowdFundingGoodsBinding
import app.content2.GoodsViewModel
import app.content2.OrderViewModel
import ship.speak.utils.renderForce
import ship.speak.utils.selectDialog
import ship.speak.utils.showDialog
import app.utils.toast

class CrowdFundingGoodsFragment : LoginedFragment() {
    private var _binding: FragmentCrowdFundingGoodsBinding? = null
    private lateinit var goodsViewModel: GoodsViewModel
    private lateinit var orderViewModel: OrderViewModel
    private var adapter: MediaAdapter? = null
    /**
     * Read from the "state" argument: values 1 to 4 pick which view model call loads the page and
     * which buttons show, while 0 (also the default) loads nothing.
     */
    private var state = 0
    private var goodsId = ""
    private var goodsName = ""
    private var shareUrl = ""

    override fun onPause() {
        super.onPause()
        // Undoes the hideNavView in onResume, so the nav view is hidden only while this page is
        // resumed.
        showNavView()
    }

    /**
     * Throws outside the onCreateView to onDestroyView window, which is why the posted callbacks
     * test _binding first.
     */
    val binding: FragmentCrowdFundingGoodsBinding
        get() = _binding!!

    // Splits the remaining seconds into days, hours and minutes and ticks again every second.
    private fun countDown(seconds: Int, callback: (days: Int, hours: Int, mins: Int) -> Unit) {
        // The chain of postDelayed calls ends here once the view is gone, instead of throwing in
        // the binding getter.
        _binding ?: return
        if (seconds < 0) {
            return
        }
        // Seconds are truncated to whole minutes, e.g. 90061 seconds gives 1501 minutes, then 25
        // hours 1 minute, then 1 day 1 hour 1 minute.
        var (days, hours, mins) = arrayOf(0, 0, seconds / 60)
        if (mins >= 60) {
            hours = mins / 60
            mins %= 60
        }
        if (hours >= 24) {
            days = hours / 24
            hours %= 24
        }

        callback(days,hours,mins)
        // Each tick passes seconds-1, so a start of N makes N+1 callbacks, down to 0, before the
        // negative check stops it.
        binding.tvStatus.postDelayed({
            countDown(seconds-1, callback)
        }, 1000)
    }

    private fun displayImage(goods: GoodsInfo, index: Int) {
        _binding ?: return
        // The tag marks that the image display has already been started; the carousel's own
        // re-posted calls (index above 0) pass.
        if (index == 0 && binding.ivImage.tag != null) return
        binding.ivImage.tag = true
        val paths = arrayOf(
            goods.image1,
            goods.image2,
            goods.image3,
            goods.image4,
            goods.image5
        ).filterNot { it.isBlank() }
        // With no non-blank image nothing is shown, but the tag stays set, so later index-0 calls
        // still return early.
        if (paths.isEmpty()) return
        // Wraps past the last image, so with three paths the shown indices run 0, 1, 2, 0, 1 and
        // so on.
        val pathIndex = if (index >= paths.size) {
            0
        } else index
        // Both sides of the requested size are the view's width.
        binding.ivImage.setImageSource(
            paths[pathIndex],
            binding.ivImage.width to binding.ivImage.width,
            getString(R.string.iv_goods)
        )
        binding.ivImage.postDelayed({
            displayImage(goods, pathIndex + 1)
        }, 1000)
    }

    private fun refund() {
        // Does nothing until detail has loaded with an order that has an id.
        val detail = goodsViewModel.detail.value ?: return
        val orderId = detail.order?.orderId ?: return
        val refundReason = getString(R.string.tv_crowd_funding_refund)
        // The refund amount is the order price, or 0 when the order or its price is missing.
        orderViewModel.addRefundOrder(orderId, refundReason, detail.order?.price ?: 0F, "", false)

        val context = context ?: return
        val view = AppCompatTextView(context)
        view.text = getString(R.string.tv_crowd_funding_refund_tip)
        context.showDialog(
            view,
            R.string.btn_ok
        ) {}
    }

    private fun setMedias(medias: Array<MediaInfo>) {
        // Each detail update builds a new adapter, so the previous one is released first.
        adapter?.release()
        val context = context ?: return
        adapter = MediaAdapter(
            context,
            R.layout.item_media_audio,
            R.layout.item_media_video,
            medias.toList()
        )
        binding.lvMedias.adapter = adapter
        binding.lvMedias.renderForce()
    }

    private fun shareAndAssist() {
        val context = context ?: return
        context.selectDialog(resources.getStringArray(R.array.btn_share_items)) {
            // Item 0 opens the assistance fund page; item 1 requests share info, which the
            // shareInfo observer then shares.
            if (it == 0) {
                navigateWithArgs(R.id.btn_assistance_fund, "goodsId" to goodsId)
            } else if (it == 1) {
                // Dismissing the menu reports -1, which shares nothing.
                goodsViewModel.share(goodsId) { errorCode ->
                    if (errorCode == 2) {
                        // Only error code 2 gets a toast; any other code is silent.
                        toast(R.string.toast_share_timeout)
                    }
                }
            }
        }
    }

    private fun success() {
        val context = context ?: return
        val view = AppCompatTextView(context)
        view.text = getString(R.string.tv_crowd_funding_success, goodsName)
        context.showDialog(
            view,
            R.string.btn_ok
        ) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to "" and 0; with state 0 no load call is made, so detail
        // never arrives.
        goodsId = arguments?.getString("goodsId") ?: ""
        shareUrl = arguments?.getString("shareUrl") ?: ""
        state = arguments?.getInt("state") ?: 0
        goodsViewModel = getProviderFrom(this).get(GoodsViewModel::class.java)
        when (state) {
            1 -> goodsViewModel.beginCrowdFunding(goodsId)
            2 -> goodsViewModel.isCrowdFunding(goodsId)
            3 -> goodsViewModel.loseCrowdFunding(goodsId)
            4 -> goodsViewModel.successCrowdFunding(goodsId)
        }
        // Needed later by onCreateView for the toast callback and by refund.
        orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCrowdFundingGoodsBinding.inflate(layoutInflater, container, false)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view receives the current value again.
        goodsViewModel.detail.observe(viewLifecycleOwner) {
            setCaption(it.goods.name)
            goodsName = it.goods.name
            // Only the first update in this view's lifetime starts the carousel; later updates
            // stop at the tag check.
            displayImage(it.goods, 0)
            setMedias(it.medias)
            binding.richText.text = it.goods.detail
            binding.tvPresentPrice.text = getString(R.string.tv_present_price, it.goods.presentPrice)
            val buy = binding.btnCrowdFundingBuy
            // The label truncates the price to an Int, e.g. 99.9 shows as 99, while the line above
            // uses the unrounded value.
            buy.text = getString(R.string.btn_crowd_funding_buy, it.goods.presentPrice.toInt())
            // Buying is enabled only in state 2 and while the order is unpaid; a missing order
            // counts as unpaid.
            buy.isEnabled = state == 2 && !(it.order?.isPaid ?: false)
            // crowdfundState comes from the loaded goods and is separate from the argument state
            // that chose the buttons.
            when (it.goods.crowdfundState) {
                // A missing countdown becomes 0, which shows zeros once and stops.
                1 -> countDown(it.order?.countdownSeconds ?: 0) { days, hours, mins ->
                    binding.tvStatus.text = getString(R.string.tv_status, days, hours, mins)
                }
                2 -> {
                    binding.tvStatus.text = getString(R.string.tv_status2, it.order?.orderStatus, it.order?.participants ?: 0)
                    countDown(it.order?.countdownSeconds ?: 0) { days, hours, mins ->
                        binding.tvEndTime.text = getString(R.string.tv_status5, days, hours, mins)
                    }
                }
                3 -> {
                    binding.tvStatus.text = getString(R.string.tv_status3)
                    // Refund stays enabled when refundStatus is 0 or missing.
                    binding.btnRefund.isEnabled = (it.order?.refundStatus ?: 0) == 0
                    binding.btnRefund.text = getString(if (it.order?.refundStatus == 0) {
                        R.string.btn_refund
                    } else {
                        R.string.btn_order_complete
                    })
                }
                4 -> {
                    binding.tvStatus.text = getString(R.string.tv_status4, it.order?.orderStatus)
                }
            }
        }
        goodsViewModel.shareInfo.observe(viewLifecycleOwner) {
            it ?: return@observe
            activity?.shareContent(it.title, it.content, it.imageUrl, it.url)
            // Cleared once shared, so a recreated view does not reopen the share board.
            goodsViewModel.clearShareInfo()
        }
        // Paired with clearToastCallback in onDestroyView, so the view model does not keep this
        // fragment's toast after its view is gone.
        orderViewModel.setToastCallback(::toast)
        // In state 1 the share button is shown but disabled; it is enabled only in state 2.
        binding.btnShareAndAssist.isEnabled = state == 2
        binding.btnShareAndAssist.visibility = if (state == 1 || state == 2) {
            View.VISIBLE
        } else View.GONE
        binding.btnRefund.visibility = if (state == 3) View.VISIBLE else View.GONE
        binding.btnSuccess.visibility = if (state == 4) View.VISIBLE else View.GONE
        val buy = binding.btnCrowdFundingBuy
        buy.visibility = if (state == 1 || state == 2) View.VISIBLE else View.GONE
        binding.btnCustomerService.setOnClickListener {
            navigate(R.id.btn_chat)
        }
        binding.btnShareAndAssist.setOnClickListener {
            shareAndAssist()
        }
        buy.setOnClickListener {
            // goodsName is still empty if detail has not arrived yet.
            navigateWithArgs(R.id.btn_crowd_funding_order, "goodsId" to goodsId, "name" to goodsName, "shareUrl" to shareUrl)
        }
        binding.btnSuccess.setOnClickListener {
            success()
        }
        binding.btnRefund.setOnClickListener {
            refund()
        }
        return binding.root
    }

    override fun onDestroy() {
        // The adapter outlives view recreation; besides setMedias, it is released only here.
        adapter?.release()
        adapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        orderViewModel.clearToastCallback()
        // With _binding null, any pending countDown or displayImage post returns at its guard.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        hideNavView()
    }
}
