/*
 * Shows a single image: the activity reads an image URL and a title from the extras of its
 * launching intent. It puts the title on the toolbar and passes the URL to the shared image loader
 * with the normal request option.
 */
package com.td.service_mine.ui.activity

import com.td.module_core.base.BaseActivity
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.loadImage
import com.td.service_mine.R
import kotlinx.android.synthetic.main.mine_load_single_image_activity.*

class LoadSingleImageActivity : BaseActivity() {
    override fun initDaggers() {}
    override fun getLayoutId(): Int = R.layout.mine_load_single_image_activity

    override fun initView() {
        toolBar.backClick { finish() }

        val imageUrl = intent.getStringExtra("imageUrl")
        val name = intent.getStringExtra("name")

        toolBar.apply {
            setTitle(name)
        }
        loadImage(this, imageUrl, imageIv, RequestOption.NORMAL)
    }

    override fun initData() {
    }
}
