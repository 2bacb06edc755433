/*
 * Fits one fixed layout into vlayout's DelegateAdapter as a block of exactly one item. The given
 * LayoutHelper decides where the block is placed. Binding is empty, so a subclass overrides
 * onBindViewHolder to fill the view.
 */
package com.td.module_core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.chad.library.adapter.base.BaseViewHolder

/**
 * vlayout 的单块适配器：一个布局、一项
 */
open class BaseDelegateAdapter(
        private val context: Context,
        private val layoutHelper: LayoutHelper,
        @LayoutRes private val layoutId: Int,
        private val viewType: Int
) : DelegateAdapter.Adapter<BaseViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    /**
     * Ignores the viewType argument and always inflates layoutId. Give each adapter a distinct
     * viewType, or RecyclerView may reuse a holder inflated from another layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {}
}
