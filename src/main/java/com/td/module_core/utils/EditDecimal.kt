/*
 * Stops an EditText's input from starting with "00" or having more than two digits after the point
 * by cutting the last character, then passes the result to the DecimalListener.
 */
package com.td.module_core.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addDecimalListener(decimalListener: DecimalListener) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            var temp = this@addDecimalListener.text.toString().trim()
            // Typing "0" then "0" gives "00", which is cut to "0"; the cursor is moved to the end
            // because setText resets it.
            if (temp.startsWith("00")) {
                temp = temp.substring(0, temp.length - 1)
                // setText runs this callback again on the new text, and that nested run ends once
                // no rule needs to cut anything.
                this@addDecimalListener.setText(temp)
                this@addDecimalListener.setSelection(temp.length)
            }
            if (temp.contains(".")) {
                // With a single point the text splits into two parts, e.g. "1.234" into "1" and
                // "234"; text with two points is left unchanged.
                val split = temp.split(".")
                //如果小数点后位数超过2位，去掉最后一位
                if (split.size == 2 && split[1].length > 2) {
                    // Only the last character is removed, so "1.234" becomes "1.23", on the
                    // premise that the extra digit was the one just typed.
                    temp = temp.substring(0, temp.length - 1)
                    this@addDecimalListener.setText(temp)
                    //光标位置需要重新设置，否则就跑到前面去了
                    this@addDecimalListener.setSelection(temp.length)
                }
            }
            // When the field was rewritten, the nested run has already reported the new text, so
            // the listener hears the same value twice for one keystroke.
            decimalListener.getText(temp)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    })
}
