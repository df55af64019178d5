/*
 * Shows the user's money, credit and income amount along with their usable coupons. When the view
 * is created, it observes both view models and then asks for the currency data. Each currency
 * result fills in the amounts and then triggers a coupon load, so the coupon list always waits for
 * the currency data to arrive. The income row is shown or hidden by two flags on ThreadPools.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import ship.speak.mobile.adapters.MyCouponAdapter
import app.kvstore.ThreadPools
import app.content.CouponInfo
import ship.speak.mobile.R
import app.ui.binding.WalletBinding
import ship.speak.mobile.models.CouponViewModel
import app.content2.UserViewModel

class WalletFragment: LoginedFragment() {
    private var _binding: WalletBinding? = null
    private val binding get() = _binding!!

    private lateinit var userViewModel: UserViewModel
    private lateinit var couponViewModel: CouponViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = WalletBinding.inflate(inflater, container, false)
        userViewModel = this.getProviderFrom()[UserViewModel::class.java]
        couponViewModel = this.getProviderFrom()[CouponViewModel::class.java]
        couponViewModel.coupons.observe(viewLifecycleOwner) {
            // Drops coupons that fail isUsable before they reach the adapter.
            val coupons = it.filter(CouponInfo::isUsable)
            binding.lvCoupons.adapter = MyCouponAdapter(
                context ?: return@observe,
                R.layout.item_my_coupon,
                coupons.toMutableList()
            ) {
                // Coupons of type 0 lead to the mall; every other type leads to the VIP screen.
                navigate(if (it.type == 0) R.id.navigation_mall else R.id.btn_vip)
            }
        }

        userViewModel.currencyInfo.observe(viewLifecycleOwner) {
            binding.tvMoney.text = getString(R.string.tv_money, it.money)
            // Credit is cut to a whole number for display.
            binding.tvCredit.text = getString(R.string.tv_credit, it.credit.toInt())
            binding.tvIncome.text = getString(R.string.tv_income_amount, it.incomeAmount)
            // Runs again on every currency result, so the coupons reload each time the amounts
            // change.
            couponViewModel.load()
        }
        userViewModel.loadCurrency()

        binding.tvIncome.visibility =
            if (ThreadPools.isIncomeVisible() || ThreadPools.isAgentVisible()) VISIBLE else GONE
        binding.tvIncome.setOnClickListener { navigate(R.id.btn_income_detail) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
