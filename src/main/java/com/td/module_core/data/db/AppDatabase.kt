package com.td.module_core.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.td.module_core.data.db.dao.QueSearchHistoryDao
import com.td.module_core.data.db.dao.SearchHistoryDao
import com.td.module_core.data.db.entities.QueSearchHistory
import com.td.module_core.data.db.entities.SearchHistory

/**
 * @describe Room 数据库定义
 *
 * 说明：
 * - 管理 searchHistory 与 queSearchHistory 两个表；
 * - 版本 2，不导出 schema；
 */
@Database(
    entities = [SearchHistory::class, QueSearchHistory::class],
    version = 2,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    /** searchHistory 表 DAO */
    abstract val searchHistoryDao: SearchHistoryDao
    /** queSearchHistory 表 DAO */
    abstract val queSearchHistoryDao: QueSearchHistoryDao
}
