/*
 * Shows a paged list of help questions from MineViewModel, filtered by tag id, question id and
 * keyword. newInstance puts the filters in the arguments, initBundleData copies them into fields,
 * initView builds the list with load-more and item taps that open a web detail page, and initData
 * requests page 1. pageNum is shared by the load-more listener, reGetData, doSearch and both
 * observers, so each result is passed to the adapter with the page it was requested for. doSearch
 * swaps the keyword and reloads from page 1.
 */
package com.td.service_mine.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseFragment
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.toWebView
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.CustomerQuestionAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.mine_customer_fragment.*
import javax.inject.Inject

class CustomerFragment : BaseFragment() {

    /**
     * Created in initView; the observers in observeData write into it.
     */
    private lateinit var customerQuestionAdapter: CustomerQuestionAdapter

    @Inject
    lateinit var mineViewModel: MineViewModel
    /**
     * Filters sent with every getQuestionList call; 0 and the empty string are what remain when an
     * argument was not supplied.
     */
    private var queId = 0
    private var tagId = 0
    private var keyword: String = ""
    /**
     * Last page requested, counting from 1: load-more raises it, reGetData resets it, and the
     * complete observer lowers it.
     */
    private var pageNum = 1

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        // With no bundle the defaults stay, so the request carries no filters.
        if (bundle != null) {
            tagId = bundle.getInt("tagId", 0)
            queId = bundle.getInt("queId", 0)
            keyword = bundle.getString("keyword", "")
        }
    }

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_customer_fragment
    }

    override fun initView() {
        customerQuestionAdapter = CustomerQuestionAdapter()
        // pageNum is raised before the request, so the questionInfoList observer hands the result
        // to setPageData with the new page number.
        customerQuestionAdapter.setOnLoadMoreListener({
            pageNum++
            mineViewModel.getQuestionList(pageNum, tagId, queId,keyword)
        }, queRv)

        // The detail address is built from the tapped row's answerId, read from the adapter's
        // current data.
        customerQuestionAdapter.setOnItemClickListener { adapter, view, position ->
            toWebView("http://www.helpdesk.example/app/app/faqDetail.html?viewType=1&id=${(adapter as CustomerQuestionAdapter).data[position].answerId}", false)
        }
        queRv.layoutManager = LinearLayoutManager(context)
        queRv.addItemDecoration(
                LineItemDecoration(context!!,R.color.lineColor,showBottomLine = true))
        queRv.adapter = customerQuestionAdapter
        // The empty placeholder is attached only when no question id was given.
        if (queId == 0) {
            customerQuestionAdapter.setEmptyView(EmptyView(context!!))
        }
    }

    override fun initData() {
        mineViewModel.getQuestionList(pageNum, tagId, queId,keyword)
    }

    override fun reGetData() {
        super.reGetData()
        // Going back to page 1 with the current fields is also how doSearch applies a new keyword.
        pageNum = 1
        mineViewModel.getQuestionList(pageNum, tagId, queId,keyword)
    }

    fun doSearch(keyword: String?) {
        // A null keyword clears the filter instead of keeping the previous one.
        this.keyword = if(keyword!=null){
            keyword
        }else{
            ""
        }
        reGetData()
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.questionInfoList.observe(this, Observer { checkData ->
            customerQuestionAdapter.setPageData(checkData, pageNum, true)
        })
        // A finished request while paging means the next page failed: step back one page
        mineViewModel.complete.observe(this, Observer {
            if (pageNum > 1) {
                pageNum--
                customerQuestionAdapter.loadMoreFail()
            }
        })
    }

    companion object {
        /**
         * Only non-null arguments go into the bundle, so missing ones take the defaults in
         * initBundleData; for example newInstance(tagId = 5) requests tag 5 with queId 0 and an
         * empty keyword.
         */
        fun newInstance(tagId: Int? = null, queId: Int? = null, keyword: String? = null): CustomerFragment {
            val mineRepairFragment = CustomerFragment()
            val bundle = Bundle()
            if (tagId != null) {
                bundle.putInt("tagId", tagId)
            }
            if (queId != null) {
                bundle.putInt("queId", queId)
            }
            if (keyword != null) {
                bundle.putString("keyword", keyword)
            }
            mineRepairFragment.arguments = bundle
            return mineRepairFragment
        }
    }
}
