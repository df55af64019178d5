/*
 * Runs the screen where a logged-in user picks an audio file, uploads it, previews it and submits
 * it as content. The view models are fetched in onCreate, so they already exist when onCreateView
 * wires observers to them. Picking happens through the audio chooser, which opens as soon as the
 * view is built. Upload progress feeds the waiting dialog, and each chosen audio replaces the
 * preview player. The submit button sends the form fields and the chosen audio's path to the
 * content view model, and onDestroyView releases the player, binding and both helpers.
 */
package ship.speak.mobile.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import ship.speak.mobile.R
import app.ui.binding.FragmentComeOutAudioBinding
import app.content2.ContentViewModel
import ship.speak.mobile.models.UploadViewModel
import ship.speak.utils.showDialog
import chooser.AudioChooserDialog
import chooser.AudioChooserField
import ship.speak.widget.ProgressWaitingDialog
import chooser.ProgressWaitingField
import app.utils.toast

class ComeOutAudioFragment: LoginedFragment(), ProgressWaitingDialog,
    AudioChooserDialog {

    private var _binding: FragmentComeOutAudioBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override lateinit var progressWaitingField: ProgressWaitingField
    override lateinit var audioChooserField: AudioChooserField

    private lateinit var uploadViewModel: UploadViewModel
    private lateinit var contentViewModel: ContentViewModel

    /**
     * Stays null until an audio is chosen, so play taps before then do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uploadViewModel = getProviderFrom(this)[UploadViewModel::class.java]
        contentViewModel = getProviderFrom(this)[ContentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentComeOutAudioBinding.inflate(inflater, container, false)
        uploadViewModel.progress.observe(viewLifecycleOwner) {
            updateProgressWaiting(it.first, it.second)
        }
        uploadViewModel.chosenAudio.observe(viewLifecycleOwner) {
            // The old player is released before it is replaced, so two native players are never
            // held when the selection changes.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                setDataSource(it.first.absolutePath)
                // Preparation runs asynchronously, so this observer does not block the main
                // thread.
                prepareAsync()
            }
        }
        contentViewModel.observeToasts {
            toast(it)
        }

        binding.tvPlay.setOnClickListener {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            } else {
                mediaPlayer?.start()
            }
        }
        binding.btnComeOut.setOnClickListener {
            comeOut()
        }

        initProgressWaiting(context)
        // A null result means nothing was chosen, so the screen is left. Otherwise the upload
        // starts at once and reports back through the progress observer.
        initAudioChooser(this) {
            if (it == null) {
                navigateUp()
            } else {
                uploadViewModel.upload(it)
            }
        }
        showAudioChooser()

        return binding.root
    }

    override fun onDestroyView() {
        // The player is released and nulled, and the binding is cleared before super, so no view
        // or native player outlives the view.
        contentViewModel.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        _binding = null
        releaseAudioChooser()
        releaseProgressWaiting()
        super.onDestroyView()
    }

    private fun comeOut() {
        val title = binding.etTitle.text?.toString()
        val goods = binding.etGoods.text?.toString()
        val intro = binding.etIntro.text?.toString()
        val url = binding.etGoodsUrl.text?.toString()
        // Only the title must be non-blank. The other fields are rejected only when null, so empty
        // strings pass.
        if (title.isNullOrBlank() || intro == null
            || goods == null || url == null
        ) {
            toast(R.string.toast_invalid_content)
            return
        }

        // Takes the second element of the chosen-audio pair. If no audio has been chosen, the
        // array still holds one element.
        val paths = arrayOf(uploadViewModel.chosenAudio.value?.second ?: "")
        contentViewModel.addContent(
            title, goods, intro, url,
            "audio/*", null, paths
        ) {
            // The callback can run after the fragment is detached. Then context is null and no
            // dialog is shown.
            context?.let { ctx ->
                ctx.showDialog(
                    AppCompatTextView(ctx).apply {
                        text = getString(R.string.tv_audio_submited)
                    }, R.string.btn_ok
                ) {
                    navigateUp()
                }
            }
        }
    }
}
