/*
 * Lets the user compose a zone post from either images or videos, never both, shown in a draggable
 * three-column grid that ends in an add tile. The fileType toggles decide whether tapping the add
 * tile opens the image picker (up to nine) or the video picker (one). In onActivityResult the
 * picker's result replaces the grid's data. checkSelectNum then removes or restores the add tile,
 * so it is present only while more items can be added. The send button hands this activity to
 * PublishZone.
 */
package com.td.service_zone.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.FileType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.selectImageFile
import com.td.module_core.utils.selectVideoFile
import com.td.module_core.view.LoadingDialogHelper
import com.td.module_core.view.LoadingProgressDialog
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_base.adapter.PostDataAdapter
import com.td.service_zone.R
import com.td.service_zone.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.zone_send_activity.*
import javax.inject.Inject

@Route(path = "/zone/SendZoneActivity")
class SendZoneActivity : BaseActivity() {

    /**
     * Injected in initDaggers, then registered as a lifecycle observer of this activity.
     */
    @Inject
    lateinit var zoneViewModel: ZoneViewModel

    /**
     * Filled from the "isCommune" extra by the ARouter injector, and read again from the same
     * extra in initDaggers.
     */
    @Autowired
    @JvmField
    var isCommune: Boolean = false

    /**
     * Current media kind; the toggles refuse to change it while the grid holds items of the other
     * kind.
     */
    var fileType = FileType.IMAGE
    private val IMAGE_REQUEST_CODE = 1
    /**
     * Request code used for video picker results.
     */
    private val VOICE_REQUEST_CODE = 2
    private val maxImageSelectNum = 9
    internal lateinit var postDataAdapter: PostDataAdapter
    /**
     * Add tile shown after the grid items; checkSelectNum adds and removes it.
     */
    private lateinit var footer: View
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
        lifecycle.addObserver(zoneViewModel)
        // Overwrites any injected value with the raw extra, defaulting to false when absent.
        isCommune = intent.getBooleanExtra("isCommune", false)
    }

    override fun getLayoutId() = R.layout.zone_send_activity

    internal lateinit var loadingProgressDialog: LoadingProgressDialog

    override fun initView() {
        loadingProgressDialog = LoadingProgressDialog(this)
        loadingDialogHelper = LoadingDialogHelper(loadingProgressDialog)
        backIv.click { finish() }
        sendTv.clickWithTrigger(block = PublishZone(this))
        postImg.click {
            // Example: with two images in the grid, tapping video shows the toast, unchecks video
            // and keeps IMAGE; with an empty grid the switch is allowed.
            if (fileType != FileType.IMAGE && postDataAdapter.data.isNotEmpty()) {
                ToastUtil.toast("图片和视频不能同时上传", true)
                postImg.isChecked = false
                return@click
            }

            fileType = FileType.IMAGE
            postImg.isChecked = true
            postVideo.isChecked = false
        }
        postVideo.click {
            if (fileType != FileType.VIDEO && postDataAdapter.data.isNotEmpty()) {
                ToastUtil.toast("图片和视频不能同时上传", true)
                postVideo.isChecked = false
                return@click
            }

            fileType = FileType.VIDEO
            postVideo.isChecked = true
            postImg.isChecked = false
        }

        postDataAdapter = PostDataAdapter()
        val callback = ItemDragAndSwipeCallback(postDataAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(uploadRv)
        // Items are dragged through the ItemTouchHelper, with addIv passed as the toggle view id
        // and drag on long press enabled.
        postDataAdapter.enableDragItem(itemTouchHelper, R.id.addIv, true)

        // Built from the same layout as a grid cell, so the add tile matches the items.
        footer = LayoutInflater.from(this).inflate(R.layout.home_post_data_item, null, false)

        // Opens the picker for the current kind and passes the current items, since the result
        // replaces the whole grid.
        footer.findViewById<ImageView>(R.id.addIv).click {
            if (fileType == FileType.IMAGE) {
                selectImageFile(this, maxImageSelectNum, postDataAdapter.data, IMAGE_REQUEST_CODE)
            } else if (fileType == FileType.VIDEO) {
                selectVideoFile(1, postDataAdapter.data, VOICE_REQUEST_CODE)
            }
        }
        postDataAdapter.addFooterView(footer)
        postDataAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delIv -> {
                    postDataAdapter.remove(position)
                    // Rechecks the add tile against the list after removal, so a full grid regains
                    // it when an item is deleted.
                    checkSelectNum(fileType, postDataAdapter.data)
                }
                R.id.addIv -> {
                    if (fileType == FileType.IMAGE) {
                        selectImageFile(this, maxImageSelectNum, postDataAdapter.data, IMAGE_REQUEST_CODE)
                    } else if (fileType == FileType.VIDEO) {
                        selectVideoFile(1, postDataAdapter.data, VOICE_REQUEST_CODE)
                    }
                }
            }
        }
        // Lays the footer out as another grid cell instead of a full-width row.
        postDataAdapter.setFooterViewAsFlow(true)
        uploadRv.layoutManager = GridLayoutManager(this, 3)
        uploadRv.adapter = postDataAdapter
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                IMAGE_REQUEST_CODE -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Replaces the data rather than appending, so the returned list is taken as
                    // the whole selection.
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

    /**
     * Example: in image mode, 9 items remove the add tile, and deleting one leaves 8 and restores
     * it. In video mode, 1 item removes it and 0 restores it. The footerLayoutCount checks keep
     * the tile from being added or removed twice.
     */
    private fun checkSelectNum(fileType: FileType, selectList: List<LocalMedia>) {
        if (fileType == FileType.IMAGE) {
            if (selectList.size >= maxImageSelectNum) {
                if (postDataAdapter.footerLayoutCount != 0)
                    postDataAdapter.removeFooterView(footer)
            } else {
                if (postDataAdapter.footerLayoutCount == 0)
                    postDataAdapter.addFooterView(footer)
            }
        } else if (fileType == FileType.VIDEO) {
            if (selectList.isNotEmpty()) {
                if (postDataAdapter.footerLayoutCount != 0)
                    postDataAdapter.removeFooterView(footer)
            } else {
                if (postDataAdapter.footerLayoutCount == 0)
                    postDataAdapter.addFooterView(footer)
            }
        }
    }
}
