/*
 * Mutable wrapper around one keyword string, compared and copied by that keyword.
 */
package com.td.service_home.entity

data class SearchCourse(var keyword: String)
