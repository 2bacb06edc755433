/*
 * Backs a ViewPager with a fixed fragment list; FragmentPagerAdapter keeps each created fragment
 * in the FragmentManager and only detaches it when off screen.
 */
package com.td.module_core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 固定页面的 ViewPager 适配器
 */
class CommonFPAdapter(private val fragments: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
