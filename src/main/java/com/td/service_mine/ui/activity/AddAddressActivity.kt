/*
 * Collects a delivery address (receiver name, phone, region picked in a CityPickerDialog, street
 * detail and a default flag) into one shared map, which text listeners and the picker callback
 * fill as the user edits. After every change to the name, phone, detail text or region,
 * checkEnable re-derives whether saving is allowed. Save passes the map and the intent's orderId
 * to LuckyDrawViewModel.addAddress. When that view model's awardPrize emits, the screen shows the
 * value as a toast and closes.
 */
package com.td.service_mine.ui.activity

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.td.module_core.base.BaseActivity
import com.td.module_core.base.BaseViewModel
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.utils.click
import com.td.module_core.view.ActionBarView
import com.td.module_core.view.CityPickerDialog
import com.td.module_core.viewmodel.LuckyDrawViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent

import javax.inject.Inject

/**
 * 添加地址
 */
class AddAddressActivity : BaseActivity() {


    @Inject lateinit var mineViewModel: MineViewModel
    @Inject lateinit var luckyDrawViewModel: LuckyDrawViewModel

    override fun getLayoutId() = R.layout.mine_add_address_activity

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }


    /**
     * Request body sent on save, keyed receiverState/City/District, receiverName, receiverPhone,
     * receiverAddress and isDefault; isDefault is present only after the toggle has been tapped at
     * least once.
     */
    private var addressMap = HashMap<String, Any>()


    override fun initView() {
        findViewById<ActionBarView>(R.id.toolbar).backClick {
            finish()
        }
        // The dialog's region data comes from MineViewModel.getAddressList.
        if (cityPickerDialog == null) {
            cityPickerDialog = CityPickerDialog(this, mineViewModel.getAddressList(this))
            cityPickerDialog?.setCanceledOnTouchOutside(true)
            cityPickerDialog?.setSubmitClickListener(object : CityPickerDialog.SubmitClickListener {
                override fun onClick(ss: Array<out String>) {
                    val city = StringBuilder()
                    val set = HashSet<String>()

                    // Position maps to level: 0 state, 1 city, 2 district; extra entries are
                    // ignored, and a shorter selection leaves keys from an earlier pick in place.
                    for (i in ss.indices) {
                        if (i == 0) {
                            addressMap["receiverState"] = ss[i]
                        } else if (i == 1) {
                            addressMap["receiverCity"] = ss[i]
                        } else if (i == 2) {
                            addressMap["receiverDistrict"] = ss[i]
                        }
                    }
                    checkEnable()
                    // HashSet.add returns false for a repeat, so a name is appended only once:
                    // ["Beijing", "Beijing", "Chaoyang"] becomes "BeijingChaoyang".
                    for (s in ss) {
                        if (set.add(s)) {
                            city.append(s)
                        }
                    }
                    var address = city.toString()
                    val cityEdit = findViewById<TextView>(R.id.cityTv)
                    cityEdit.text = address
                }
            })
        }

        val nikeNameEt = findViewById<EditText>(R.id.receiver_name)
        nikeNameEt.addTextChangedListener {
            val nikeNameEt = findViewById<EditText>(R.id.receiver_name)
            val str = nikeNameEt.text.toString()
            setCardMapData("receiverName", str.trim())
            checkEnable()

        }
        val phoneEt = findViewById<EditText>(R.id.receiver_phone)
        // checkEnable reads the EditText contents directly, so calling it before the map update
        // still sees the new text.
        phoneEt.addTextChangedListener {
            checkEnable()
            val phoneEt = findViewById<EditText>(R.id.receiver_phone)
            val phone = phoneEt.text.toString()
            setCardMapData("receiverPhone", phone.trim())
        }

        findViewById<TextView>(R.id.cityTv).click {
            cityPickerDialog?.show()
        }
        val addressEt = findViewById<EditText>(R.id.detailAddressEt)
        addressEt.addTextChangedListener {
            val addressEt = findViewById<EditText>(R.id.detailAddressEt)
            val address= addressEt.text.toString()
            setCardMapData("receiverAddress", address.trim())
            checkEnable()
        }
        findViewById<ImageView>(R.id.default_address).click {
            cardSwitch = !cardSwitch
            if (cardSwitch) {
                addressMap["isDefault"] = 1
            } else {
                addressMap["isDefault"] = 0
            }
            updateCardSwitch(cardSwitch)
        }
        findViewById<Button>(R.id.saveTv).click {
            // Shows the loading indicator tied to this view model while the request runs.
            useLoading(luckyDrawViewModel as BaseViewModel)
            // orderId falls back to 0 when the launching intent does not carry it.
            luckyDrawViewModel.addAddress(intent.getIntExtra("orderId", 0),addressMap)
        }


        // Starts disabled because no region is in the map yet.
        checkEnable()
    }

    private fun checkEnable() {
        var btn = findViewById<Button>(R.id.saveTv)
        // A region counts as chosen once receiverState is set; the three text fields must be
        // non-blank after trimming.
        btn.isEnabled = if (addressMap.containsKey("receiverState")) {
            findViewById<EditText>(R.id.receiver_phone).text.toString().trim().isNotEmpty() &&
                    findViewById<EditText>(R.id.receiver_name).text.toString().trim().isNotEmpty() &&
                    findViewById<EditText>(R.id.detailAddressEt).text.toString().trim().isNotEmpty()
        } else {
            false
        }
    }

    /**
     * Mirrors the isDefault value in addressMap and selects the toggle icon.
     */
    private var cardSwitch = false
    private var cityPickerDialog: CityPickerDialog? = null
    //卡片是否被修改过
    private var haveChanged = false
    /**
     * Callers pass trimmed text, so a blank or whitespace-only field removes its key instead of
     * sending an empty string.
     */
    private fun setCardMapData(key: String, value: String) {
        haveChanged = true
        if (value.isEmpty()) {
            addressMap.remove(key)
        } else {
            addressMap[key] = value
        }
    }

    override fun observeData() {
        super.observeData()
        // Any emission, whatever its content, is shown as a toast and ends the activity.
        luckyDrawViewModel.awardPrize
            .observe(this, Observer {
                ToastUtil.toast(this, it)
                finish()
            })

    }

    /**
     * Swaps between the open and closed icons to show the default-address state.
     */
    private fun updateCardSwitch(b: Boolean) {
        if (b) {
            findViewById<ImageView>(R.id.default_address).setImageResource(R.drawable.icon_address_open)
        } else {
            findViewById<ImageView>(R.id.default_address).setImageResource(R.drawable.icon_address_close)
        }
    }

    override fun initData() {
    }
}
