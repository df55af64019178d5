/*
 * Lists crowdfunding goods and opens the goods screen for the item the user taps. The view model
 * is fetched once in onCreate. Each onCreateView inflates the binding, asks the view model to load
 * the crowdfunding list and observes goodsList. Every emission then replaces both the adapter and
 * the click listener, which passes the tapped item's goodsId and state as navigation arguments.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.GoodsAdapter
import ship.speak.mobile.R
import app.ui.binding.FragmentCrowdFundingBinding
import app.content2.GoodsViewModel

class CrowdFundingFragment : LoginedFragment()
{
    private var _binding: FragmentCrowdFundingBinding? = null
    /**
     * This throws outside the view's lifetime, while _binding is null.
     */
    val binding: FragmentCrowdFundingBinding get() = _binding!!

    private lateinit var goodsViewModel: GoodsViewModel

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        goodsViewModel = getProviderFrom(this).get(GoodsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = FragmentCrowdFundingBinding.inflate(layoutInflater, container, false)
        // Asked each time the list is shown, so a return from the goods screen shows its state.
        goodsViewModel.crowdFunding()
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not collect a second observer.
        goodsViewModel.goodsList.observe(viewLifecycleOwner) { list ->
            binding.run {
                with(lvCrowdFunding) {
                    // Inside with(lvCrowdFunding), context is the list view's own context.
                    context?.apply {
                        adapter = GoodsAdapter(this, R.layout.item_crowd_funding, list)
                        // The listener captures the same list the adapter shows, so position indexes the
                        // tapped item's goods.
                        setOnItemClickListener { _, _, position, _ ->
                            navigateWithArgs(R.id.btn_crowd_funding_goods, "goodsId" to list[position].goodsId, "state" to list[position].state)
                        }
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView()
    {
        // This releases the binding, so binding must not be read after this point.
        _binding = null
        super.onDestroyView()
    }
}
