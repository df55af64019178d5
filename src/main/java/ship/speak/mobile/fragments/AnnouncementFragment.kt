/*
 * Shows one announcement built from its navigation arguments (title, creation time, rich-text
 * content). When a goods id is present it adds a buy button that opens either the crowd-funding
 * goods screen or the regular goods screen. The arguments are read once in onCreateView into
 * fields that the click handler reads later. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ship.speak.mobile.R
import app.ui.binding.FragmentAnnouncementBinding

class AnnouncementFragment : BaseFragment() {

    private var binding: FragmentAnnouncementBinding? = null

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView.
     */
    private val mBinding get() = binding!!

    private var goodsId = ""
    private var shareUrl = ""
    private var isCrowdFunded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentAnnouncementBinding.inflate(inflater, container, false)

        val args = arguments
        if (args != null) {
            // A missing title falls back to the navigation label string.
            mBinding.tvTitle.text = args.getString("title") ?: getString(R.string.nav_announcement)
            mBinding.tvCreatedTime.text = args.getString("createdTime") ?: ""
            mBinding.richText.setContent(args.getString("content") ?: "")
            goodsId = args.getString("goodsId") ?: ""
            shareUrl = args.getString("shareUrl") ?: ""
            // The flag arrives as a string, and only exactly "1" counts as true, so "0", "true" or
            // a missing value all give false.
            isCrowdFunded = args.getString("isCrowdFunded") == "1"
        }

        // A blank id such as "" or "  " means there is nothing to buy, so the button is hidden.
        mBinding.btnBuy.visibility = if (goodsId.isBlank()) View.GONE else View.VISIBLE

        mBinding.btnBuy.setOnClickListener { onActionClick() }

        return mBinding.root
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not keep a destroyed view alive.
        binding = null
        super.onDestroyView()
    }

    private fun onActionClick() {
        // The crowd-funding route passes a fixed state value instead of the share URL.
        if (isCrowdFunded) {
            // 众筹商品
            navigateWithArgs(R.id.btn_crowd_funding_goods,
                "goodsId" to goodsId,
                "state" to 2
            )
        } else {
            // 普通商品
            navigateWithArgs(R.id.btn_goods,
                "goodsId" to goodsId,
                "shareUrl" to shareUrl
            )
        }
    }
}
