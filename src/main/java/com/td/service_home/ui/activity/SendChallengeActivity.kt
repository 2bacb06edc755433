/*
 * Lets the user write a text post for a course and attach either up to nine images or one video,
 * then submits it through CourseViewModel. The `fileType` field picks the media kind and drives
 * which picker the grid's footer "add" cell opens. Picker results replace the adapter's list, and
 * `checkSelectNum` then hides or restores that footer. Submitting shows a progress dialog; on
 * success it posts an EventTrigger on EventBus and closes the screen.
 */
package com.td.service_home.ui.activity

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.EventTrigger
import com.td.module_core.config.FileType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.selectImageFile
import com.td.module_core.utils.selectVideoFile
import com.td.module_core.view.LoadingDialogHelper
import com.td.module_core.view.LoadingProgressDialog
import com.td.module_core.viewmodel.CommonViewModel
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_base.adapter.PostDataAdapter
import com.td.service_home.R
import com.td.service_home.di.component.DaggerVmComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.home_send_challenge_activity.*
import org.greenrobot.eventbus.EventBus

class SendChallengeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.home_send_challenge_activity
    }

    @Inject
    lateinit var commonViewModel: CommonViewModel

    @Inject
    lateinit var courseViewModel: CourseViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    private lateinit var postDataAdapter: PostDataAdapter

    private lateinit var footer: View

    private lateinit var loadingProgressDialog: LoadingProgressDialog

    /**
     * Starts as IMAGE, so a fresh screen opens the image picker until the video toggle is chosen.
     */
    var fileType: FileType = FileType.IMAGE

    private val IMAGE_REQUEST_CODE = 0X01

    private val VOICE_REQUEST_CODE = 0X02

    /**
     * Nullable only by declaration; initView always assigns it, with 0 when the "courseId" extra
     * is missing.
     */
    private var courseId: Int? = 0

    override fun initView() {

        courseId = intent.getIntExtra("courseId", 0)
        loadingProgressDialog = LoadingProgressDialog(this)
        // The helper wraps the progress dialog, so showing and dismissing go through it while
        // progress values are set on the dialog directly.
        loadingDialogHelper = LoadingDialogHelper(loadingProgressDialog)
        backIv.click {
            finish()
        }
        sendTv.clickWithTrigger {
            // The current adapter list is sent as the media, so drag reordering and deletions made
            // in the grid are reflected in the upload.
            courseViewModel.sendChallenge(courseId ?: 0,
                inputEt.text.toString().trim(),
                fileType,
                postDataAdapter.data,
                progress = {
                    Log.d("doAfterNext", it.toString())
                    loadingDialogHelper.show()
                    loadingProgressDialog.setProgress(it)
                },
                success = {
                    loadingDialogHelper.dismiss()
                    if (it) {
                        // On true the screen toasts, posts EventTrigger(1) so EventBus subscribers
                        // can react to the new post, and finishes; on false it toasts and stays
                        // open so the user can retry.
                        ToastUtil.toast("发布成功")
                        EventBus.getDefault().post(EventTrigger(1))
                        finish()
                    }else{
                        ToastUtil.toast("发布失败")
                    }
                })
        }
        postImg.clickWithTrigger {
            // Switching kind is refused while any media is attached, which keeps images and videos
            // from being mixed; the toggle is unchecked again so its state matches the unchanged
            // fileType.
            if (fileType != FileType.IMAGE) {
                if (postDataAdapter.data.isNotEmpty()) {
                    ToastUtil.toast("图片和视频不能同时上传", true)
                    postImg.isChecked = false
                    return@clickWithTrigger
                }
            }
            fileType = FileType.IMAGE
            postImg.isChecked = true
            postVideo.isChecked = false
        }
        postVideo.clickWithTrigger {
            // Same guard as the image toggle, mirrored for video.
            if (fileType != FileType.VIDEO) {
                if (postDataAdapter.data.isNotEmpty()) {
                    ToastUtil.toast("图片和视频不能同时上传", true)
                    postVideo.isChecked = false
                    return@clickWithTrigger
                }
            }
            fileType = FileType.VIDEO
            postVideo.isChecked = true
            postImg.isChecked = false
        }
        postDataAdapter = PostDataAdapter()
        val callback = ItemDragAndSwipeCallback(postDataAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(uploadRv)

        // 开启拖拽
        postDataAdapter.enableDragItem(touchHelper, R.id.addIv, true)

        // Inflated without a parent because the adapter attaches it as a footer; the same view is
        // reused whenever checkSelectNum removes and re-adds it.
        footer = LayoutInflater.from(this).inflate(R.layout.home_post_data_item, null, false)
        footer.findViewById<ImageView>(R.id.addIv).click {
            if (fileType == FileType.IMAGE) {
                // The current list is passed to the picker so earlier picks appear preselected,
                // and its result replaces the whole list in onActivityResult.
                selectImageFile(this, 9, postDataAdapter.data, IMAGE_REQUEST_CODE)
            } else if (fileType == FileType.VIDEO) {
                this.selectVideoFile(1, postDataAdapter.data, VOICE_REQUEST_CODE)
            }
        }
        postDataAdapter.addFooterView(footer)
        postDataAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                if (view.id == R.id.delIv) {
                    // After a removal the footer may need to come back, e.g. deleting one of nine
                    // images leaves eight and re-adds the add cell.
                    postDataAdapter.remove(position)
                    checkSelectNum(fileType, postDataAdapter.data)
                }

            }
        // Makes the footer occupy a grid cell like an item, so the add button sits after the last
        // thumbnail.
        postDataAdapter.isFooterViewAsFlow = true
        uploadRv.layoutManager = GridLayoutManager(this, 3)
        uploadRv.adapter = postDataAdapter
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancelled picker leaves the current list and footer as they
        // were.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    IMAGE_REQUEST_CODE -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        postDataAdapter.setNewData(selectList)
                        checkSelectNum(FileType.IMAGE, selectList)
                    }
                    VOICE_REQUEST_CODE -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        postDataAdapter.setNewData(selectList)
                        checkSelectNum(FileType.VIDEO, selectList)
                    }
                }
            }

        }
    }

    /**
     * Keeps the add cell visible only while more media may be picked: images allow up to 9, so 9
     * or more removes the footer and 8 or fewer restores it; a video allows one, so any item
     * removes it and an empty list restores it. The footerLayoutCount checks stop the same footer
     * being added twice or removed when absent.
     */
    private fun checkSelectNum(fileType: FileType, selectList: List<LocalMedia>) {
        if (fileType == FileType.IMAGE) {
            if (selectList.size >= 9) {
                if (postDataAdapter.footerLayoutCount != 0) {
                    postDataAdapter.removeFooterView(footer)
                }
            } else {
                if (postDataAdapter.footerLayoutCount == 0) {
                    postDataAdapter.addFooterView(footer)
                }
            }
        } else if (fileType == FileType.VIDEO) {
            if (selectList.isNotEmpty()) {
                if (postDataAdapter.footerLayoutCount != 0) {
                    postDataAdapter.removeFooterView(footer)
                }
            } else {
                if (postDataAdapter.footerLayoutCount == 0) {
                    postDataAdapter.addFooterView(footer)
                }
            }
        }
    }

}
