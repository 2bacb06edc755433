/*
 * Pairs an Int index with a visibility flag, comparing both.
 */
package com.td.service_mine.entity

data class CardVisibleChange (var index: Int, var visible: Boolean)
