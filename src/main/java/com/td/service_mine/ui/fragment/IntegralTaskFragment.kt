/*
 * Lists integral tasks from MineViewModel. When a row's go button is tapped, it posts a ChangePage
 * event on EventBus, chosen by the task's type, and then finishes the hosting activity. initView
 * wires the child-click handler and the list, initData requests the tasks, and the observer passes
 * each result list to the adapter. This screen never switches pages itself; it leaves that to
 * whichever subscriber receives ChangePage.
 */
package com.td.service_mine.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.config.ChangePage
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.IntegralTaskAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_integral_task_fragment.*
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class IntegralTaskFragment : BaseFragment() {


    private lateinit var integralTaskAdapter: IntegralTaskAdapter

    @Inject
    lateinit var mineViewModel: MineViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_integral_task_fragment
    }

    override fun initView() {
        integralTaskAdapter = IntegralTaskAdapter()
        // Clicks on other child views of a row are ignored; only goBtn leads to navigation.
        integralTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.goBtn) {
                // Switch the main page according to the task type, then close this screen
                val type = (adapter as IntegralTaskAdapter).data[position].type
                // Type 27 posts ChangePage(2), type 32 or 33 posts ChangePage(3), and any other
                // value, null included, posts ChangePage(0).
                if (type != null && type == 27) {
                    EventBus.getDefault().post(ChangePage(2))
                } else if (type != null && type == 32 || type != null && type == 33) {
                    EventBus.getDefault().post(ChangePage(3))
                } else {
                    EventBus.getDefault().post(ChangePage(0))
                }
                // The activity is finished in every branch, and always after the event has been
                // posted.
                activity!!.finish()
            }
        }
        taskRv.layoutManager = LinearLayoutManager(activity)
        taskRv.addItemDecoration(LineItemDecoration(
                activity!!, R.color.lineColor, 0, false, false, false, true))
        taskRv.adapter = integralTaskAdapter
    }

    override fun initData() {
        mineViewModel.getIntegralTaskList()
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.integralTaskInfoList.observe(this, Observer { integralTaskInfoList ->
            integralTaskAdapter.setNewData(integralTaskInfoList)
        })
    }
}
