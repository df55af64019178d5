/*
 * Shows the current user's referral rewards: it inflates the layout, asks InformalApi for the
 * bound users and reward total, then fills the invited count, money amount and invited list on the
 * main thread. The apply button forwards the total as the "sumMoney" argument, which stays 0 until
 * the query answers. The binding is cleared in onDestroyView, so a late answer updates nothing.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.kvstore.UserStore
import ship.speak.InformalApi
import ship.speak.mobile.R
import app.ui.binding.RewardDetailFragmentBinding
import ship.speak.utils.runOnMain

class RewardDetailFragment : LoginedFragment() {
    private var binding: RewardDetailFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RewardDetailFragmentBinding.inflate(inflater, container, false)
        // Set by the query below, read when the apply button is clicked
        var sumMoney = 0f
        binding?.btnRewardMoneyApply?.setOnClickListener {
            navigateWithArgs(R.id.btn_reward_money_apply, "sumMoney" to sumMoney)
        }
        InformalApi.queryBindingUser(UserStore.currentUser()){ (invited, total) ->
            sumMoney = total
            runOnMain {
                binding?.apply {
                    // invited.second supplies the count, and invited.first is the list of entries
                    // shown below.
                    tvInvitedCount.text = getString(R.string.tv_invited_count,invited.second)
                    tvMoneyAmount.text = getString(R.string.tv_money_amount, sumMoney)
                    lvInvitedList.adapter = context?.let { ArrayAdapter(it, android.R.layout.simple_list_item_1, invited.first.map { "${it.name}： ${it.detail}" }) }
                }
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
