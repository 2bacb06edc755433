/*
 * Wraps course-resource, cover-image, 365-course and integral calls on Api. Each method builds a
 * parameter map, usually from initMap(), and hands the Api call and its callbacks to apiRequest.
 * Only getCourseSrcList forwards a fail callback; the others pass success alone. Api and
 * CourseRepo are field-injected lateinit properties, so these methods must not run before
 * injection completes.
 */
package com.td.module_core.data.repository

import com.td.module_core.data.apiRequest
import com.td.module_core.data.initMap
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.AppCourse365
import com.td.module_core.data.net.entities.AppCourse365List
import com.td.module_core.data.net.entities.AppCourseImg
import com.td.module_core.data.net.entities.CourseSrcInfo
import com.td.module_core.data.net.entities.LoadEntity

import javax.inject.Inject

class MoneyRepo @Inject constructor() {

    @Inject
    lateinit var api: Api

    @Inject
    lateinit var courseRepo: CourseRepo

    /**
     * Sends courseId under the key coursesId. apiRequest delivers the resulting list to success or
     * an error code to fail.
     */
    fun getCourseSrcList(courseId: Int, success: (List<CourseSrcInfo>) -> Unit, fail: (Int?) -> Unit) {
        val map = initMap()
        map["coursesId"] = courseId

        apiRequest(api.getCourseSrcList(map), success, fail)
    }

    /**
     * The caller's map is sent as built, without initMap().
     */
    fun courseLoadIdenity(map: HashMap<String, Any>, success: (LoadEntity?) -> Unit) {
        apiRequest(api.loadIdentity(map), success = { data -> success(data) })
    }

    fun getAppCourseCoverImg(success: (AppCourseImg?) -> Unit) {
        val map = initMap()

        apiRequest(api.getAppCourseCoverImg(map), success = { data -> success(data) })
    }

    /**
     * The map is passed through unchanged, and the untyped result is forwarded to success.
     */
    fun thawIntegral(map: HashMap<String, Any>, success: (Any?) -> Unit) {
        apiRequest(api.thawIntegral(map), success = { data -> success(data) })
    }

    fun getAppCourse365(success: (AppCourse365?) -> Unit) {
        val map = initMap()

        apiRequest(api.getAppCourse365(map), success = { data -> success(data) })
    }

    fun getAppCourse365List(success: (List<AppCourse365List>?) -> Unit) {
        val map = initMap()
        apiRequest(api.getAppCourse365List(map), success = { data -> success(data) })
    }

}
