/*
 * Checks the date helpers used for lists and countdowns: parsing and formatting in the server
 * format, date-only output, countdown text and remaining days. Times relative to the current clock
 * are built with fromNow, and the offsets leave margin for time that passes while the test runs.
 */
package com.td.module_core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

/** 列表与倒计时显示的日期：服务端格式 yyyy-MM-dd HH:mm:ss */
class DateUtilTest {
    /**
     * Formats the moment ms milliseconds from now as a server-format string, dropping
     * milliseconds.
     */
    private fun fromNow(ms: Long) = parseDateToString(Date(System.currentTimeMillis() + ms))
    private val hour = 3600_000L

    @Test
    fun parseAndFormat() {
        val date = "2020-05-06 07:08:09".parseStringToDate()
        val c = Calendar.getInstance().apply { time = date }
        // Calendar.MONTH is zero-based, so May reads as 4.
        assertEquals(listOf(2020, 4, 6, 7, 8, 9), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND).map { c.get(it) })
        assertEquals("2020-05-06 07:08:09", parseDateToString(date))
        // An empty string parses to the epoch, time 0.
        assertEquals(0L, "".parseStringToDate().time)
        assertEquals("2020-05-06", getFormatDateNoHms("2020-05-06 07:08:09"))
        assertTrue(fromNow(hour).parseStringToDate().isAfter())
        assertFalse("2000-01-01 00:00:00".parseStringToDate().isAfter())
    }

    @Test
    fun countdown() {
        // 3723.5 s is 1 h 2 min 3.5 s; the extra half second keeps the truncated result at
        // 01:02:03 even after a few milliseconds pass.
        assertEquals("01:02:03", getCountdown(System.currentTimeMillis() + 3723_500))
        // Hours are not wrapped at 24, so 49 hours show as 49:00:00.
        assertEquals("49:00:00", getCountdown(System.currentTimeMillis() + 49 * hour + 500))
        // A time in the past clamps to 00:00:00, and so do the past string and null below.
        assertEquals("00:00:00", getCountdown(System.currentTimeMillis() - 5000))
        // The string form has no milliseconds, so only hours and minutes are fixed; the seconds
        // may have ticked down.
        assertTrue(getCountdown(fromNow(2 * hour + 30_000)).startsWith("02:00:"))
        assertEquals("00:00:00", getCountdown("2000-01-01 00:00:00"))
        assertEquals("00:00:00", getCountdown(null as String?))
    }

    @Test
    fun surplusDay() {
        // Three days minus an hour counts as 3 and three days plus an hour counts as 4, so a
        // partial day rounds up.
        assertEquals(3, countSurplusDay(fromNow(3 * 24 * hour - hour)))
        assertEquals(4, countSurplusDay(fromNow(3 * 24 * hour + hour)))
        assertEquals(0, countSurplusDay("2000-01-01 00:00:00"))
        assertEquals(0, countSurplusDay(null))
    }
}
