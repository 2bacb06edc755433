/*
 * Checks the two local search-history tables, course search and question search, through their
 * DAOs on a database built by SupportModule.provideDB. Each test inserts rows with null ids and
 * chosen search times, then reads pages back newest first and checks the keywords. The course test
 * goes on to update, delete by entity, delete by id and clear everything. The question test does a
 * smaller round of insert, delete and clear. The database is closed after each test.
 */
package com.td.module_core.data.db

import org.robolectric.RuntimeEnvironment
import com.td.module_core.data.db.entities.QueSearchHistory
import com.td.module_core.data.db.entities.SearchHistory
import com.td.module_core.di.module.SupportModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 课程搜索与问答搜索的本地搜索记录：AppDatabase 按 SupportModule.provideDB 的方式建立 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryDbTest {
    /**
     * JUnit creates a new test instance for each test method, so this field builds a database for
     * every test, and close() releases it afterwards.
     */
    private val db = SupportModule().provideDB(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun courseSearchHistory() {
        val dao = db.searchHistoryDao
        // The search times 1, 3 and 2 are inserted out of order, so the next assertion shows
        // sorting is by searchTime and not by insertion order.
        dao.insert(SearchHistory(null, "基金", 1L))
        dao.insert(SearchHistory(null, "股票", 3L))
        dao.insert(SearchHistory(null, "理财", 2L))
        // 最新的在前，分页
        assertEquals(listOf("股票", "理财", "基金"), dao.selectByPage(1, 10).blockingGet().map { it.keyword })
        // Sorted newest first, the rows are 股票, 理财, 基金; page 2 with size 2 holds only the third
        // row, 基金. This shows page numbers start at 1.
        assertEquals(listOf("基金"), dao.selectByPage(2, 2).blockingGet().map { it.keyword })

        val old = dao.selectByKeyWord("基金")!!
        // Raising searchTime from 1 to 9 makes this row the newest, so page 1 of size 1 now
        // returns 基金.
        dao.update(old.copy(searchTime = 9L))
        assertEquals("基金", dao.selectByPage(1, 1).blockingGet()[0].keyword)
        dao.delete(dao.selectByKeyWord("股票")!!)
        assertNull(dao.selectByKeyWord("股票"))
        // Uses the id that was assigned on insert and read back through selectByKeyWord; the row
        // was inserted with a null id.
        dao.deleteBySearchId(old.searchId!!)
        assertEquals(listOf("理财"), dao.selectByPage(1, 10).blockingGet().map { it.keyword })
        dao.deleteAll()
        // After deleteAll, a page query gives an empty list rather than an error.
        assertEquals(0, dao.selectByPage(1, 10).blockingGet().size)
    }

    @Test
    fun questionSearchHistory() {
        val dao = db.queSearchHistoryDao
        dao.insert(QueSearchHistory(null, "提现", 5L))
        dao.insert(QueSearchHistory(null, "会员", 6L))
        assertEquals(listOf("会员", "提现"), dao.selectByPage(1, 10).blockingGet().map { it.keyword })
        dao.delete(dao.selectByKeyWord("会员")!!)
        assertEquals(listOf("提现"), dao.selectByPage(1, 10).blockingGet().map { it.keyword })
        dao.deleteAll()
        assertNull(dao.selectByKeyWord("提现"))
    }
}
