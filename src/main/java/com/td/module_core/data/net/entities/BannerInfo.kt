/*
 * Mutable data class in which every property is nullable, so any field may be absent.
 */
package com.td.module_core.data.net.entities

data class BannerInfo(
    var addtime: String?,
    var coursesid: Int?,
    var id: Int?,
    var linkUrl: String?,
    var androidUrl: String?,
    var picurl: String?,
    var title: String?,
    var type: Int?
)
