/*
 * Lists the child categories of one parent category in a grid and navigates when one is tapped.
 * The view model loads every category in onCreate. The view keeps only those whose parentId
 * matches the categoryId argument. A tapped top-level category opens this screen again for its
 * children, and any other category opens the goods list.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.CategoryAdapter
import app.content.CategoryInfo
import ship.speak.mobile.R
import app.ui.binding.CategoryBinding
import ship.speak.mobile.models.CategoryViewModel
import ship.speak.utils.setOnItemClickListener

class CategoryFragment : LoginedFragment() {
  lateinit var categoryViewModel: CategoryViewModel

  var subcategoryId: String? = null

  private var _binding: CategoryBinding? = null

  private val binding get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    categoryViewModel = getProviderFrom(this).get(CategoryViewModel::class.java)
    categoryViewModel.loadCategories()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = CategoryBinding.inflate(inflater, container, false)
    // Without an argument the id defaults to "0", so entries whose parentId is "0" are shown.
    val id = arguments?.getString("categoryId") ?: "0"
    categoryViewModel.getCategories().observe(viewLifecycleOwner) { categories ->
      val view = binding.gvCategory
      val context = view.context ?: return@observe
      // Keeps the source order. For example, with id "5" only items whose parentId is "5" remain,
      // and the list is empty if none match.
      val list = arrayListOf<CategoryInfo>().run {
        categories.forEach { category ->
          if (category.parentId == id) {
            add(category)
          }
        }
        this
      }
      view.adapter = CategoryAdapter(context, R.layout.item_category, list)
      view.setOnItemClickListener<CategoryInfo> { category ->
        if (category.parentId == "0") {
          navigateWithArgs(R.id.btn_category, "categoryId" to category.cateId)
        } else {
          navigateWithArgs(R.id.btn_goods_list, "subcategoryId" to category.cateId)
        }
      }
    }
    return binding.root
  }

  override fun onDestroyView() {
    // Clearing the binding in onDestroyView stops later code from using a view that no longer
    // exists.
    _binding = null
    super.onDestroyView()
  }
}
