/*
 * Wraps one mutable Boolean, openEdit; equality compares that flag alone.
 */
package com.td.service_mine.entity

data class WayEditChange (var openEdit: Boolean)
