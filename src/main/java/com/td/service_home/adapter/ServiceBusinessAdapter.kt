package com.td.service_home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 描述：影视学破解商业密码
 */
class ServiceBusinessAdapter(mContext: Context, courseViewClickListener: CourseViewClickListener) : BaseWithChangeAdapter(mContext, SingleLayoutHelper(), "影视学破解商业密码", ItemViewType.SERVICE_BUSINESS, courseViewClickListener)
