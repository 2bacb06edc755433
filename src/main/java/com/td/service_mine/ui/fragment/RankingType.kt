/*
 * Selects which ranking RankingFragment shows; its ordinal is what travels in the fragment's
 * arguments.
 */
package com.td.service_mine.ui.fragment

enum class RankingType {
    TODAY,
    TOTAL
}
