/*
 * Runs a question search screen that switches between a keyword history panel (searchRoot) and a
 * results container (searchFrame) holding a CustomerFragment. Focusing the input shows the history
 * panel, while a keyboard search or a tap on a history chip goes through doSearch, which saves
 * non-empty keywords and passes the query to the fragment. History reaches the adapter only
 * through the searchHistoryList LiveData observed in observeData; initData, the delete dialog and
 * changeUI request reloads. customerFragment is created in initView, so doSearch must not run
 * before it.
 */
package com.td.service_mine.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.hideKeyboard
import com.td.module_core.view.ActionBarView
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.QuestionHistoryAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.fragment.CustomerFragment
import javax.inject.Inject

/**
 * Description: 服务-问题搜索 Activity
 */
class QuestionSearchActivity : BaseActivity() {

    @Inject
    lateinit var mineViewModel: MineViewModel
    private lateinit var questionHistoryAdapter: QuestionHistoryAdapter
    private lateinit var customerFragment: CustomerFragment

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_question_search
    }

    override fun initView() {
        setHandleDispatchEvent(false)

        val toolBarView = findViewById<ActionBarView>(R.id.toolBar)
        toolBarView.backClick {
            finish()
        }
        questionHistoryAdapter = QuestionHistoryAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val data = (adapter as QuestionHistoryAdapter).data[position]
                findViewById<EditText>(R.id.searchEt).setText(data.keyword)
                doSearch(data.keyword)
            }
        }
        // FlexboxLayoutManager wraps the history chips onto new rows instead of one list column.
        findViewById<RecyclerView>(R.id.historyRv).layoutManager = FlexboxLayoutManager(this)
        findViewById<RecyclerView>(R.id.historyRv).adapter = questionHistoryAdapter

        // The fragment starts with an empty keyword, and every later query reaches it through
        // doSearch.
        customerFragment = CustomerFragment.newInstance(keyword = "")
        supportFragmentManager.beginTransaction().replace(R.id.searchFrame, customerFragment).commit()

        // 清除历史记录
        findViewById<ImageView>(R.id.searchDelIv).clickWithTrigger {
            // On confirm, the history is deleted and then reloaded, so the observer empties the
            // panel.
            TipDialog(this,"温馨提示","确认删除搜索记录?",confirm = {
                mineViewModel.deleteAllSearchHistory()
                mineViewModel.getSearchHistoryList()
            }).show()
        }

        // 输入框获取焦点
        findViewById<EditText>(R.id.searchEt).setOnFocusChangeListener { _, b ->
            changeUI(b)
        }

        // 键盘“搜索”事件回调
        findViewById<EditText>(R.id.searchEt).setOnEditorActionListener{ v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){ // 点击了搜索
                doSearch(findViewById<EditText>(R.id.searchEt).text.toString().trim())
            }
            // Returning true consumes every editor action, not only IME_ACTION_SEARCH.
            return@setOnEditorActionListener true
        }
    }

    private fun doSearch(query: String) {
        // 去搜索
        findViewById<EditText>(R.id.searchEt).clearFocus() // 取消edittext焦点
        findViewById<EditText>(R.id.searchEt).hideKeyboard() // 关闭键盘
        changeUI(false)
        // Blank input is still searched but not stored; for example "  " trims to "" and skips the
        // insert.
        if (query.isNotEmpty()){
            // 插入到数据库
            mineViewModel.insertOneToSearch(query)
        }
        // 去搜索问题
        customerFragment.doSearch(query)
    }

    private fun changeUI(showResult: Boolean){
        if (showResult){ // 输入框获得焦点
            // History reloads only when the panel goes from hidden to visible, not on every focus
            // gain while it is already shown.
            if (findViewById<ConstraintLayout>(R.id.searchRoot).visibility == View.GONE){
                mineViewModel.getSearchHistoryList()
            }
            findViewById<ConstraintLayout>(R.id.searchRoot).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.searchFrame).visibility = View.GONE
        }else{
            findViewById<ConstraintLayout>(R.id.searchRoot).visibility = View.GONE
            findViewById<FrameLayout>(R.id.searchFrame).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // 获取搜索历史记录
        mineViewModel.getSearchHistoryList()
    }

    override fun observeData() {
        super.observeData()
        // 搜索历史
        mineViewModel.searchHistoryList.observe(this, Observer {
            // setNewData replaces the whole chip list with each emitted value.
            questionHistoryAdapter.setNewData(it)
        })
    }


}
