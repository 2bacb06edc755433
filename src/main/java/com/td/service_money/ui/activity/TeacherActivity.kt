/*
 * Shows a screen whose ten tiles and buy bar depend on whether the user owns the 365 course, as
 * reported by the injected MoneyViewModel. initData asks the view model for the ownership status,
 * and the observer on loadEntity reveals the content and shows or hides the bottom buy bar. Tile
 * clicks read the latest loadEntity value to either open TeacherVideoListActivity or show a toast.
 * The buy image starts a purchase for a result, and a successful result with the matching request
 * code triggers the status load again. moneyViewModel is lateinit and only usable after
 * initDaggers has injected it.
 */
package com.td.service_money.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.toBuyCourseForResult
import com.td.module_core.utils.ToastUtil
import com.td.module_core.viewmodel.MoneyViewModel
import com.td.service_money.R
import com.td.service_money.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.money_teacher_acitivty.*

import javax.inject.Inject

class TeacherActivity : BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var moneyViewModel: MoneyViewModel

    override fun getLayoutId(): Int {
        return R.layout.money_teacher_acitivty
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun initView() {
        back.click { finish() }
        buy_img.click { toBuyCourseForResult(
            activity = this,
            requestCode = BUY_COURSE_REQUEST_CODE,
            is365 = true,
            price = 365.0
        )
        }

        one.setOnClickListener(this)
        two.setOnClickListener(this)
        three.setOnClickListener(this)
        four.setOnClickListener(this)
        five.setOnClickListener(this)
        six.setOnClickListener(this)
        seven.setOnClickListener(this)
        eight.setOnClickListener(this)
        nine.setOnClickListener(this)
        ten.setOnClickListener(this)
    }

    override fun initData() {
        moneyViewModel.courseLoadIdenity()
    }

    override fun onClick(v: View?) {
        // All ten tiles share this handler and the clicked view is never checked. Clicks before
        // the first status arrives do nothing.
        val loadEntity = moneyViewModel.loadEntity.value ?: return
        if (loadEntity.type365) {
            startActivity(Intent(this, TeacherVideoListActivity::class.java))
        } else ToastUtil.toast(this, "请先购买课程")
    }

    override fun observeData() {
        super.observeData()
        moneyViewModel.loadEntity.observe(this, Observer {
            // The content is made visible on every status update, whichever way type365 goes.
            content_view.visibility = View.VISIBLE
            if (it.type365) {
                bottom_buy.visibility = View.GONE
            } else bottom_buy.visibility = View.VISIBLE
        })
        useLoading(moneyViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the share SDK, not only the purchase result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (requestCode == BUY_COURSE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Reloading the status lets the observer hide the buy bar once the purchase has
            // succeeded.
            moneyViewModel.courseLoadIdenity()
        }
    }

    companion object {
        const val BUY_COURSE_REQUEST_CODE = 200
    }

}
