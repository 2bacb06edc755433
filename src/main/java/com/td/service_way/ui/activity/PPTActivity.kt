/*
 * Full-screen image viewer that reads an image list and a start index from the launching intent
 * and shows them in a PPTView. On back it returns the page now shown as a RESULT_OK extra named
 * position, so the caller can resume there.
 */
package com.td.service_way.ui.activity

import android.app.Activity
import android.content.Intent
import com.td.module_core.base.BaseActivity
import com.td.module_core.view.PPTView
import com.td.service_way.R

class PPTActivity : BaseActivity() {
    override fun initDaggers() {
    }

    override fun initView() {
        val images = intent.getStringArrayListExtra("images")
        // With no position extra the viewer starts at the first image, index 0.
        val position = intent.getIntExtra("position", 0)

        findViewById<PPTView>(R.id.pptView).setFullScreen(true)
        findViewById<PPTView>(R.id.pptView).setNewData(images)
        findViewById<PPTView>(R.id.pptView).setCurrentPosition(position)

        findViewById<PPTView>(R.id.pptView).backClick {
            val intent = Intent()
            intent.putExtra("position", findViewById<PPTView>(R.id.pptView).getCurrentPosition())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.way_ppt_activity
    }
}
