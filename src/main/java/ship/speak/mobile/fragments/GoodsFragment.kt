/*
 * Shows one goods from the GoodsViewModel. onCreate reads the "goodsId" and "shareUrl" arguments,
 * asks the view model for the detail and records the visit before any view exists. Each view then
 * observes the detail and the share info and sends the collect and share taps back to the view
 * model. The toast callback is set with each view and cleared with it. Buy reads the latest detail
 * value, so it does nothing until a detail has arrived.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import app.content.GoodsInfo
import app.content.MediaInfo
import app.content2.GoodsViewModel
import app.pay.shareContent
import app.ui.binding.GoodsBinding
import app.utils.toast
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.utils.selectDialog
import ship.speak.utils.toGoodlyString

/**
 * A goods: its images, prices, sales and rich-text detail, with collect, share, customer service
 * and buy. Opening it adds the goods to the browsing records.
 */
class GoodsFragment : LoginedFragment() {
    private var _binding: GoodsBinding? = null
    private val binding get() = _binding!!
    private lateinit var goodsViewModel: GoodsViewModel
    /**
     * An empty id, when the argument is missing, is still passed to loadDetail and
     * updateBrowsingRecord.
     */
    private var goodsId = ""
    private var shareUrl = ""
    /**
     * Kept on the fragment rather than the view, so a recreated view opens on the image that was
     * last shown.
     */
    private var imageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsId = arguments?.getString("goodsId") ?: ""
        shareUrl = arguments?.getString("shareUrl") ?: ""
        goodsViewModel = getProviderFrom(this).get(GoodsViewModel::class.java)
        goodsViewModel.loadDetail(goodsId)
        goodsViewModel.updateBrowsingRecord(goodsId)
    }

    /**
     * Blank paths are dropped, so indices count only the images that are set: with image2 blank
     * and the other four set, index 3 is image5.
     */
    private fun images(goods: GoodsInfo) =
        arrayOf(goods.image1, goods.image2, goods.image3, goods.image4, goods.image5).filterNot { it.isBlank() }

    // Shows the image at index, wrapping back to the first after the last.
    private fun showImage(goods: GoodsInfo, index: Int) {
        val paths = images(goods)
        if (paths.isEmpty()) return
        // Only overflow wraps: with 3 images, a tap at index 2 asks for 3 and shows index 0 again.
        imageIndex = if (index >= paths.size) 0 else index
        binding.ivImage.setImageSource(paths[imageIndex], 600 to 600, getString(R.string.iv_goods))
    }

    private fun setMedias(medias: Array<MediaInfo>) {
        val context = context ?: return
        // Layout 0 is never inflated, because getView builds or reuses its own image views.
        binding.lvMedias.adapter = object : ArrayAdapter<MediaInfo>(context, 0, medias) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is reused as it is; a new one keeps its image's aspect ratio
                // through adjustViewBounds.
                val view = convertView as AppCompatImageView? ?: AppCompatImageView(context).apply {
                    adjustViewBounds = true
                }
                getItem(position)?.let { view.setImageSource(it.url, 600 to 600, it.name) }
                return view
            }
        }
    }

    // Without specifications the order form opens at once; otherwise the chosen one goes with it.
    private fun buy() {
        val detail = goodsViewModel.detail.value ?: return
        val name = detail.goods.name
        val specifications = detail.specifications
        if (specifications.isEmpty()) {
            navigateWithArgs(R.id.btn_goods_order, "goodsId" to goodsId, "name" to name, "shareUrl" to shareUrl)
            return
        }
        val context = context ?: return
        // The callback gets the position of the chosen name, and getOrNull ignores a position
        // outside the list.
        context.selectDialog(specifications.map { it.name }.toTypedArray()) {
            val item = specifications.getOrNull(it) ?: return@selectDialog
            navigateWithArgs(
                R.id.btn_goods_order,
                "goodsId" to goodsId,
                "name" to name,
                "shareUrl" to shareUrl,
                "specification_name" to item.name,
                "specification_id" to item.id
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GoodsBinding.inflate(inflater, container, false)
        goodsViewModel.detail.observe(viewLifecycleOwner) {
            val goods = it.goods
            setCaption(goods.name)
            showImage(goods, imageIndex)
            // Replaced on every detail update, so a tap always cycles the images of the latest
            // goods.
            binding.ivImage.setOnClickListener { showImage(goods, imageIndex + 1) }
            binding.tvPresentPrice.text = "￥" + goods.presentPrice.toGoodlyString(2)
            binding.tvVipPrice.text = getString(R.string.tv_vip_price) + "￥" + goods.vipPrice.toGoodlyString(2)
            binding.tvSalesCount.text = getString(R.string.tv_sales_count) + " " + goods.sales
            binding.tvRoyaltyAmount.text = getString(R.string.tv_royalty_amount) + " ￥" + goods.royaltyAmount.toGoodlyString(2)
            binding.tvCreditExchange.visibility = if (goods.canCreditExchange) View.VISIBLE else View.GONE
            binding.richText.text = goods.detail
            setMedias(it.medias)
        }
        goodsViewModel.shareInfo.observe(viewLifecycleOwner) {
            it ?: return@observe
            activity?.shareContent(it.title, it.content, it.imageUrl, it.url)
            // Cleared so a recreated view does not open the share board again.
            goodsViewModel.clearShareInfo()
        }
        // Paired with clearToastCallback in onDestroyView, so each view registers and releases the
        // callback once.
        goodsViewModel.setToastCallback(::toast)
        binding.btnCollect.setOnClickListener { goodsViewModel.collect(goodsId) }
        binding.btnShare.setOnClickListener { goodsViewModel.share(goodsId) }
        binding.btnCustomerService.setOnClickListener { navigate(R.id.btn_chat) }
        binding.btnBuy.setOnClickListener { buy() }
        return binding.root
    }

    override fun onDestroyView() {
        goodsViewModel.clearToastCallback()
        _binding = null
        super.onDestroyView()
    }
}
