/*
 * Callbacks for a course section: the more link, a tapped course, and a change request.
 */
package com.td.service_home.adapter

import com.td.module_core.data.net.entities.CourseInfo

interface CourseViewClickListener {
    fun clickMore()

    fun itemClick(courseInfo: CourseInfo)

    fun clickChange()
}
