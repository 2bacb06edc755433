/*
 * Base fragment that inflates getLayoutId() without attaching it to the container, and runs the
 * subclass hooks once the view exists, in a fixed order. EventBus registration is optional and
 * tied to the view's lifetime.
 */
package com.td.module_core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * Fragment 基类：布局、参数、Dagger、初始化顺序、EventBus
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun initDaggers()

    abstract fun initView()

    abstract fun initData()

    open fun observeData() {}

    open fun reGetData() {}

    open fun initBundleData(bundle: Bundle?) {}

    open fun enableEventBus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments can be null when the fragment was created without a Bundle, so initBundleData
        // must accept null.
        initBundleData(arguments)
        // Runs before initView, observeData and initData, so anything they use from injection is
        // already set.
        initDaggers()
        initView()
        observeData()
        initData()
        // Register and unregister both ask enableEventBus(). It must give the same answer at both
        // points, or the two calls no longer pair up.
        if (enableEventBus()) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        if (enableEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
