/*
 * Publishing screen for a route, where the user picks a cover image, a description image, a type
 * from a spinner, and either several images or one video for an upload grid. initView wires the
 * clicks and the drag-enabled grid, whose footer cell opens the picker for the current fileType.
 * initData and observeData fill the spinner from wayViewModel.wayTypeInfo, fetching the list first
 * if it is not loaded yet. Picker results come back through onActivityResult, keyed by request
 * code, and checkSelectNum then shows or hides the footer from the selection count. Publishing
 * goes to PublishWay, which is handed this activity.
 */
package com.td.service_way.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.FileType
import com.td.module_core.data.net.entities.WayTypeInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.selectImageFile
import com.td.module_core.utils.selectVideoFile
import com.td.module_core.view.LoadingDialogHelper
import com.td.module_core.view.LoadingProgressDialog
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_base.adapter.PostDataAdapter
import com.td.service_way.R
import com.td.service_way.di.component.DaggerVmComponent

import kotlinx.android.synthetic.main.way_create_activity.*

import javax.inject.Inject

/**
 * desc   :发布路线
 */
class WayCreateActivity : BaseActivity() {

    /**
     * Filled by the inject call in initDaggers through DaggerVmComponent with a VmModule built
     * from this activity.
     */
    @Inject
    lateinit var wayViewModel: WayViewModel

    /**
     * Created in initView and also wrapped in loadingDialogHelper there.
     */
    internal lateinit var loadingProgressDialog: LoadingProgressDialog

    /**
     * Holds the picked images or video; its data list is passed to the pickers as the current
     * selection, and its size decides whether the footer is shown.
     */
    internal lateinit var postDataAdapter: PostDataAdapter

    /**
     * Add cell built from the same item layout as the grid items, so it looks like one more cell;
     * checkSelectNum attaches and detaches it.
     */
    private lateinit var footer: View

    /**
     * Stays null until the spinner reports a selection, then holds the sortId of the chosen type.
     */
    var typeId: Int? = null

    /**
     * Media kind the grid currently accepts. The kind can only be switched while the grid is
     * empty.
     */
    var fileType: FileType = FileType.IMAGE

    /**
     * Request codes that tell the four picker results apart in onActivityResult;
     * VOICE_REQUEST_CODE is the one used for video.
     */
    private val IMAGE_REQUEST_CODE = 1
    private val VOICE_REQUEST_CODE = 2
    private val COVER_REQUEST_CODE = 3
    private val DESC_IMG_REQUEST_CODE = 4

    /**
     * Cap passed to the image picker; reaching it removes the footer.
     */
    private val maxImageSelectNum = 50//图片选择数量

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId() = R.layout.way_create_activity

    override fun initView() {
        loadingProgressDialog = LoadingProgressDialog(this)

        loadingDialogHelper = LoadingDialogHelper(loadingProgressDialog)

        backIv.click { finish() }

        sendTv.clickWithTrigger(block = PublishWay(this))//快速点击处理

        coverIv.click {
            selectImageFile(this, 1, coverList, COVER_REQUEST_CODE, false)
        }

        imgDesc.click {
            selectImageFile(this, 1, descImgList, DESC_IMG_REQUEST_CODE, false)
        }

        postImg.click {
            // Example: the grid holds one video and the user taps images, so the toast shows, the
            // box is unchecked again and fileType stays VIDEO. With an empty grid the switch goes
            // through.
            if (fileType != FileType.IMAGE && postDataAdapter.data.isNotEmpty()) {
                ToastUtil.toast(msg = "图片和视频不能同时上传", isShort = true)
                postImg.isChecked = false
                return@click
            }
            fileType = FileType.IMAGE
            postImg.isChecked = true
            postVideo.isChecked = false
        }

        postVideo.click {
            if (fileType != FileType.VIDEO && postDataAdapter.data.isNotEmpty()) {
                ToastUtil.toast(msg = "图片和视频不能同时上传", isShort = true)
                postVideo.isChecked = false
                return@click
            }
            fileType = FileType.VIDEO
            postVideo.isChecked = true
            postImg.isChecked = false
        }

        postDataAdapter = PostDataAdapter()
        // Drag support needs both the touch helper attached to uploadRv and enableDragItem; addIv
        // is the view id passed as the drag handle.
        val itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(postDataAdapter))
        itemTouchHelper.attachToRecyclerView(uploadRv)
        postDataAdapter.enableDragItem(itemTouchHelper, R.id.addIv, true)
        footer = LayoutInflater.from(this).inflate(R.layout.home_post_data_item, null, false)
        // Passes the current grid data to the picker so it opens with the existing picks and
        // returns the full new selection.
        footer.findViewById<ImageView>(R.id.addIv).click {
            if (fileType == FileType.IMAGE) {
                selectImageFile(this, maxImageSelectNum, postDataAdapter.data, IMAGE_REQUEST_CODE, false)
            } else if (fileType == FileType.VIDEO) {
                selectVideoFile(1, postDataAdapter.data, VOICE_REQUEST_CODE)
            }
        }
        postDataAdapter.addFooterView(footer)

