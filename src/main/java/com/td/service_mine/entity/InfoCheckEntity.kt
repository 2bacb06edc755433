/*
 * Pairs an info tag string with a selection flag that starts true.
 */
package com.td.service_mine.entity

data class InfoCheckEntity (var infoTag:String,var selected: Boolean = true)
