/*
 * Shows the content named by the "id" argument: its first media URL plays in an ExoPlayer owned by
 * the current view, and like, review and share are forwarded to ContentViewModel or to navigation.
 * The contents LiveData drives showContent, and shareInfo drives the share sheet. A new player is
 * made in each onCreateView and released in onDestroyView, so every view gets its media item set
 * afresh.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.ContentInfo
import app.content2.ContentViewModel
import app.pay.shareContent
import app.ui.binding.ContentFragmentBinding
import app.utils.getExoPlayer
import app.utils.playOrPause
import app.utils.toast
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import ship.speak.mobile.R

/**
 * 内容: a content's video through ExoPlayer, with like, review, share and buy.
 */
class ContentFragment : LoginedFragment() {
    /**
     * Stays 0 when the fragment has no "id" argument.
     */
    private var contentId = 0
    private var content: ContentInfo? = null
    private var player: ExoPlayer? = null
    private lateinit var contentViewModel: ContentViewModel

    private var _binding: ContentFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentId = arguments?.getInt("id") ?: 0
        contentViewModel = getProviderFrom(this).get(ContentViewModel::class.java)
        // The contents from this one on; the first of them is this content.
        contentViewModel.find(contentId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContentFragmentBinding.inflate(inflater, container, false)
        contentViewModel.setToastHandler(::toast)
        // The empty listener reacts to no player events; the play button keeps its own icon state.
        player = binding.root.context.getExoPlayer(object : Player.Listener {})
        binding.spvContent.player = player
        // The list may hold other contents too; if this id is absent, nothing is shown.
        contentViewModel.contents.observe(viewLifecycleOwner) { list ->
            list.firstOrNull { it.id == contentId }?.let { showContent(it) }
        }
        contentViewModel.shareInfo.observe(viewLifecycleOwner) { info ->
            if (info == null) return@observe
            activity?.shareContent(info.title, info.content, info.imageUrl, info.url)
            // Cleared because LiveData hands its last value to each new observer, so a recreated
            // view would otherwise share again.
            contentViewModel.clearShareInfo()
        }
        binding.ibPlay.setOnClickListener {
            player?.playOrPause { playing ->
                // playing is the state before the toggle.
                binding.ibPlay.setImageResource(if (playing) R.mipmap.ic_play else R.mipmap.ic_pause)
                // For example, if the player was playing, it is now paused, so the button shows
                // the play icon and label.
                binding.ibPlay.contentDescription = getString(if (playing) R.string.ib_play else R.string.ib_pause)
            }
        }
        binding.btnLike.setOnClickListener { contentViewModel.like(contentId) }
        binding.btnReview.setOnClickListener { navigateWithArgs(R.id.btn_content_review, "id" to contentId) }
        binding.ibShare.setOnClickListener { contentViewModel.share(contentId) }
        // Hidden until showContent learns whether the content has goods.
        binding.ibBuy.visibility = View.GONE
        binding.ibBuy.setOnClickListener { buy() }
        return binding.root
    }

    override fun onDestroyView() {
        contentViewModel.clearMessageHandler()
        // The player is set to null so the play button's lambda does nothing after release.
        player?.release()
        player = null
        _binding = null
        super.onDestroyView()
    }

    private fun showContent(info: ContentInfo) {
        // The media item is set once per player; a later emission (a like) only updates the count.
        if (player?.mediaItemCount == 0) {
            // Only the first URL is used; an empty list leaves the player without a media item.
            info.mediaUrls.firstOrNull()?.let { player?.setMediaItem(MediaItem.fromUri(it)) }
        }
        // Kept so that buy() can read the goods of the content shown.
        content = info
        // For example, with 12 likes the button reads the like label followed by " 12".
        binding.btnLike.text = "${getString(R.string.btn_like)} ${info.likes}"
        // Only a content about goods offers to buy them.
        binding.ibBuy.visibility = if (info.goodsId.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun buy() {
        // Before any content has arrived, a tap does nothing.
        val info = content ?: return
        if (info.isCrowdFunded) {
            // The buy button is visible only when goodsId is non-blank, so the "" fallback is not
            // reached from a tap.
            navigateWithArgs(R.id.btn_crowd_funding_goods, "goodsId" to (info.goodsId ?: ""), "state" to 2)
        } else {
            navigateWithArgs(R.id.btn_goods, "goodsId" to (info.goodsId ?: ""), "shareUrl" to info.goodsUrl)
        }
    }
}
