/*
 * Lets a user pick a video, uploads it and a 480×640 thumbnail of it through UploadViewModel, and
 * then posts the content through ContentViewModel. Upload progress flows from
 * uploadViewModel.progress into the waiting dialog. The chooser and the dialog are set up in
 * onCreateView and released in onDestroyView. Posting uses the uploaded URL rather than the local
 * file, so comeOut refuses until the video upload's reply has arrived.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.content2.ContentViewModel
import app.ui.binding.FragmentComeOutVideoBinding
import app.utils.toast
import chooser.ProgressWaitingField
import chooser.VideoChooserField
import chooser.setVideoThumbnailSource
import chooser.toFile
import ship.speak.mobile.R
import ship.speak.mobile.models.UploadViewModel
import ship.speak.utils.showDialog
import ship.speak.widget.ProgressWaitingDialog
import ship.speak.widget.VideoChooserDialog

/**
 * 发布视频 (verified customer service only, as HomeActivity checks): the video is chosen and
 * uploaded with its first frame as the cover, then the content is posted.
 */
class ComeOutVideoFragment : LoginedFragment(), ProgressWaitingDialog, VideoChooserDialog {
    private var _binding: FragmentComeOutVideoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Required by the ProgressWaitingDialog and VideoChooserDialog interfaces this fragment
     * implements.
     */
    override lateinit var progressWaitingField: ProgressWaitingField
    override lateinit var videoChooserField: VideoChooserField

    private lateinit var uploadViewModel: UploadViewModel
    private lateinit var contentViewModel: ContentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before onCreateView observes them.
        uploadViewModel = getProviderFrom(this)[UploadViewModel::class.java]
        contentViewModel = getProviderFrom(this)[ContentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentComeOutVideoBinding.inflate(inflater, container, false)
        uploadViewModel.progress.observe(viewLifecycleOwner) {
            updateProgressWaiting(it.first, it.second)
        }
        contentViewModel.observeToasts { toast(it) }

        initProgressWaiting(context)
        // A chosen video is uploaded, and its first frame becomes the cover.
        initVideoChooser(this) { file ->
            if (file == null) return@initVideoChooser
            // The video upload and the cover upload run independently, so either URL may arrive
            // first.
            uploadViewModel.uploadVideo(file)
            binding.ivCover.setVideoThumbnailSource(file.absolutePath, 480 to 640, getString(R.string.iv_cover)) {
                // The thumbnail is written to a file and uploaded as the cover.
                uploadViewModel.uploadCover(it.toFile())
            }
        }
        binding.ibSelectVideo.setOnClickListener { showVideoChooser() }
        binding.btnComeOut.setOnClickListener { comeOut() }
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the content model's work before the chooser, the dialog and the binding are
        // released.
        contentViewModel.stop()
        releaseVideoChooser()
        releaseProgressWaiting()
        _binding = null
        super.onDestroyView()
    }

    private fun comeOut() {
        val title = binding.etTitle.text?.toString()
        // Goods, intro and URL fall back to empty strings; only the title can make the post fail.
        val goods = binding.etGoods.text?.toString() ?: ""
        val intro = binding.etIntro.text?.toString() ?: ""
        val url = binding.etGoodsUrl.text?.toString() ?: ""
        // The second part of the pair is the URL the upload returned, not the local file.
        val video = uploadViewModel.chosenVideo.value?.second
        // A title and an uploaded video are needed.
        if (title.isNullOrBlank() || video == null) {
            toast(R.string.toast_invalid_content)
            return
        }
        contentViewModel.addContent(
            title, goods, intro, url,
            "video/*", uploadViewModel.coverUrl.value, arrayOf(video)
        ) {
            // The reply can come after the fragment is detached; with no context, neither the
            // dialog nor the navigation happens.
            context?.let { ctx ->
                ctx.showDialog(AppCompatTextView(ctx).apply {
                    text = getString(R.string.tv_video_submited)
                }, R.string.btn_ok) {
                    // The editor closes only once the user confirms the dialog.
                    navigateUp()
                }
            }
        }
    }
}
