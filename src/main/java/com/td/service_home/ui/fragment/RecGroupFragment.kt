/*
 * Shows a marquee of recommended group orders for one type id. typeId and recType arrive through
 * the arguments bundle built by newInstance, and initData asks CourseViewModel for the list.
 * observeData then reacts to two LiveData streams: a non-empty list builds a fresh
 * GroupFlipperAdapter for the XMarqueeView, and an empty list hides the whole content container.
 * The total count only drives the header text, whose wording depends on recType. Flipping starts
 * and stops with onStart and onStop, and the adapter is destroyed together with the fragment.
 */
package com.td.service_home.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.XMarqueeView
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.GroupFlipperAdapter
import com.td.service_home.di.component.DaggerVmComponent
import javax.inject.Inject

/**
 * 推荐拼单/课程
 */
class RecGroupFragment : BaseFragment() {

    @Inject
    lateinit var courseViewModel: CourseViewModel
    private var typeId = 0
    /**
     * Defaults to COURSE, which is also what a missing bundle entry gives, since getInt then
     * returns 0.
     */
    private var recType = RecType.COURSE
    private var groupFlipperAdapter: GroupFlipperAdapter? = null

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        bundle?.let {
            typeId = it.getInt("typeId")
            // The stored int is used as an enum ordinal, so it must be 0 (COURSE) or 1 (ASSEMBLE).
            recType = RecType.values()[it.getInt("recType")]
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_rec_group_fragment
    }

    override fun initView() {

    }

    override fun initData() {
        courseViewModel.getRecAssembleList(typeId)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        courseViewModel.recGroupInfoList.observe(this, Observer {
            if (it.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.contentParent).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.contentParent).visibility = View.VISIBLE
                // A new adapter is built for each emission, so the marquee always shows the latest
                // list.
                groupFlipperAdapter = GroupFlipperAdapter(context!!, it)
                requireView().findViewById<XMarqueeView>(R.id.flipperView).setAdapter(groupFlipperAdapter!!)
            }
        })
        courseViewModel.recGroupTotalNum.observe(this, Observer {
            // COURSE puts the emitted count into the text; ASSEMBLE shows fixed wording and
            // ignores the count.
            when(recType){
                RecType.COURSE -> requireView().findViewById<TextView>(R.id.totalTv).text = "${it}人正在拼单，可直接参与"
                RecType.ASSEMBLE -> requireView().findViewById<TextView>(R.id.totalTv).text = "推荐你参与以下拼单"
            }
        })
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<XMarqueeView>(R.id.flipperView).startFlipping()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<XMarqueeView>(R.id.flipperView).stopFlipping()
    }

    override fun onDestroy() {
        super.onDestroy()
        groupFlipperAdapter?.destroy()
    }
    
    companion object {
        /**
         * recType is passed as a RecType ordinal, so the default 0 selects COURSE.
         */
        fun newInstance(typeId: Int, recType: Int = 0): RecGroupFragment {
            val fragment = RecGroupFragment()
            val bundle = Bundle()
            bundle.putInt("typeId", typeId)
            bundle.putInt("recType", recType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
