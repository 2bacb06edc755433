/*
 * Callbacks for a free-course list: loading further items and tapping a course.
 */
package com.td.service_home.adapter

import com.td.module_core.data.net.entities.CourseInfo

interface FreeItemListener {
    fun loadMore()

    fun itemClick(courseInfo: CourseInfo)
}
