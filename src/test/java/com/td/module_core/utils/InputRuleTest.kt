/*
 * Checks the input rules for login and withdrawal: phone-number matching, password validity, and
 * the decimal listener that trims an amount typed into an EditText and reports the result.
 * Robolectric supplies the application context that the EditText needs.
 */
package com.td.module_core.utils

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** 登录(手机号、密码)与提现金额输入的规则 */
@RunWith(RobolectricTestRunner::class)
class InputRuleTest {

    @Test
    fun phoneNumber() {
        // Accepted numbers have 11 digits and start with 1.
        assertTrue("13812345678".matchPhoneNumber())
        assertTrue("19912345678".matchPhoneNumber())
        assertFalse("12812345678".matchPhoneNumber())   // 第二位 3-9
        assertFalse("23812345678".matchPhoneNumber())
        assertFalse("1381234567".matchPhoneNumber())    // 10 位
        assertFalse("138123456789".matchPhoneNumber())  // 12 位
        assertFalse("1381234567a".matchPhoneNumber())
    }

    @Test
    fun password() {
        // Accepted passwords have 6 to 16 characters and mix letters with digits. The last case
        // shows that an underscore is rejected.
        assertTrue(isPwd("abc123"))
        assertTrue(isPwd("A1b2C3d4E5f6G7h8"))   // 16 位
        assertFalse(isPwd("abc12"))              // 5 位
        assertFalse(isPwd("A1b2C3d4E5f6G7h8i"))  // 17 位
        assertFalse(isPwd("12345678"))           // 只有数字
        assertFalse(isPwd("abcdefgh"))           // 只有字母
        assertFalse(isPwd("abc_1234"))
    }

    @Test
    fun decimalAmount() {
        val edit = EditText(RuntimeEnvironment.getApplication())
        var last = ""
        // The listener receives the text after trimming, which is why last matches the shortened
        // field below.
        edit.addDecimalListener(object : DecimalListener {
            override fun getText(text: String) {
                last = text
            }
        })
        edit.setText("12.5")
        assertEquals("12.5", last)
        edit.setText("12.345")   // 最多两位小数
        // The third decimal place is cut off, not rounded: 12.345 becomes 12.34.
        assertEquals("12.34", edit.text.toString())
        assertEquals("12.34", last)
        edit.setText("00")       // 不能以 00 开头
        // A leading double zero is reduced to a single 0.
        assertEquals("0", edit.text.toString())
    }
}
