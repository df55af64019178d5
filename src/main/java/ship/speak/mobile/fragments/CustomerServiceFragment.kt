/*
 * Lists customer service entries and leads from them to an entry's detail screen, to adding an
 * exclusive entry, or to the platform chat. onCreateView gets the view model and observes
 * customerServiceList before calling loadList, so the observer is already in place when results
 * arrive. Each new list replaces the adapter and the item click listener. A click passes the
 * tapped entry's id, name, introduce and uid as navigation arguments, which are the keys the
 * detail screen reads.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.CustomerServiceAdapter
import app.kvstore.ThreadPools
import ship.speak.mobile.R
import app.ui.binding.FragmentCustomerServiceBinding
import app.content2.CustomerServiceViewModel
import app.utils.toastRes

class CustomerServiceFragment : LoginedFragment() {
    private var _binding: FragmentCustomerServiceBinding? = null
    private lateinit var customerServiceViewModel: CustomerServiceViewModel

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCustomerServiceBinding.inflate(inflater, container, false)
        customerServiceViewModel =
            getProviderFrom(this).get(CustomerServiceViewModel::class.java)

        // The observer is bound to viewLifecycleOwner, so it stops after onDestroyView, when
        // binding would throw.
        customerServiceViewModel.customerServiceList.observe(this.viewLifecycleOwner) {
            val listView = binding.lvCustomerService
            val context = listView.context
            // If the list view has no context, the update is skipped.
            if (context != null) {
                val data = it.toList()
                listView.adapter =
                    CustomerServiceAdapter(context, R.layout.item_customer_service, data)
                listView.setOnItemClickListener { _, _, position, _ ->
                    it[position].apply {
                        navigateWithArgs(
                            R.id.btn_customer_service_detail,
                            "id" to id,
                            "name" to (name ?: ""),
                            "introduce" to introduce,
                            "uid" to uid,
                        )
                    }
                }
            }
        }
        customerServiceViewModel.loadList()

        binding.apply {
            btnAddExclusiveCustomerService.setOnClickListener {
                addExclusiveCustomerService()
            }
            btnPlatformCustomerService.setOnClickListener {
                navigate(R.id.btn_chat)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun addExclusiveCustomerService() {
        // This uses the same ThreadPools check as binding on the detail screen. While it holds,
        // only a toast is shown and no navigation happens.
        if (ThreadPools.isBusy() || ThreadPools.isLocked()) {
            toastRes(R.string.toast_cannot_add_customer_service)
        } else {
            navigate(R.id.btn_add_exclusive_customer_service)
        }
    }
}
