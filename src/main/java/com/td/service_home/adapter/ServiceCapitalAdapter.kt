package com.td.service_home.adapter

import android.content.Context

/**
 * 描述：资本模式放大镜
 */
class ServiceCapitalAdapter(mContext: Context, informationClickListener: InformationClickListener) : BaseInformationAdapter(mContext, "资本模式放大镜", ItemViewType.SERVICE_CAPITAL, informationClickListener)
