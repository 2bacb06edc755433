package com.td.module_core.data.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * @describe 搜索历史
 */
@Entity(indices = [Index(unique = true, value = ["keyword"])], tableName = "searchHistory")
data class SearchHistory(
    @PrimaryKey(autoGenerate = true)
    var searchId: Int?,     // 主键
    var keyword: String,    // 关键词
    var searchTime: Long    // 搜索时间
)
