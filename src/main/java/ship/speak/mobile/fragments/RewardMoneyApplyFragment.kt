/*
 * Keeps a list of the user's payout accounts and lets them add one, delete one or request a payout
 * to one, each through a dialog built in code. onCreateView reads the sumMoney argument and calls
 * getList, which queries the accounts through InformalApi and fills the list view on the main
 * thread. A row click runs moneyApply and then moneyApplyNow before postMoney is sent, and a long
 * click runs deleteAccount. Every request's result goes through showMessage, which reloads the
 * list on success, so each change refreshes the rows and their click handlers.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.kvstore.ThreadPools
import app.ui.binding.RewardMoneyApplyBinding
import app.utils.ToastUtils
import ship.speak.InformalApi
import app.content.MoneyAccountInfo
import ship.speak.mobile.R
import ship.speak.utils.runOnMain
import ship.speak.utils.showDialog

class RewardMoneyApplyFragment : LoginedFragment() {
    private var binding: RewardMoneyApplyBinding? = null
    /**
     * Amount passed in by the caller, shown only in the payout dialog; stays 0f when the argument
     * is missing.
     */
    private var sumMoney = 0f

    private fun newMoneyAccount() {
        val cxt = context ?: return
        val llCompat = LinearLayoutCompat(cxt)

        // One params object is shared by both buttons, and the weight of 1f splits the row evenly
        // between them.
        val rbParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        val rbWechat = RadioButton(cxt).apply {
            // These ids double as the account type codes: checkedRadioButtonId is sent as the
            // type, and getAccountTypeString maps 1 and 2 back to these same labels.
            id = 1
            layoutParams = rbParams
            text = getString(R.string.rb_wechat)
        }
        val rbAlipay = RadioButton(cxt).apply {
            id = 2
            layoutParams = rbParams
            text = getString(R.string.rb_alipay)
        }
        val moneyType = RadioGroup(cxt).apply {
            orientation = RadioGroup.HORIZONTAL
            addView(rbAlipay)
            addView(rbWechat)
        }
        val etName = AppCompatEditText(cxt).apply {
            hint = getString(R.string.et_realname)
        }
        val etAccount = AppCompatEditText(cxt).apply {
            hint = getString(R.string.et_account)
        }
        val etSure = AppCompatEditText(cxt).apply {
            hint = getString(R.string.et_repeat_account)
        }
        val etRemark = AppCompatEditText(cxt).apply {
            hint = getString(R.string.et_remark)
        }
        llCompat.apply {
            orientation = LinearLayoutCompat.VERTICAL
            addView(moneyType)
            addView(etName)
            addView(etAccount)
            addView(etSure)
            addView(etRemark)
        }
        // The callback gets the clicked button's string resource, so any value other than
        // btn_cancel counts as confirmation.
        cxt.showDialog(
            llCompat,
            R.string.btn_ok, R.string.btn_cancel
        ) { it ->
            if (it != R.string.btn_cancel) {
                val name = etName.text?.toString()
                val account = etAccount.text?.toString()
                val sure = etSure.text?.toString()
                val remark = etRemark.text?.toString()
                // Stays -1 while no button is checked, which the type < 0 test catches.
                val type = moneyType.checkedRadioButtonId
                if (type < 0) {
                    // The toast is posted 100 ms later through the root view, so it is skipped
                    // when the view is already gone and binding is null.
                    binding?.root?.postDelayed({
                        ToastUtils.showToast(R.string.toast_select_money_type)
                    }, 100)
                    return@showDialog
                }
                // The remark is optional and is sent as an empty string when null.
                if (name.isNullOrBlank() ||
                    account.isNullOrBlank() ||
                    sure.isNullOrBlank()
                ) {
                    binding?.root?.postDelayed({
                        ToastUtils.showToast(R.string.toast_input_info_invalid)
                    }, 100)
                    return@showDialog
                }
                InformalApi.postAddAccount(
                    account, sure, name, type,
                    ThreadPools.currentToken(), remark ?: ""
                ) { success, msg ->
                    showMessage(success, msg)
                }
            }
        }
    }

    /**
     * Shared result handler for add, delete and payout requests; it switches to the main thread
     * before touching the UI or showing a toast.
     */
    private fun showMessage(success: Boolean, msg: String) {
        runOnMain {
            if (success) getList() else ToastUtils.showToastText(msg)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RewardMoneyApplyBinding.inflate(inflater, container, false)
        // Bundle.getFloat gives 0f for a missing key, and a null arguments bundle also ends at 0f.
        sumMoney = arguments?.getFloat("sumMoney") ?: 0f

        binding?.btnNewMoneyAccount?.setOnClickListener { newMoneyAccount() }

        getList()

        return binding?.root
    }

    override fun onDestroyView() {
        // Clearing the binding lets late network callbacks, which all use binding?, skip view
        // updates instead of touching a destroyed view.
        binding = null
        super.onDestroyView()
    }

    private fun deleteAccount(info: MoneyAccountInfo) {
        val cxt = context ?: return

        val tv = AppCompatTextView(cxt).apply {
            text = getString(R.string.tv_delete_money_account_confirm, info.name)
        }
        cxt.showDialog(
            tv,
            R.string.btn_ok, R.string.btn_cancel
        ) { it ->
            if (it != R.string.btn_cancel) {
                InformalApi.postDeleteAccount(
                    info.id, ThreadPools.currentToken()
                ) { success, msg ->
                    showMessage(success, msg)
                }
            }
        }
    }

    /**
     * Returns the label for codes 1 and 2, and null for any other code.
     */
    private fun getAccountTypeString(type: Int) =
        when (type) {
            1 -> R.string.rb_wechat
            2 -> R.string.rb_alipay
            else -> null
        }?.let { getString(it) }

    private fun getList() {
        InformalApi.queryAccount(
            ThreadPools.currentToken()
        ) { accounts ->
            runOnMain {
                // Runs on every reload, so deleting the last account reopens the add-account
                // dialog.
                if (accounts.isEmpty()) newMoneyAccount()

                binding?.lvAccount?.apply {
                    // For example, type 2 with name A, account x and real name B gives the Alipay
                    // label followed by "A： x， B".
                    val items = accounts.map {
                        "${getAccountTypeString(it.type)}${it.name}： ${it.account}， ${it.realName}"
                    }
                    // The fragment's context, not the list view's; no adapter once detached
                    adapter = this@RewardMoneyApplyFragment.context?.let { cxt ->
                        ArrayAdapter(
                            cxt,
                            android.R.layout.simple_list_item_1,
                            items
                        )
                    }
                }
                // The handlers capture this reload's list, and the row index matches because items
                // keeps the order of accounts.
                binding?.lvAccount?.setOnItemClickListener { _, _, position, _ ->
                    moneyApply(accounts[position])
                }
                binding?.lvAccount?.setOnItemLongClickListener { _, _, position, _ ->
                    deleteAccount(accounts[position])
                    // Returning true consumes the long press, so no normal click follows it.
                    true
                }
            }
        }
    }

    private fun moneyApply(info: MoneyAccountInfo) {
        val cxt = context ?: return

        val sum = AppCompatTextView(cxt).apply {
            // sumMoney is formatted into the resource string as a float.
            text = getString(R.string.tv_sum_money, sumMoney)
        }
        val type = AppCompatTextView(cxt).apply {
            text = getString(
                R.string.tv_money_type, getAccountTypeString(info.type)
            )
        }
        val remark = AppCompatEditText(cxt).apply {
            hint = getString(R.string.et_remark)
        }
        val llCompat = LinearLayoutCompat(cxt).apply {
            orientation = LinearLayoutCompat.VERTICAL
            addView(sum)
            addView(type)
            addView(remark)
        }

        cxt.showDialog(
            llCompat,
            R.string.btn_ok, R.string.btn_cancel
        ) { it ->
            if (it != R.string.btn_cancel) {
                val remarkText = remark.text?.toString() ?: ""
                // The remark is collected here, but nothing is sent until the second confirmation
                // in moneyApplyNow.
                moneyApplyNow(info.id, remarkText)
            }
        }
    }

    /**
     * Second confirmation step; only its OK sends postMoney with the account id and the remark.
     */
    private fun moneyApplyNow(accountId: Int, remark: String) {
        val cxt = context ?: return
        val tv = AppCompatTextView(cxt).apply {
            text = getString(R.string.tv_money_apply_confirm)
        }

        cxt.showDialog(
            tv,
            R.string.btn_ok, R.string.btn_cancel
        ) { it ->
            if (it != R.string.btn_cancel) {
                // A successful payout reloads the account list through showMessage.
                InformalApi.postMoney(
                    ThreadPools.currentToken(), accountId, remark
                ) { success, msg ->
                    showMessage(success, msg)
                }
            }
        }
    }
}
