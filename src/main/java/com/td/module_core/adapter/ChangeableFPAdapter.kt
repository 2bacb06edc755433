/*
 * Backs a ViewPager with a fragment list through a state-saving adapter. Returning POSITION_NONE
 * for every page makes notifyDataSetChanged drop and re-request all pages, so changes to the list
 * show up.
 */
package com.td.module_core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * 页面列表会变化的 ViewPager 适配器：notifyDataSetChanged 后按新列表重建页面
 */
class ChangeableFPAdapter(private val fragments: List<Fragment>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
