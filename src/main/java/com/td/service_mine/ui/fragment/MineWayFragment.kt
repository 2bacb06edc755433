/*
 * Shows a paged list of way items filtered by the state passed in the arguments, loading pages
 * through WayViewModel into MineWayAdapter. The pageNum counter is shared by the initial load,
 * refresh, load-more and the observers. It is raised before each load-more request and rolled back
 * when complete fires beyond the first page. Deleting goes through a confirm dialog that records
 * handlePosition, and the delete-status observer then removes that row. Edit mode arrives over
 * EventBus and is stamped on current rows and on every page received later.
 */
package com.td.service_mine.ui.fragment

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.td.module_core.base.BaseFragment
import com.td.module_core.data.net.entities.WayInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.view.EmptyView
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.WayViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.MineWayAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.entity.WayEditChange

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineWayFragment : BaseFragment() {

	companion object {
		/**
		 * Stores the state under "wayState", the same key initBundleData reads back; a missing key
		 * leaves the default 0.
		 */
		fun newInstance(wayState: Int): MineWayFragment {
			return MineWayFragment().apply {
				arguments = Bundle().apply { putInt("wayState", wayState) }
			}
		}
	}


	@Inject
	lateinit var wayViewModel: WayViewModel


	private lateinit var mineWayAdapter: MineWayAdapter


	/**
	 * 1-based index of the last requested page; after two load-mores it is 3.
	 */
	private var pageNum = 1

	/**
	 * Current edit mode, applied to each incoming item so later pages match the rows already
	 * shown.
	 */
	private var openEdit = false

	//提示框
	private var delTipDialog: TipDialog? = null

	private var wayState = 0

	/**
	 * Row whose delete button was pressed; both the dialog confirm and the delete-status observer
	 * read it.
	 */
	private var handlePosition = 0

	override fun initBundleData(bundle: Bundle?) {
		super.initBundleData(bundle)
		bundle?.let {
			wayState = it.getInt("wayState")
		}
	}

	override fun initDaggers() {
		DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
	}

	override fun getLayoutId() = R.layout.mine_way_fragment

	override fun initView() {


		// Confirm deletes by the row's resId; a null resId sends no request.
		delTipDialog = TipDialog(
			context!!,
			"温馨提示",
			"确定删除该实践项目?",
			confirm = {
				mineWayAdapter.data[handlePosition].resId?.let { id ->
					wayViewModel.delWay(id)
				}
			}
		)
		mineWayAdapter = MineWayAdapter()
		mineWayAdapter.setOnItemClickListener(OpenWayDetail)
		mineWayAdapter.setOnItemChildClickListener { adapter, view, position ->
			if (view.id == R.id.delTv) {
				handlePosition = position
				delTipDialog?.show()
			}
		}
		mineWayAdapter.setPreLoadNumber(3)
		mineWayAdapter.openLoadAnimation(1)

		requireView().findViewById<RecyclerView>(R.id.mineWayRv).layoutManager = LinearLayoutManager(context!!)
		mineWayAdapter.setOnLoadMoreListener({
			// Prefix increment makes the request ask for the next page, e.g. pageNum 1 requests
			// page 2.
			wayViewModel.getWayList(null, "", ++pageNum, true, wayState)
		}, requireView().findViewById(R.id.mineWayRv))
		requireView().findViewById<RecyclerView>(R.id.mineWayRv).adapter = mineWayAdapter
		mineWayAdapter.emptyView = EmptyView(context!!)

		requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { reGetData() }
	}

	override fun initData() {
		wayViewModel.getWayList(null, "", pageNum, true, wayState)
	}

	override fun reGetData() {
		super.reGetData()
		// Refresh always restarts from the first page.
		pageNum = 1
		wayViewModel.getWayList(null, "", pageNum, true, wayState)
	}

	override fun observeData() {
		super.observeData()
		wayViewModel.wayInfo.observe(this, Observer {
			requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
			// Stamps the current edit flag on each new item before it reaches the adapter.
			it.forEach { inf -> inf.openEdit = openEdit }
			mineWayAdapter.setPageData(it, pageNum)
		})
		wayViewModel.complete.observe(this, Observer {
			//刷新消失
			requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
			// Only a load-more is rolled back: if the request for page 3 fails, pageNum returns to
			// 2, so the next load-more asks for page 3 again.
			if (pageNum > 1) {
				pageNum--
				mineWayAdapter.loadMoreFail()
			}
		})
		wayViewModel.delWayStatus.observe(this, Observer {
			// Removes the row at handlePosition as it stands when this status arrives.
			mineWayAdapter.remove(handlePosition)
		})
	}

	override fun enableEventBus(): Boolean {
		return true
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun editChange(editChange: WayEditChange) {
		openEdit = editChange.openEdit
		// Casts each row to WayInfo and re-sets it at its index so the row redraws with the new
		// edit flag.
		mineWayAdapter.data.forEachIndexed { index, baseViewType ->
			(baseViewType as WayInfo).openEdit = openEdit
			mineWayAdapter.setData(index, baseViewType)
		}
	}
}
