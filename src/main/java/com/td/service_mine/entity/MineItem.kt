/*
 * Holds two nullable Int fields and a nullable description, all mutable.
 */
package com.td.service_mine.entity

data class MineItem(var iconRec: Int?, var titleRec: Int?, var desc: String?)
