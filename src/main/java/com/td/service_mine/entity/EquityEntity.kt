/*
 * Holds a label and styled SpannableString text, and course image and name default to null.
 */
package com.td.service_mine.entity

import android.text.SpannableString

data class EquityEntity (var label:String, var equity: SpannableString, var courseImage : String ?= null, var courseName : String? = null)
