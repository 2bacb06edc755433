/*
 * Holds one membership level's names, icons, prices and bundled courses, along with a flag for UI
 * selection.
 */
package com.td.module_core.data.net.entities

/**
 * Apart from courseList and isSel, every property is nullable, so callers must handle missing
 * values.
 */
data class VipInfo(
    var cashIcon: String?,
    var cashSet: Int?,
    var courseList: List<Course>,
    var createTime: String?,
    var iconPrice: Double?,
    var isPossess: Int?,
    var memGrade: Int?,
    var memIcon: String?,
    var memName: String?,
    var memPrice: Double?,
    var setId: Int?,
    var price365: String?,
    // selection state for the UI, not serialized
    @Transient var isSel: Boolean = false
){
    /**
     * One entry in courseList; each field may be null.
     */
    data class Course(
        var courseName: String?,
        var coursePic: String?,
        var coursePrice: Double?,
        var infoId: Int?
    )
}
