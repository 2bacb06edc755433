package com.td.module_core.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.td.module_core.data.db.entities.QueSearchHistory
import io.reactivex.Single

/**
 * @describe queSearchHistory 表 DAO
 *
 * 说明：
 * - 维护 `queSearchHistory` 表的 CRUD 与分页读取；
 * - 排序策略：按 `searchTime` 倒序，最新优先；
 * - `selectByPage` 采用 `LIMIT ... OFFSET ...` 的标准分页实现。
 */
@Dao
interface QueSearchHistoryDao {
    /** 按关键词精确查询记录 */
    @Query("select * from queSearchHistory where keyword=:keyword")
    fun selectByKeyWord(keyword: String): QueSearchHistory?

    /** 按时间倒序分页查询 */
    @Query("select * from queSearchHistory order by searchTime desc limit :pageSize offset ((:pageNum-1) * :pageSize)")
    fun selectByPage(pageNum: Int, pageSize: Int): Single<List<QueSearchHistory>>

    /** 新增记录 */
    @Insert
    fun insert(queSearchHistory: QueSearchHistory)

    /** 更新记录 */
    @Update
    fun update(queSearchHistory: QueSearchHistory)

    /** 删除指定记录 */
    @Delete
    fun delete(queSearchHistory: QueSearchHistory)

    /** 根据主键删除记录 */
    @Query("delete from queSearchHistory where searchId=:searchId")
    fun deleteBySearchId(searchId: Int)

    /** 清空全部记录 */
    @Query("delete from queSearchHistory")
    fun deleteAll()
}
