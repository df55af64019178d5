/*
 * Shows the user's message sessions in a list and opens a chat when a row is tapped; a long-press
 * context menu can delete a session after the user confirms. The view model is fetched once in
 * onCreate. Its session list is observed for as long as the view lives, and it is reloaded on
 * every resume. The toast listener and context-menu registration are set up in onCreateView and
 * torn down in onDestroyView.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import app.adapters.SessionAdapter
import app.utils.toast
import app.content.MessageSessionInfo
import ship.speak.mobile.R
import app.ui.binding.MessageSessionBinding
import app.content2.MessageViewModel
import ship.speak.utils.showDialog

class MessageSessionFragment : LoginedFragment() {

    private var _binding: MessageSessionBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    private lateinit var messageViewModel: MessageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        messageViewModel = getProviderFrom(this)[MessageViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MessageSessionBinding.inflate(inflater, container, false)
        registerForContextMenu(binding.lvMsg)
        messageViewModel.setToastListener(::toast)
        messageViewModel.sessions.observe(viewLifecycleOwner) {
            binding.lvMsg.let { lv ->
                val context = lv.context ?: return@observe
                val sessions = it.toList()
                // Every emission replaces the adapter and click listener, so the rows and the tap
                // handler always index the same emitted list.
                lv.adapter = SessionAdapter(context, R.layout.item_message_session, sessions)
                lv.setOnItemClickListener { _, _, position, _ ->
                    navigateWithArgs(R.id.btn_chat, "uid" to it[position].uid)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        messageViewModel.loadSessions()
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        requireActivity().menuInflater.inflate(R.menu.menu_message_session, menu)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo ?: return false
        if (menuInfo !is AdapterView.AdapterContextMenuInfo) return false

        // The long-pressed row's adapter position is looked up in the view model's current list,
        // and the method returns false when nothing has loaded yet.
        val session = messageViewModel.sessions.value?.get(menuInfo.position) ?: return false
        when (item.itemId) {
            R.id.menu_delete -> deleteMessageSession(session)
        }

        return super.onContextItemSelected(item)
    }

    private fun deleteMessageSession(info: MessageSessionInfo) {
        val context = context ?: return
        val view = AppCompatTextView(context).apply {
            setText(getString(R.string.tv_delete_message_session_confirm, info.name))
        }
        // The callback receives the string id of the pressed button
        context.showDialog(view, R.string.btn_ok, R.string.btn_cancel) { it ->
            if (it != R.string.btn_cancel) {
                // Any button other than cancel, including OK, deletes the session by uid.
                messageViewModel.deleteSession(info.uid)
            }
        }
    }

    override fun onDestroyView() {
        messageViewModel.clearToastListener()
        // This must run before the backing field is nulled, because the binding getter would throw
        // afterwards.
        unregisterForContextMenu(binding.lvMsg)
        _binding = null
        super.onDestroyView()
    }
}
