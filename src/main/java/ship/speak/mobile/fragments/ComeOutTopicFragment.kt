/*
 * Lets the user compose a topic with a title, a tag from a spinner, rich-text content and a goods
 * URL, and submits it after a confirmation dialog. On view creation it observes the view model's
 * tag list to fill the spinner, requests the tags and wires the submit button. Submission maps the
 * spinner position back into that same tag list, so the spinner order must match the list order.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.utils.ToastUtils
import ship.speak.mobile.R
import app.ui.binding.FragmentComeOutTopicBinding
import app.content2.TopicViewModel
import ship.speak.utils.showDialog
import ship.speak.utils.setOnItemSelectedListener

class ComeOutTopicFragment : BaseFragment() {
    private var _binding: FragmentComeOutTopicBinding? = null

    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var topicViewModel: TopicViewModel

    override fun onPause() {
        super.onPause()
        hideNavView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentComeOutTopicBinding.inflate(inflater, container, false)
        topicViewModel = getProviderFrom(this).get(TopicViewModel::class.java)
        topicViewModel.tags.observe(viewLifecycleOwner) { tags ->
            val sn = binding.snTags
            val context = sn.context ?: return@observe
            sn.adapter = ArrayAdapter(context, R.layout.item_text, tags.map { it.name })
            // The description is set for the initial selection here and then refreshed on every
            // later selection change.
            sn.contentDescription = getString(R.string.sn_tags, sn.selectedItem)
            sn.setOnItemSelectedListener {
                sn.contentDescription = getString(R.string.sn_tags, sn.selectedItem)
            }
        }
        topicViewModel.loadTags()
        binding.btnComeOut.setOnClickListener {
            comeOut()
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun comeOut() {
        val title = binding.etTitle.text?.toString()
        // getOrNull gives null when the position is out of range, such as -1 on an empty spinner
        // or before tags arrive; validation then rejects the input.
        val topicId = topicViewModel.tags.value?.getOrNull(binding.snTags.selectedItemPosition)?.id
        val content = binding.reContent.html
        val goodsUrl = binding.etGoodsUrl.text?.toString()
        // Title, content and tag must be present and non-blank, but the goods URL only has to be
        // non-null, so an empty URL passes.
        if (title.isNullOrBlank() || content.isNullOrBlank() || topicId == null || goodsUrl === null) {
            ToastUtils.show(R.string.toast_invalid_content)
            return
        }
        val context = context ?: return
        val textView = AppCompatTextView(context)
        textView.text = getString(R.string.tv_confirm_come_out_topic)
        context.showDialog(
            textView,
            R.string.btn_ok,
            R.string.btn_cancel,
            callback = { which ->
                if (which == R.string.btn_ok) {
                    // The callback gets the pressed button's string id. Only OK adds the topic,
                    // pops this screen and then opens the community destination.
                    topicViewModel.addTopic(title, topicId, content, goodsUrl)
                    navigateUp()
                    navigate(R.id.navigation_community)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        showNavView()
    }
}
