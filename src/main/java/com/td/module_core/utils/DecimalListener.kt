/*
 * Receives the cleaned text after each edit to a decimal field.
 */
package com.td.module_core.utils

interface DecimalListener {
    fun getText(text: String)
}
