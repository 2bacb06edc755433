/*
 * A delegate adapter that shows one InfiniteViewPager of banners. setImages stores the list and
 * rebinds. Each bind sizes the pager to half the screen width and hands it the list with a creator
 * that makes center-cropped images. Each page loads its picture, and a click opens, in order of
 * preference, an in-app route, a course detail page or a web page.
 */
package com.td.service_home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.data.net.entities.BannerInfo
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toCourseDetail
import com.td.module_core.utils.toWebView
import com.td.module_core.view.InfiniteViewPager
import com.td.service_home.R

/**
 * 描述：顶部广告轮播图，点击进入 App 内页面、课程详情或网页
 */
class BannerAdapter(private val mContext: Context, mLayoutHelper: LayoutHelper) : BaseDelegateAdapter(mContext, mLayoutHelper, R.layout.home_banner_adapter, ItemViewType.BANNER.value) {
    //轮播图高度(宽高比 2:1)，首页据此渐变标题栏
    val bannerHeight: Int = mContext.resources.displayMetrics.widthPixels / 2
    /**
     * Replaced whole by setImages; it starts empty, which gives the pager no pages.
     */
    private var mData: List<BannerInfo> = arrayListOf()

    fun setImages(list: List<BannerInfo>) {
        mData = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bannerVp = holder.getView<InfiniteViewPager>(R.id.bannerVp)
        // A screen width of 1080px gives 540px, keeping the 2:1 ratio.
        bannerVp.layoutParams.height = bannerHeight
        // setData runs on every bind and resets the pager to the first banner.
        bannerVp.setData(mData, object : InfiniteViewPager.ViewHolderCreator<BannerInfo>() {
            override fun create(): InfiniteViewPager.ViewHolder<View, BannerInfo> =
                object : InfiniteViewPager.ViewHolder<View, BannerInfo>(ImageView(mContext).apply { scaleType = ImageView.ScaleType.CENTER_CROP }) {
                    override fun update(holder: InfiniteViewPager.ViewHolder<View, BannerInfo>?, t: BannerInfo?) {
                        mContext.loadImage(t?.picurl, view as ImageView)
                        view.clickWithTrigger {
                            // androidUrl wins over coursesid, which must be positive, and linkUrl
                            // is used only when both are absent; with none set, a click does
                            // nothing.
                            when {
                                !t?.androidUrl.isNullOrEmpty() -> ARouter.getInstance().build(t!!.androidUrl).navigation()
                                (t?.coursesid ?: 0) > 0 -> toCourseDetail(t!!.coursesid!!)
                                !t?.linkUrl.isNullOrEmpty() -> toWebView(t!!.linkUrl!!)
                            }
                        }
                    }
                }
        })
    }
}
