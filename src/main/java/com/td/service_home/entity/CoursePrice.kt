/*
 * Mutable value holder pairing a nullable price with a people count and a selection flag, which
 * starts false.
 */
package com.td.service_home.entity

data class CoursePrice(
    var price: Double?,
    var peopleNum: Int,
    var isSel: Boolean = false
)
