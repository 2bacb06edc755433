/*
 * Configures BaseWithChangeAdapter as a single-cell home section with its column title, tutor view
 * type and click listener.
 */
package com.td.service_home.adapter

import android.content.Context
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class ServiceTutorAdapter(
    mContext: Context,
    courseViewClickListener: CourseViewClickListener
) : BaseWithChangeAdapter(mContext, SingleLayoutHelper(), "创业家导师专栏", ItemViewType.SERVICE_TUTOR, courseViewClickListener)
