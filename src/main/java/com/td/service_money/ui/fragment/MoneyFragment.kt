/*
 * Shows two course cover images and opens a course screen from each. Dagger injects the view
 * model, initData asks it to fetch the cover paths, and the observer on appCourseImg loads them
 * into both ImageViews. The free image's click reads that same LiveData value to pass on the free
 * course id.
 */
package com.td.service_money.ui.fragment

import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.module_core.viewmodel.MoneyViewModel
import com.td.service_money.R
import com.td.service_money.di.component.DaggerVmComponent
import com.td.service_money.ui.activity.TeacherActivity
import com.td.service_money.ui.activity.VipCourseDetailByWebViewActivity
import javax.inject.Inject

class MoneyFragment : BaseFragment() {
    @Inject
    lateinit var moneyViewModel: MoneyViewModel

    /**
     * Must run before moneyViewModel is read, since reading an unset lateinit property throws.
     */
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.money_test_fragment
    }


    override fun initView() {
        // The vip image opens TeacherActivity with no extras and needs no loaded data.
        view!!.findViewById<ImageView>(R.id.vip_img).click {
            startActivity(Intent(activity!!, TeacherActivity::class.java))
        }

        view!!.findViewById<ImageView>(R.id.free_img).click {
            // Taps before the fetched value arrives do nothing.
            val img = moneyViewModel.appCourseImg.value ?: return@click
            startActivity(Intent(activity!!, VipCourseDetailByWebViewActivity::class.java).apply {
                putExtra("courseId", img.coursesFreeId)
            })
        }
    }

    override fun initData() {
        moneyViewModel.getAppCourseCoverImg()
    }

    override fun observeData() {
        super.observeData()
        // Each new value reloads both images: the free path into free_img, the other path into
        // vip_img.
        moneyViewModel.appCourseImg.observe(this, Observer {
            activity!!.loadImage(it.course365_free_path, view!!.findViewById(R.id.free_img))
            activity!!.loadImage(it.course365_path, view!!.findViewById(R.id.vip_img))
        })
    }

}
