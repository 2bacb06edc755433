/*
 * Holds app version details; all seven fields are nullable but have no defaults, so each must be
 * passed.
 */
package com.td.module_core.data.net.entities

data class AppVersionInfo(
    var addTime: String?,
    var id: Int?,
    var plateform: String?,
    var url: String?,
    var vdesc: String?,
    var versionCode: Int?,
    var vforce: String?
)
