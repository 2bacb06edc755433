/*
 * Room DAO over the searchHistory table offering keyword lookup, newest-first paging and row
 * writes; paging is 1-based, so pageNum 2 with pageSize 10 skips 10 rows.
 */
package com.td.module_core.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.td.module_core.data.db.entities.SearchHistory
import io.reactivex.Single

/**
 * @describe searchHistory 表 DAO
 */
@Dao
interface SearchHistoryDao {
    /**
     * Returns null when no row has that keyword.
     */
    @Query("select * from searchHistory where keyword=:keyword")
    fun selectByKeyWord(keyword: String): SearchHistory?

    @Query("select * from searchHistory order by searchTime desc limit :pageSize offset ((:pageNum-1) * :pageSize)")
    fun selectByPage(pageNum: Int, pageSize: Int): Single<List<SearchHistory>>

    /**
     * Uses Room's default ABORT strategy, so a duplicate primary key throws.
     */
    @Insert
    fun insert(searchHistory: SearchHistory)

    @Update
    fun update(searchHistory: SearchHistory)

    @Delete
    fun delete(searchHistory: SearchHistory)

    @Query("delete from searchHistory where searchId=:searchId")
    fun deleteBySearchId(searchId: Int)

    @Query("delete from searchHistory")
    fun deleteAll()
}
