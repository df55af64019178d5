/*
 * Shows a share screen where five buttons share one click handler that turns the clicked view id
 * into a share platform. For each click it fetches fresh sharing content for the current user,
 * then passes it to the activity's share helper on the main thread. Two other buttons open a
 * reward-rules dialog and navigate to the reward details. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.kvstore.ThreadPools
import app.pay.SharePlatform
import app.pay.shareContentDirectly
import ship.speak.InformalApi
import ship.speak.mobile.R
import app.ui.binding.FragmentShareAppBinding
import ship.speak.utils.runOnMain
import ship.speak.utils.showDialog

/** Share the app through several channels and show the reward rules and details. */
class ShareAppFragment : LoginedFragment(), View.OnClickListener {
    /**
     * Holds the view binding only while the view exists; it is cleared in onDestroyView so
     * destroyed views are not kept.
     */
    private var _binding: FragmentShareAppBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentShareAppBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShareAppBinding.inflate(inflater, container, false)

        binding.apply {
            // All five buttons use this fragment as their listener, so onClick tells them apart by
            // view id.
            arrayOf(btnShareToQq, btnShareToQzone, btnShareToWeixin, btnShareToWechatMoments, btnCopyLink)
                .forEach { it.setOnClickListener(this@ShareAppFragment) }
            btnRewardRules.setOnClickListener { rewardRules() }
            btnRewardDetail.setOnClickListener { navigate(R.id.btn_reward_detail) }
        }
        return binding.root
    }

    override fun onClick(v: View?) {
        // Any other id, including a null view, falls to COPY_LINK, so the copy-link button relies
        // on the else branch.
        val target = when (v?.id) {
            R.id.btn_share_to_qq -> SharePlatform.QQ
            R.id.btn_share_to_qzone -> SharePlatform.QZONE
            R.id.btn_share_to_weixin -> SharePlatform.WEIXIN
            R.id.btn_share_to_wechat_moments -> SharePlatform.WECHAT_MOMENTS
            else -> SharePlatform.COPY_LINK
        }
        // Content is requested again on every click; the UI work in the callback is wrapped in
        // runOnMain.
        InformalApi.queryNewSharingCode(ThreadPools.userId) { resp ->
            runOnMain {
                // If the fragment is detached when the response arrives, activity is null and the
                // share is skipped.
                activity?.shareContentDirectly(target, resp.title, resp.content, resp.imageUrl, resp.shareUrl)
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /** Popup dialogue for `Reward rules` */
    private fun rewardRules() {
        // Shows nothing when the fragment is not attached to a context.
        val ctx = context ?: return
        ctx.showDialog(
            AppCompatTextView(ctx).apply {
                text = getString(R.string.tv_reward_rules)
            },
            R.string.btn_ok,
        ) { }
    }
}
