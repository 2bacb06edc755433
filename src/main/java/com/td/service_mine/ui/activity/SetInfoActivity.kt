/*
 * Edits the current user's avatar and nickname, starting from UserSingleInfo's stored values. A
 * tap on the head image opens the cropping picker. The toolbar's right action sends the trimmed
 * nickname plus the picked image, if any, to MineViewModel.updateUserInfo. headImgList carries the
 * pick from onActivityResult to that action. When complete emits true, a ReSetUserInfo(true) event
 * is posted and the screen closes.
 */
package com.td.service_mine.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.selectImageFileWithCrop
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.set_info_activity.*
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * 编辑资料：头像、昵称
 */
class SetInfoActivity : BaseActivity() {

    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * Used both to launch the picker and to match its result in onActivityResult, so a picked
     * image is taken only when the two agree.
     */
    private val IMAGE_REQUEST_CODE = 1
    private val headImgList = ArrayList<LocalMedia>()

    override fun getLayoutId(): Int = R.layout.set_info_activity

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun initView() {
        toolbar.backClick { finish() }
        loadImage(this, UserSingleInfo.getAvatar(), headImage, RequestOption.HEAD_IMG)
        nickNameEt.setText(UserSingleInfo.getNickName())
        headImage.click { selectImageFileWithCrop(headImgList, IMAGE_REQUEST_CODE) }
        toolbar.rightClick {
            val nickName = nickNameEt.text.toString().trim()
            if (nickName.isEmpty()) {
                ToastUtil.toast(msg = "请输入昵称")
                return@rightClick
            }
            // Without a newly picked image the second argument is null, and only the nickname is
            // passed.
            mineViewModel.updateUserInfo(hashMapOf("nickName" to nickName), headImgList.firstOrNull())
        }
    }

    override fun initData() {
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.complete.observe(this, Observer {
            // Only a true value posts the event and closes; false leaves the screen open.
            if (it) {
                EventBus.getDefault().post(ReSetUserInfo(true))
                finish()
            }
        })
        useLoading(mineViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_REQUEST_CODE) {
            // Clearing first keeps only the latest pick, so firstOrNull at save time returns the
            // newest image.
            headImgList.clear()
            headImgList.addAll(PictureSelector.obtainMultipleResult(data))
            // Previews the pick from its local compressPath; nothing is sent until the right
            // toolbar action runs.
            loadImage(this, headImgList[0].compressPath, headImage, RequestOption.HEAD_IMG, false)
        }
    }
}
