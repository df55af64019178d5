package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.MessageAdapter
import app.content2.MessageViewModel
import app.ui.binding.ChatBinding
import app.utils.toast
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.mobile.activities.startVoiceCallActivity

/**
 * The chat with the user in the "uid" argument: the messages so far and those pushed meanwhile,
 * sending, and a voice call. The goods card shows when "goodsName" (and "goodsImage") are passed.
 */
class ChatFragment : LoginedFragment() {
    private var _binding: ChatBinding? = null
    private val binding get() = _binding!!
    private lateinit var messageViewModel: MessageViewModel
    private var uid = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getInt("uid") ?: 0
        messageViewModel = getProviderFrom(this)[MessageViewModel::class.java]
        messageViewModel.load(uid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChatBinding.inflate(inflater, container, false)
        messageViewModel.setToastListener(::toast)
        messageViewModel.messages.observe(viewLifecycleOwner) { list ->
            // A call's message comes again at each change of its state; its latest state is shown.
            val rows = list.associateBy { it.id }.values.toList()
            binding.lvMsg.adapter = MessageAdapter(binding.lvMsg.context, uid, rows)
            binding.lvMsg.setSelection(rows.size - 1)
        }
        val goodsName = arguments?.getString("goodsName")
        binding.llGoods.visibility = if (goodsName == null) View.GONE else View.VISIBLE
        if (goodsName != null) {
            binding.tvGoods.text = goodsName
            binding.ivGoods.setImageSource(arguments?.getString("goodsImage") ?: "", 200 to 200, null)
        }
        binding.btnSend.setOnClickListener {
            val text = binding.etMsg.text?.toString()?.trim() ?: ""
            if (text.isEmpty()) {
                toast(R.string.toast_require_message)
            } else {
                messageViewModel.send(uid, text)
                binding.etMsg.setText("")
            }
        }
        binding.btnVoiceCall.setOnClickListener {
            startVoiceCallActivity(requireContext(), uid.toString(), 0)
        }
        return binding.root
    }

    override fun onDestroyView() {
        messageViewModel.clearToastListener()
        _binding = null
        super.onDestroyView()
    }
}
