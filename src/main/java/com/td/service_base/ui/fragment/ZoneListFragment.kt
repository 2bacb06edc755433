/*
 * A ZoneChildFragment that takes its arguments from ZoneChildFragment.newInstance and changes only
 * the adapter.
 */
package com.td.service_base.ui.fragment

import com.td.module_core.config.ZoneType
import com.td.service_base.adapter.ZoneAdapterType
import com.td.service_base.adapter.ZoneInfoAdapter

/**
 * 嵌在个人主页、公社页里的动态列表；个人主页(targetUserId)的动态不显示关注按钮
 * position: 所在页签位置，列表本身不用
 */
class ZoneListFragment : ZoneChildFragment() {

    companion object {
        fun newInstance(zoneType: ZoneType, targetUserId: Int? = null, communeId: Int? = null, position: Int? = null) =
            ZoneListFragment().apply {
                arguments = ZoneChildFragment.newInstance(zoneType, targetUserId, communeId).arguments
            }
    }

    /**
     * HOME_PAGE is chosen whenever the arguments contain a targetUserId key, NORMAL otherwise.
     */
    override fun initAdapter() = ZoneInfoAdapter(
        if (arguments?.containsKey("targetUserId") == true) ZoneAdapterType.HOME_PAGE else ZoneAdapterType.NORMAL
    )
}
