package com.td.module_core.base

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.R
import com.td.module_core.view.LoadingDialogHelper
import com.td.module_core.view.LoadingProgressDialog
import com.td.module_core.view.media.audio.FloatVoiceView
import org.greenrobot.eventbus.EventBus

/**
 * Activity 基类：布局、ARouter 参数注入、Dagger、初始化顺序、EventBus、加载框、悬浮音频控件
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var loadingDialogHelper: LoadingDialogHelper

    //点击输入框以外的区域时收起键盘
    private var handleDispatchEvent = true

    private var voiceControlDisabled = false
    private var floatVoiceView: FloatVoiceView? = null

    abstract fun getLayoutId(): Int

    abstract fun initDaggers()

    abstract fun initView()

    abstract fun initData()

    open fun observeData() {}

    open fun reGetData() {}

    open fun enableEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        loadingDialogHelper = LoadingDialogHelper(LoadingProgressDialog(this))
        ARouter.getInstance().inject(this)
        initDaggers()
        initView()
        observeData()
        initData()
        if (enableEventBus()) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        updateVoiceControlView()
    }

    override fun onDestroy() {
        if (enableEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun useLoading(viewModel: BaseViewModel) {
        viewModel.showLoading.observe(this, Observer {
            if (it) loadingDialogHelper.show() else loadingDialogHelper.dismiss()
        })
    }

    //不显示悬浮音频控件（页面自己播放音频时）
    fun disableVoiceControl(disable: Boolean = true) {
        voiceControlDisabled = disable
        if (disable) floatVoiceView?.visibility = FrameLayout.GONE
    }

    //播放列表变化后刷新悬浮音频控件
    fun updateVoiceControlView() {
        if (voiceControlDisabled) return
        val view = floatVoiceView
        if (view == null) {
            floatVoiceView = FloatVoiceView(this)
            findViewById<FrameLayout>(android.R.id.content).addView(floatVoiceView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
                bottomMargin = resources.getDimensionPixelOffset(R.dimen.action_bar_size)
            })
        } else {
            view.checkActive()
        }
    }

    fun setHandleDispatchEvent(handle: Boolean) {
        handleDispatchEvent = handle
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val focus = currentFocus
        if (handleDispatchEvent && ev.action == MotionEvent.ACTION_DOWN && focus is EditText) {
            val rect = Rect()
            focus.getGlobalVisibleRect(rect)
            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
