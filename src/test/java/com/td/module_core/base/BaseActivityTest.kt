/*
 * Builds EventActivity, a BaseActivity that records each hook call in calls. A single test then
 * checks four things: the hook order during setup, EventBus delivery while the activity is alive,
 * the loading dialog following showLoading through useLoading, and that destroy unregisters the
 * activity so later posts are ignored.
 */
package com.td.module_core.base

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** BaseActivity：初始化顺序、EventBus 注册与注销、useLoading 的加载框（WebActivityTest 里是 ARouter 的 @Autowired 参数） */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    // 构建中还没有订阅 EventBus 的页面，用这个最小的子类
    class EventActivity : BaseActivity() {
        val calls = ArrayList<String>()
        val viewModel = BaseViewModel()
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun initDaggers() { calls.add("initDaggers") }
        /**
         * Records whether text1 is found, so the entry "initView:true" shows the layout from
         * getLayoutId is already set when initView runs.
         */
        override fun initView() { calls.add("initView:" + (findViewById<android.view.View>(android.R.id.text1) != null)) }
        override fun observeData() {
            calls.add("observeData")
            // The loading dialog is tied to this viewModel here, so the dialog follows its
            // showLoading value.
            useLoading(viewModel)
        }
        override fun initData() { calls.add("initData") }
        /**
         * Returning true opts the activity into EventBus. onEvent below then receives every String
         * posted to the default bus.
         */
        override fun enableEventBus() = true

        @Subscribe
        fun onEvent(event: String) { calls.add(event) }
    }

    @Test
    fun lifeCycleEventBusAndLoading() {
        val controller = Robolectric.buildActivity(EventActivity::class.java).setup()
        val activity = controller.get()
        // Setup must run the hooks in exactly this order, each only once.
        assertEquals(listOf("initDaggers", "initView:true", "observeData", "initData"), activity.calls)

        EventBus.getDefault().post("刷新")
        assertEquals("刷新", activity.calls.last())

        // Setting showLoading to true must show the latest dialog, and setting it to false must
        // hide that dialog.
        activity.viewModel.showLoading.value = true
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.viewModel.showLoading.value = false
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        controller.destroy()
        assertFalse(EventBus.getDefault().isRegistered(activity))
        // After destroy, posting "关闭后" must leave "刷新" as the last recorded call.
        EventBus.getDefault().post("关闭后")
        assertEquals("刷新", activity.calls.last())
    }
}
