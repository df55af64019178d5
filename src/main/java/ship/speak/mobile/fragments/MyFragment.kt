/*
 * Fills the my tab from two view models: user info for the name, verification and avatar, and the
 * order preview for the counts on three order buttons. Each observer is registered before its load
 * is started. Buttons are wired through two maps: one to the order list with a status, one to
 * destinations without arguments. Logout clears the stored session and replaces the activity with
 * login.
 */
package ship.speak.mobile.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content2.OrderViewModel
import app.content2.UserViewModel
import app.kvstore.UserStore
import app.ui.binding.MyFragmentBinding
import app.utils.stopMainService
import chooser.setImageSource
import ship.speak.mobile.R
import ship.speak.mobile.activities.LoginActivity

/**
 * The my tab: who is logged in, and the buttons to the user's orders, wallet, addresses,
 * collections, records, customer service, VIP, settings and contact; logging out returns to
 * login.
 */
class MyFragment : LoginedFragment() {
    private var _binding: MyFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MyFragmentBinding.inflate(inflater, container, false)
        val userViewModel = getProviderFrom(this).get(UserViewModel::class.java)
        userViewModel.info.observe(viewLifecycleOwner) { info ->
            binding.tvName.text = info.name
            // Not verified leaves the label empty.
            binding.tvVerify.text =
                if (info.isVerified) getString(R.string.tv_customer_service_verifyed) else ""
            // 96 by 96 with no description.
            binding.ivAvatar.setImageSource(info.avatar, 96 to 96, null)
        }
        userViewModel.getInfo()
        val orderViewModel = getProviderFrom(this).get(OrderViewModel::class.java)
        orderViewModel.orderPreview.observe(viewLifecycleOwner) { preview ->
            binding.btnToBePaid.labelText = preview.toBePaid.toString()
            binding.btnToBeShipped.labelText = preview.toBeShipped.toString()
            binding.btnToBeReceived.labelText = preview.toBeReceived.toString()
        }
        orderViewModel.getPreview()
        // The same four statuses OrderListFragment reads from its "status" argument.
        mapOf(
            binding.btnAllOrders to "all",
            binding.btnToBePaid to "to_be_paid",
            binding.btnToBeShipped to "to_be_shipped",
            binding.btnToBeReceived to "to_be_received",
        ).forEach { (button, status) ->
            button.setOnClickListener { navigateWithArgs(R.id.btn_order_list, "status" to status) }
        }
        // Each button opens its destination with no arguments.
        mapOf(
            binding.btnAddress to R.id.btn_address,
            binding.btnBrowsingRecords to R.id.btn_browsing_record_list,
            binding.btnCollections to R.id.btn_collection_list,
            binding.btnContactUs to R.id.btn_contact_us,
            binding.btnMyCustomerService to R.id.btn_customer_service,
            binding.btnOpenVip to R.id.btn_vip,
            binding.btnSettings to R.id.btn_settings,
            binding.btnWallet to R.id.btn_wallet,
        ).forEach { (button, destination) ->
            button.setOnClickListener { navigateWithArgs(destination) }
        }
        // The flag and the token are cleared and the service stopped before login opens. Finishing
        // the activity keeps back from returning to this tab.
        binding.btnLogout.setOnClickListener {
            UserStore.setLoggedIn(false)
            UserStore.setToken("")
            requireContext().stopMainService()
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            requireActivity().finish()
        }
        return binding.root
    }

    /**
     * Shows the navigation view again on each resume.
     */
    override fun onResume() {
        super.onResume()
        showNavView()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
