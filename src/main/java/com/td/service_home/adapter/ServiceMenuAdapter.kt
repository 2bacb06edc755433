/*
 * Fills one section with a four-column grid of menu icons from IconInfo, each showing its name and
 * unSelIconUrl image, and turns a tap into an activity launch. setNewData only stores the list,
 * and each bind rebuilds the grid with a new MenuAdapter. The target depends only on the tapped
 * position: 0 opens MoreAllKnowActivity, and 1 to 3 open MoreCourseActivity with the ordinal of
 * TUTOR, FILM or FREE as courseType. The icon order in the data must therefore match this mapping.
 */
package com.td.service_home.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.config.CourseType
import com.td.module_core.data.net.entities.IconInfo
import com.td.module_core.utils.loadImage
import com.td.service_home.R
import com.td.service_home.ui.activity.MoreAllKnowActivity
import com.td.service_home.ui.activity.MoreCourseActivity

/**
 * 描述：菜单
 */
class ServiceMenuAdapter(mContext: Context, mLayoutHelper: LayoutHelper) : BaseDelegateAdapter(mContext, mLayoutHelper, R.layout.home_service_menu_item, ItemViewType.SERVICE_MENU.value) {
    private var mContext = mContext
    private var mData: List<IconInfo> = arrayListOf()
    /**
     * Does not refresh the view; the stored list is shown at the next bind.
     */
    fun setNewData(iconInfoList: List<IconInfo>) {
        mData = iconInfoList
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val adapter = MenuAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent =  Intent()
            when(position){
                0->intent.setClass(mContext,MoreAllKnowActivity::class.java)
                1-> {
                    intent.setClass(mContext,MoreCourseActivity::class.java)
                    // The extra is an Int ordinal of CourseType, so its value depends on the
                    // enum's declaration order.
                    intent.putExtra("courseType",CourseType.TUTOR.ordinal)
                }
                2-> {
                    intent.setClass(mContext,MoreCourseActivity::class.java)
                    intent.putExtra("courseType",CourseType.FILM.ordinal)
                }
                3-> {
                    intent.setClass(mContext,MoreCourseActivity::class.java)
                    intent.putExtra("courseType",CourseType.FREE.ordinal)
                }
            }
            mContext.startActivity(intent)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.menuRv)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.adapter = adapter
        adapter.setNewData(mData)
    }

    class MenuAdapter : BaseQuickAdapter<IconInfo,BaseViewHolder>(R.layout.home_service_menu_child_item) {
        override fun convert(helper: BaseViewHolder, item: IconInfo) {
            helper.apply {
                setText(R.id.menuTitle,item.iconName?:"")
                // MenuAdapter is nested, not inner, so mContext here is its own field from
                // BaseQuickAdapter and not the outer adapter's.
                loadImage(mContext, item.unSelIconUrl, getView<View>(R.id.menuImage) as ImageView)
            }
        }
    }
}
