/*
 * Shows a settings screen: a fixed list of menu rows in a RecyclerView, with a version header and
 * a logout footer. Taps on the rows lead to navigation, WeChat binding or unbinding, cache
 * clearing or an update check. On start it asks the injected CommonViewModel for the WeChat bind
 * status and runs an update check. Its LiveData observers then patch single row views in place.
 * They find each row by its menu index plus the adapter's header count, which relies on the list
 * built in initView. The UMShareAPI calls pass lifecycle events to the share SDK that handles
 * WeChat authorization.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.base.BaseApplication
import com.td.module_core.data.net.entities.WxBindInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.entity.MsgType
import com.td.module_core.entity.NewMsgEntity
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.gotoNotificationSet
import com.td.module_core.utils.setGone
import com.td.module_core.view.ActionBarView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.SettingAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import kotlinx.android.synthetic.main.mine_exit_item.view.*
import kotlinx.android.synthetic.main.mine_setting_activity.*
import kotlinx.android.synthetic.main.mine_setting_header.view.*

class SettingActivity : BaseActivity(),BaseQuickAdapter.OnItemClickListener {
    @Inject lateinit var commonViewModel: CommonViewModel
    private lateinit var settingAdapter: SettingAdapter
    // Stays null until the first bind-status result arrives; while it is null, tapping the WeChat
    // row shows no dialog.
    private var wxHadBand:Boolean?=null//微信是否绑定过

    private val menuList= listOf("通知设置","修改手机号","微信绑定","设置密码","清除缓存","版本更新")
    // These are indexes into menuList; adding headerLayoutCount gives the RecyclerView position,
    // e.g. update index 5 with one header is position 6.
    private val updateIndex=menuList.indexOf("版本更新")
    private val wxBindIndex=menuList.indexOf("微信绑定")
    override fun initDaggers() {
        // Fills commonViewModel; reading that lateinit field before this runs throws.
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }
    override fun getLayoutId() = R.layout.mine_setting_activity

    @SuppressLint("SetTextI18n")
    override fun initView() {
        (toolbar as ActionBarView).backClick { finish() }
        settingAdapter= SettingAdapter()
        settingAdapter.setOnItemClickListener(this)
        val headerView=LayoutInflater.from(this).inflate(R.layout.mine_setting_header,null,false)
        headerView.versionName.text = "版本号：V4.0.1"
        val footView=LayoutInflater.from(this).inflate(R.layout.mine_exit_item,null,false)
        footView.exitLoginBtn.click {
            // Removes the stored WeChat authorization before switching to login.
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null)
            BaseApplication.getInstance().toLogin()
            finish()
        }

        settingAdapter.addHeaderView(headerView)
        settingAdapter.addFooterView(footView)
        menuRv.layoutManager = LinearLayoutManager(this)
        menuRv.addItemDecoration(LineItemDecoration(this, R.color.lineColor, showTopLine = true, showBottomLine = true))
        menuRv.adapter = this.settingAdapter
        settingAdapter.setNewData(menuList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        UMShareAPI.get(this).onSaveInstanceState(outState)
    }


    override fun initData() {
        commonViewModel.getWxBindStatus()
        commonViewModel.checkAppUpdate(this, false)
    }

    override fun observeData() {
        super.observeData()
        commonViewModel.haveNewMsg.observe(this, Observer<NewMsgEntity> {msg ->
            if (msg.msgType == MsgType.UPDATE){
                // Only UPDATE messages touch this row. The title is changed only when haveMsg is
                // true and is never reset. If the row view is not available, the lookup yields
                // null and the update is skipped.
                settingAdapter.getViewByPosition(menuRv,updateIndex+settingAdapter.headerLayoutCount,R.id.redPoint)?.setGone(msg.haveMsg)
                if (msg.haveMsg){
                    (settingAdapter.getViewByPosition(menuRv,updateIndex+settingAdapter.headerLayoutCount,R.id.title) as TextView?)?.text="版本更新(发现新版本)"
                }
            }
        })
        commonViewModel.wxBindInfo.observe(this, Observer<WxBindInfo> {
            // Recording the status here is what lets onItemClick pick between the bind and unbind
            // dialogs.
            wxHadBand = it.isBound
            setBindTip(wxHadBand == true,it.wxName)
        })
        commonViewModel.bindStatusChange.observe(this, Observer {
            if (!it){
                // A false value means the account was just unbound, so the local WeChat
                // authorization is dropped as well.
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null)
                ToastUtil.toast(msg = "已解绑")
            }else{
                ToastUtil.toast(msg = "绑定成功")
            }
            // Fetches the status again after either outcome, so wxHadBand and the row label are
            // refreshed.
            commonViewModel.getWxBindStatus()
        })
    }

    // Both branches make the label visible. When bound it shows wxName, or the fallback text if
    // wxName is null or empty.
    private fun setBindTip(isBound: Boolean,wxName:String?) {
        val view=settingAdapter.getViewByPosition(menuRv,wxBindIndex+settingAdapter.headerLayoutCount,R.id.rightMenu) as? TextView
        if (isBound) {
            view?.apply {
                this.visibility = View.VISIBLE
                this.text = if (wxName.isNullOrEmpty()) "已绑定" else wxName
            }
        } else {
            view?.apply {
                this.visibility = View.VISIBLE
                this.text = "去绑定"
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Each branch compares against a fixed menuList index, so reordering menuList changes
        // which action a row triggers.
        val item = ((adapter as SettingAdapter).data[position]) as String
        if (item == menuList[0]) {
            gotoNotificationSet(this)
        } else if (item == menuList[1]) {
            ARouter.getInstance().build("/login/ChangePhoneActivity").navigation()
        } else if (item == menuList[2]) {//微信绑定
            if (wxHadBand == true) {
                // The outcome comes back through bindStatusChange, not from this call.
                TipDialog(this, "温馨提示", "是否解除微信绑定", confirm = { commonViewModel.wxBindOrUnBind() }).show()
            } else if (wxHadBand==false) {
                TipDialog(this, "温馨提示", "是否绑定当前微信", confirm = { commonViewModel.startBindWx(this) }).show()
            }
        } else if (item == menuList[3]) {
            ARouter.getInstance().build("/login/ForgetPwdActivity").withInt("pwdType", 2).navigation()
        } else if (item == menuList[4]) {
            commonViewModel.clearCache()
        } else if (item == menuList[5]) {
            // Unlike initData, this omits the false argument and uses the method's default.
            commonViewModel.checkAppUpdate(this)
        }
    }
}
