/*
 * Shows a way's picture and description text, both passed in as fragment arguments. newInstance
 * stores the two strings in the bundle, initBundleData reads them back, and initView applies them
 * to the layout. The picture view is hidden when the URL is null or empty, and otherwise loaded
 * with the NORMAL request option. A missing description shows as empty text, and no injection or
 * data loading is done.
 */
package com.td.service_way.ui.fragment

import android.os.Bundle
import android.view.View
import com.td.module_core.base.BaseFragment
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.loadImage
import com.td.service_way.R
import kotlinx.android.synthetic.main.way_desc_fragment.view.*

class WayDescFragment:BaseFragment() {
    companion object {
        fun newInstance(resPicUrl:String,resDesc:String): WayDescFragment {
            val fragment = WayDescFragment()
            val bundle = Bundle()
            bundle.putString("resPicUrl", resPicUrl)
            bundle.putString("resDesc", resDesc)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var resPicUrl: String? = null
    private var resDesc: String? = null


    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        if (bundle != null) {
            resPicUrl = bundle.getString("resPicUrl")
            resDesc = bundle.getString("resDesc")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.way_desc_fragment
    }

    override fun initDaggers() {
    }

    override fun initView() {

        if (resPicUrl.isNullOrEmpty()){
            // GONE removes the picture from the layout so it takes up no space.
            requireView().descIv.visibility = View.GONE
        }else{
            requireView().descIv.visibility = View.VISIBLE
            //加载图片
            context!!.loadImage(resPicUrl,requireView().descIv,RequestOption.NORMAL,false)
        }
        // A null description becomes empty text.
        requireView().descTv.text = resDesc ?: ""
    }

    override fun initData() {
    }
}
