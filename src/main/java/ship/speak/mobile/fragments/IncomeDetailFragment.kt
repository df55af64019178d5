/*
 * Shows the user's income records as a plain text list. The view model's income data is observed
 * for the lifetime of the view, and each item is turned into one line of text. A load is requested
 * on every view creation. The binding exists only between onCreateView and onDestroyView.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.ui.binding.FragmentIncomeDetailBinding
import app.content2.UserViewModel

class IncomeDetailFragment : LoginedFragment() {

    private lateinit var userViewModel: UserViewModel
    /**
     * Throws IllegalStateException if read before inflation or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)
    private var _binding: FragmentIncomeDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIncomeDetailBinding.inflate(inflater, container, false)

        userViewModel = getProviderFrom(this)[UserViewModel::class.java]

        userViewModel.incomeInfo.observe(viewLifecycleOwner) { items ->
            val listView = binding.lvIncome
            // leave the list untouched when the fragment is detached
            val context = context ?: return@observe
            listView.adapter = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_1,
                items.map {item -> "${item.name}： ${item.amount} 元， ${item.detail}" }
            )
        }

        // Results come back only through the observer above, which rebuilds the whole adapter on
        // each update.
        userViewModel.loadIncome()
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