        // Deleting an item re-runs checkSelectNum so the footer comes back. For example, removing
        // the only video leaves the list empty and re-adds the add cell.
        postDataAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.delIv -> {
                    postDataAdapter.remove(position)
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

        // Lays the footer out as one more cell in the 3-column grid instead of as a full-width
        // row.
        postDataAdapter.setFooterViewAsFlow(true)
        uploadRv.layoutManager = GridLayoutManager(this, 3)
        uploadRv.adapter = postDataAdapter
    }

    override fun initData() {
        // If types are already loaded, the spinner is filled at once; otherwise the fetch result
        // arrives through the observer set up in observeData.
        val list = wayViewModel.wayTypeInfo.value
        if (list == null) {
            wayViewModel.getWayTypeList()
        } else {
            initTopic(list)
        }
    }

    override fun observeData() {
        super.observeData()
        // Runs on every update of wayTypeInfo and rebuilds the spinner each time.
        wayViewModel.wayTypeInfo.observe(this, Observer {
            initTopic(it)
        })
    }

    //话题
    private fun initTopic(typeInfoList: List<WayTypeInfo>) {
        val typeList = ArrayList<String>()
        typeInfoList.forEach {
            // A null sortName still adds an empty entry, so spinner positions stay aligned with
            // typeInfoList and p2 indexes the matching element.
            val typeName = it.sortName ?: ""
            typeList.add(typeName)
        }
        val adapter = ArrayAdapter<String>(this, R.layout.spinner_select, typeList)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        spinner.adapter = adapter
        // Uses the spinner's size at the moment initTopic runs; before layout both values are 0.
        spinner.dropDownVerticalOffset = spinner.height
        spinner.dropDownHorizontalOffset = spinner.width / 2
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                typeId = typeInfoList[p2].sortId//选择类型的Id
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves every list and view unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_REQUEST_CODE) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // Replaces the whole grid, because the picker was seeded with the current list and
                // returns the full selection.
                postDataAdapter.setNewData(selectList)
                checkSelectNum(FileType.IMAGE, selectList)
            } else if (requestCode == VOICE_REQUEST_CODE) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                postDataAdapter.setNewData(selectList)
                checkSelectNum(FileType.VIDEO, selectList)
            } else if (requestCode == COVER_REQUEST_CODE) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // Clearing first keeps only the latest pick; the first item's compressed path is
                // shown in the cover view.
                coverList.clear()
                coverList.addAll(selectList)
                val path = coverList[0].compressPath//压缩后的路径
                loadImage(this, path, coverIv, addHeadStr = false)
            } else if (requestCode == DESC_IMG_REQUEST_CODE) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                descImgList.clear()
                descImgList.addAll(selectList)
                val path = descImgList[0].compressPath//压缩后的路径
                loadImage(this, path, imgDesc, addHeadStr = false)
            }
        }
    }

    /**
     * 检查选择的个数
     */
    private fun checkSelectNum(fileType: FileType, selectList: List<LocalMedia>) {
        // Images hide the footer at 50 items and restore it below that. Example: at 50 the add
        // cell goes, and deleting one leaves 49, so it returns. Video hides the footer for any
        // non-empty list. The footerLayoutCount checks keep the footer from being added or removed
        // twice.
        if (fileType == FileType.IMAGE) {
            if (selectList.size >= maxImageSelectNum) {
                if (postDataAdapter.footerLayoutCount != 0) {
                    postDataAdapter.removeFooterView(footer)//选满后移除footer
                }
            } else {
                if (postDataAdapter.footerLayoutCount == 0) {//还没有添加footer
                    postDataAdapter.addFooterView(footer)//未选满时添加
                }
            }
        } else if (fileType == FileType.VIDEO) {
            if (selectList.isNotEmpty()) {
                if (postDataAdapter.footerLayoutCount != 0) {
                    postDataAdapter.removeFooterView(footer)//选满后移除footer
                }
            } else {
                if (postDataAdapter.footerLayoutCount == 0) {//还没有添加footer
                    postDataAdapter.addFooterView(footer)//未选满时添加
                }
            }
        }
    }

    /**
     * Latest cover pick. Like descImgList, it is initialised when the activity is constructed,
     * before initView can pass it to the picker.
     */
    val coverList: ArrayList<LocalMedia> = ArrayList()

    val descImgList: ArrayList<LocalMedia> = ArrayList()


}
