/*
 * Shows the assistance fund for one goods item. onCreate reads the goodsId argument and asks the
 * shared GoodsViewModel to load that fund. onCreateView observes the loaded info to fill the user
 * count, the user list and a remaining-time countdown. The countdown reschedules itself every
 * second on the time view. It stops once seconds fall below zero or onDestroyView clears the
 * binding.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.AssistanceUserAdapter
import app.content.AssistanceFundInfo
import ship.speak.mobile.R
import app.ui.binding.FragmentAssistanceFundBinding
import app.content2.GoodsViewModel

class AssistanceFundFragment : LoginedFragment() {
  lateinit var goodsViewModel: GoodsViewModel

  var goodsId: String = ""

  private var _binding: FragmentAssistanceFundBinding? = null

  val binding get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing argument gives an empty goodsId, which is still passed to loadAssistanceFund.
    goodsId = arguments?.getString("goodsId") ?: ""
    goodsViewModel = getProviderFrom(this).get(GoodsViewModel::class.java)
    goodsViewModel.loadAssistanceFund(goodsId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentAssistanceFundBinding.inflate(layoutInflater, container, false)
    goodsViewModel.assistanceFund.observe(viewLifecycleOwner) { info: AssistanceFundInfo ->
      binding.tvUsers.text = getString(R.string.tv_assistance_users, info.users.size)
      countDown(info.remainingSeconds)
      val view = binding.lvUsers
      // If the fragment is detached, the list adapter is not set, but the count and countdown
      // above have already been updated.
      val context = this@AssistanceFundFragment.context ?: return@observe
      view.adapter =
        AssistanceUserAdapter(
          context,
          R.layout.item_assistance_fund, info.users.toList()
        )
    }
    return binding.root
  }

  // Shows the remaining time as hours and minutes, then ticks again after one second
  private fun countDown(seconds: Int) {
    // The guard is needed because a callback posted before onDestroyView would otherwise reach
    // binding and throw.
    _binding ?: return
    if (seconds < 0) return
    // Example: 3725 seconds gives 62 minutes, so 1 hour and 2 minutes. Leftover seconds are
    // dropped, and below 3600 seconds hours stay 0.
    var minutes = seconds / 60
    var hours = 0
    if (minutes >= 60) {
      hours = minutes / 60
      minutes %= 60
    }
    binding.tvRemainingTime.text = getString(R.string.tv_assistance_remaining_time, hours, minutes)
    // Each tick posts the next with one second less, so the call with -1 ends the chain.
    binding.tvRemainingTime.postDelayed({
      countDown(seconds - 1)
    }, 1000)
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }
}
