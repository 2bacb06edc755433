/*
 * Selects the header wording shown by RecGroupFragment and is stored by ordinal.
 */
package com.td.service_home.ui.fragment

/**
 * 拼单类型
 */
enum class RecType {
    COURSE, ASSEMBLE
}
