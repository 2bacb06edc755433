/*
 * Holds one course's details and its list of videos. Every course field is nullable, so any of
 * them, including the video list itself, may be absent.
 */
package com.td.module_core.data.net.entities

data class AppCourse365(
        val id: Int?,   //id
        val name: String?, //名称
        val teacherIntroduce: String?, //教师介绍
        val courseIntroduce: String?, //课程介绍
        val status: Int?, //状态（1启用，0禁用）查询全部数据时有用
        val interestStatement: String?,   //目录
        val course365VideoList: List<Course365VideoList>?,
        val remark: String?,
        val courseDesc: String?,    //课程简介
        val teacherName: String?,   //老师名称
        val coverImg: String?   //课程背景图
) {
    /**
     * One video of the course. Unlike the outer class, all seven fields are non-null, so each
     * entry must supply every value.
     */
    data class Course365VideoList(
            val id: Int,
            val name: String,
            val path: String,
            val introduce: String,
            val coverImg: String,
            val remark: String,
            val status: Int
    )
}
