package ship.speak.mobile.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.content2.MessageViewModel
import app.ui.binding.VoiceCallActivityBinding
import app.utils.toast
import ship.speak.mobile.R

/**
 * Opens the call screen with userId; status is the call's state as known so far (0 waiting).
 */
fun startVoiceCallActivity(context: Context, userId: String, status: Int) {
    context.startActivity(
        Intent(context, VoiceCallActivity::class.java)
            .putExtra("user_id", userId)
            .putExtra("status", status)
    )
}

/**
 * Calls user_id, or answers the call waiting from them, and shows the call's state as the server
 * reports it: waiting, talking, or finished (the screen closes). Hang up ends the call.
 */
class VoiceCallActivity : LoginedActivity() {
    private lateinit var binding: VoiceCallActivityBinding
    private lateinit var messageViewModel: MessageViewModel

    // The id of this call's message, known from the first state the server sends.
    private var callId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoiceCallActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showStatus(intent.getIntExtra("status", 0))
        messageViewModel = providerOf(this).get(MessageViewModel::class.java).apply {
            setMessageCallback(::toast)
            currentInfo.observe(this@VoiceCallActivity) { info ->
                if (info != null && (callId == 0 || callId == info.id)) {
                    callId = info.id
                    showStatus(info.status)
                }
            }
            voiceCall(intent.getStringExtra("user_id")?.toIntOrNull() ?: 0)
        }
        binding.btnHangup.setOnClickListener {
            messageViewModel.voiceCallFinish()
            finish()
        }
    }

    private fun showStatus(status: Int) {
        when (status) {
            0 -> binding.tvStatus.setText(R.string.tv_voice_call_waiting)
            1 -> binding.tvStatus.setText(R.string.tv_voice_calling)
            else -> finish()
        }
    }

    override fun onDestroy() {
        messageViewModel.stopSounds()
        super.onDestroy()
    }
}
