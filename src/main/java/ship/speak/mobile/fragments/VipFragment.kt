/*
 * Lets the user pick a VIP plan and go on to order it. The view model starts loading in onCreate;
 * each list of plans it publishes is rebuilt into one radio button per plan. Choosing a button
 * copies that plan's name, term, price and equity into the fragment's fields, and the buy button
 * passes those fields on as navigation arguments. The bottom navigation is hidden while this
 * screen is resumed.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import chooser.zoomDrawable
import ship.speak.infos.VipEquityInfo
import ship.speak.mobile.R
import app.ui.binding.VipBinding
import ship.speak.mobile.models.VipViewModel
import app.utils.toast

class VipFragment : LoginedFragment() {
    private var _binding: VipBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var vipViewModel: VipViewModel
    /**
     * Stays blank until a radio button has been checked, which is how the buy button tells that no
     * plan is chosen yet.
     */
    private var vipName = ""
    private var vipTerm = 0
    private var price = 0f
    private var equity = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vipViewModel = this.getProviderFrom().get(VipViewModel::class.java)
        vipViewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = VipBinding.inflate(inflater, container, false)
        vipViewModel.equities.observe(viewLifecycleOwner, ::setEquity)
        binding.btnBuyNow.setOnClickListener {
            if (vipName.isBlank()) {
                toast(R.string.toast_select_vip_equity)
                return@setOnClickListener
            }
            navigateWithArgs(
                R.id.btn_vip_order,
                "name" to vipName,
                "price" to price,
                "equity" to equity,
                "term" to vipTerm
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setEquity(data: Array<VipEquityInfo>) {
        binding.rgEquity.apply radioGroup@{
            // Clears the old buttons so that a new list of plans replaces the shown ones rather
            // than adding to them.
            removeAllViews()
            data.forEachIndexed { index, it ->
                RadioButton(context).apply {
                    // The price is cut to a whole number, so a price of 19.9 shows as ￥19.
                    text = "￥%d\t\t\t\t\t\t\t\t\t\t%s".format(it.price.toInt(), it.name)
                    textSize = 20f
                    setTextColor(resources.getColor(R.color.deep_red3))
                    buttonTintList = resources.getColorStateList(R.color.deep_red3)
                    tag = it
                    background = context.getDrawable(R.mipmap.ic_vip_equity)
                        ?.zoomDrawable(1524, 540, false)
                    val param = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    param.setMargins(10, 0, 0, 0)
                    layoutParams = param
                    // Buttons get ids 0 to n-1 in list order, and the listener finds the checked
                    // button by that id.
                    id = index
                    this@radioGroup.addView(this)
                    // Preselect the first option once the group has processed the new children,
                    // unless the screen has been left by then
                    this@radioGroup.post {
                        if (_binding != null) isChecked = index == 0
                    }
                }
            }
            // Set again on each rebuild, replacing the earlier listener. It runs before the posted
            // preselection, so checking the first button also fills the intro list and the fields.
            setOnCheckedChangeListener { _, checkedId ->
                val btn = findViewById<RadioButton>(checkedId)
                val info = btn.tag as VipEquityInfo
                _binding!!.lvIntro.adapter = ArrayAdapter(
                    context,
                    R.layout.item_equity,
                    info.intro.split("\n")
                )
                _binding!!.btnBuyNow.text = getString(R.string.btn_buy_now)
                vipName = info.name
                vipTerm = info.term
                price = info.price
                equity = info.equity
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Brings the navigation back when leaving, undoing the hide done in onResume.
        showNavView()
    }

    override fun onResume() {
        super.onResume()
        hideNavView()
    }
}
