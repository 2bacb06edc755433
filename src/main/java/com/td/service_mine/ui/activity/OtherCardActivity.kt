/*
 * Shows a user's business card. The user id comes from the launching intent, and the toolbar title
 * changes depending on whether that id matches the signed-in user. initData asks MineViewModel for
 * the card, and the observer fills each field and wires the call and message buttons. Each field
 * is shown when its visibility flag is 1 or missing, and any missing value is shown as "暂无".
 */
package com.td.service_mine.ui.activity

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.setVisibleText
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_other_card_activity.*
import javax.inject.Inject

/**
 * 用户名片
 */
class OtherCardActivity : BaseActivity() {
    @Inject
    lateinit var mineViewModel: MineViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    //userID
    private var userId = 0
    override fun getLayoutId(): Int {
        return R.layout.mine_other_card_activity
    }

    override fun initView() {
        // If the extra is absent this falls back to 0, and 0 is the id passed to getCardInfo.
        userId = intent.getIntExtra("userId", 0)
        if (userId == UserSingleInfo.getUserId()) {
            toolbar.setTitle("我的名片")
        } else {
            toolbar.setTitle("Ta的名片")
        }
        toolbar.backClick {
            finish()
        }
    }


    override fun initData() {
        mineViewModel.getCardInfo(userId)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.cardInfo.observe(this, Observer {
            loadImage(it.avatar, headImage)
            // The safe calls on these views mean a field that is missing from the layout is
            // skipped instead of crashing.
            nickName?.text = it.nickName ?: "暂无"
            userJob?.setVisibleText(
                it.job ?: "暂无", space = 0,
                show = (it.jobVisible ?: 1) == 1
            )
            userCompany?.setVisibleText(
                "公司：${it.company ?: "暂无"}",
                show = (it.companyVisible ?: 1) == 1,
                space = 3
            )
            userPhone?.setVisibleText(
                "联系方式：${it.phone ?: "暂无"}",
                show = (it.phoneVisible ?: 1) == 1,
                space = 5
            )
            userEmail?.setVisibleText(
                "产品服务：${it.products ?: "暂无"}",
                show = (it.productsVisible ?: 1) == 1,
                space = 5
            )
            // City and address are joined as they are. For example, city "A" with a null address
            // gives "A", and only when both are null or empty does the text fall back to "暂无".
            userAddress?.setVisibleText(
                "联系地址：${(((it.city ?: "") + (it.address ?: "")).takeIf { it.isNotEmpty() }
                    ?: "暂无")}",
                show = (it.addressVisible ?: 1) == 1,
                space = 5
            )
            // The lambda parameter is ignored so that `it` still means the card info. These checks
            // require phoneVisible to be exactly 1, so a null flag shows the phone text but makes
            // this button only toast. The listeners are reassigned on every emission.
            callPhoneIv.click { _ ->
                if (it.phoneVisible == 1 && !it.phone.isNullOrEmpty()) {
                    val intent = Intent()
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    intent.action = "android.intent.action.DIAL"
                    intent.data = Uri.parse("tel:" + it.phone)
                    startActivity(intent)
                } else
                    ToastUtil.toast(msg = "暂无联系方式", isShort = true)

            }
            sendMsgIv.click { _ ->
                if (it.phoneVisible == 1 && !it.phone.isNullOrEmpty()) {
                    val intent = Intent()
                    // SENDTO with an "smsto:" URI opens a messaging app addressed to the number.
                    intent.action = "android.intent.action.SENDTO"
                    intent.data = Uri.parse("smsto:" + it.phone)
                    startActivity(intent)
                } else
                    ToastUtil.toast(msg = "暂无联系方式", isShort = true)
            }
        })
    }
}
