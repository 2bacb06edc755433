/*
 * Lets the user request a cash withdrawal. It loads the withdrawal rule through the injected
 * FinanceViewModel and shows the available balance and the rule text. As the user types an amount,
 * it previews the fee and the net amount. The rule's cashSet percentage is kept in ratio, and the
 * typing listener reads it, so any preview made before the rule arrives uses 0. Submitting sends
 * the amount, account and name to cash, whose callback posts ReSetUserInfo and shows a success
 * dialog.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.Observer
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.DecimalListener
import com.td.module_core.utils.addDecimalListener
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.view.CashSucDialog
import kotlinx.android.synthetic.main.mine_cash_activity.*
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class CashActivity : BaseActivity(){
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    @Inject
    lateinit var financeViewModel: FinanceViewModel
    override fun getLayoutId(): Int {
        return R.layout.mine_cash_activity
    }
    /**
     * Fee percentage from the rule. It stays 0.0 until cashRuleInfo emits, and also when cashSet
     * is null.
     */
    private var ratio = 0.0
    var cashSucDialog: CashSucDialog? = null
    @SuppressLint("SetTextI18n")
    override fun initView() {
        toolbar.backClick {
            finish()
        }
        toolbar.rightClick {

            val intent = Intent()
            intent.setClass(this@CashActivity,CashHistoryActivity::class.java)
            startActivity(intent)
        }
        realCash.text = "0.00元"
        cashMoney.addDecimalListener(object : DecimalListener{
            override fun getText(text: String) {
                if (text.toDoubleOrNull() == null){
                    cashPrice.text  = "0.00元(${formatNumberNotFloat(ratio)}%)"
                    realCash.text = "0.00元"
                }else{
                    // With input 100 and ratio 5, the fee is 100*5/100 = 5.00元 and the net below
                    // is 100*95/100 = 95.00元.
                    var unit = text.toDouble()*ratio/100.0
                    cashPrice.text  = String.format("%.2f",unit)+"元(${formatNumberNotFloat(ratio)}%)"

                    realCash.text  = String.format("%.2f",text.toDouble()*(100-ratio)/100.0)+"元"
                }
            }

        })
        cashBtn.clickWithTrigger {
            var cashMoneyTxt = cashMoney.text.toString().trim()
            var aliAccountTxt = aliAccount.text.toString().trim()
            var nameTxt = name.text.toString().trim()
            // The trimmed text is passed without checks here. Inside the callback, show is skipped
            // once the activity is finishing.
            financeViewModel.cash(cashMoneyTxt,aliAccountTxt,nameTxt){
                EventBus.getDefault().post(ReSetUserInfo(true))
                 cashSucDialog = CashSucDialog(this)
                if (!isFinishing){
                    cashSucDialog!!.show()
                }
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun initData() {
        financeViewModel.getCashRule()
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        financeViewModel.cashRuleInfo.observe(this, Observer {
            canCashTv.text = "${formatNumberNotFloat(it.money ?:0.0)}米粒"
            // A new ratio only affects later keystrokes, so realCash is not recalculated here.
            ratio = it.cashSet ?: 0.0
            cashPrice.text = "0.00元(${formatNumberNotFloat(ratio)}%)"

            // The rule description marks line breaks with "|", and these are turned into newlines
            // for display.
            cashRuleTv.text = (it.withdrawDesc?:"").replace("|","\n")
        })

    }
}
