/*
 * Mutable value holder pairing a title string with an integer imageRec, compared by both fields.
 */
package com.td.service_home.entity

data class ImageDesc(var title: String, var imageRec: Int)
