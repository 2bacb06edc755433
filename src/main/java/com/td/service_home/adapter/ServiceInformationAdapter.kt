package com.td.service_home.adapter

import android.content.Context

/**
 * 描述：优质资讯
 */
class ServiceInformationAdapter(mContext: Context, informationClickListener: InformationClickListener) : BaseInformationAdapter(mContext, "优质资讯", ItemViewType.SERVICE_INFORMATION, informationClickListener)
