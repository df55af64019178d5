package ship.speak.mobile.fragments

import adapters.AddressAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatTextView
import app.content.AddressInfo
import app.content2.UserViewModel
import app.ui.binding.AddressFragmentBinding
import app.utils.toast
import ship.speak.mobile.R
import ship.speak.utils.showDialog

/**
 * The user's addresses. Tapping one offers set default, edit and delete; the button adds one.
 */
class AddressFragment : LoginedFragment() {
    private var _binding: AddressFragmentBinding? = null
    private val binding get() = _binding!!
    private lateinit var userViewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel = getProviderFrom(this).get(UserViewModel::class.java)
    }

    private fun delete(address: AddressInfo) {
        val context = context ?: return
        val view = AppCompatTextView(context).apply { text = getString(R.string.tv_delete_address) }
        context.showDialog(view, R.string.btn_ok, R.string.btn_cancel) { it: Int ->
            if (it == R.string.btn_ok) userViewModel.deleteAddress(address)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddressFragmentBinding.inflate(inflater, container, false)
        userViewModel.setToastCallback(::toast)
        userViewModel.addressInfo.observe(viewLifecycleOwner) { addresses ->
            val context = context ?: return@observe
            binding.lvAddress.adapter = AddressAdapter(context, R.layout.item_address, addresses.toList())
        }
        binding.lvAddress.setOnItemClickListener { _, view, position, _ ->
            val address = binding.lvAddress.adapter.getItem(position) as AddressInfo
            PopupMenu(view.context, view).apply {
                inflate(R.menu.menu_address)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_set_default -> userViewModel.setDefaultAddress(address)
                        R.id.btn_edit_address -> navigateWithArgs(R.id.btn_edit_address, "addressId" to address.id)
                        R.id.menu_delete -> delete(address)
                    }
                    true
                }
            }.show()
        }
        binding.btnAddAddress.setOnClickListener { navigate(R.id.btn_add_address) }
        // Loaded with each view, so the list is fresh after the editor closes.
        userViewModel.getAddress()
        return binding.root
    }

    override fun onDestroyView() {
        userViewModel.clearToastCallback()
        _binding = null
        super.onDestroyView()
    }
}
