package com.td.module_core.data.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * @describe queSearchHistory 表实体
 *
 * 说明：
 * - 对应 `queSearchHistory` 表，keyword 作为唯一键；
 * - searchTime 用于按时间排序。
 */
@Entity(indices = [Index(unique = true, value = ["keyword"])], tableName = "queSearchHistory")
data class QueSearchHistory(
    @PrimaryKey(autoGenerate = true)
    var searchId: Int?,     // 主键
    var keyword: String,    // 关键词
    var searchTime: Long    // 搜索时间
)
