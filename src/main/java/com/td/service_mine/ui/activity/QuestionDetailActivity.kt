/*
 * Shows one question's title and content, and embeds a CustomerFragment in the queRoot container.
 * Both ids come from the launching intent and are read in initDaggers. They must therefore be set
 * before initView builds the fragment and before initData requests the question by queId.
 */
package com.td.service_mine.ui.activity

import androidx.lifecycle.Observer

import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.ui.fragment.CustomerFragment
import kotlinx.android.synthetic.main.mine_activity_question_detail.*

import javax.inject.Inject

class QuestionDetailActivity : BaseActivity() {
    @Inject
    lateinit var mineViewModel: MineViewModel

    private var queId:Int = 0
    private var tagId:Int = 0
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
        // A missing extra leaves the id at 0.
        queId = intent.getIntExtra("queId",0)
        tagId = intent.getIntExtra("tagId",0)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_question_detail
    }

    override fun initView() {
        toolBar.backClick {
            finish()
        }

        val customerFragment = supportFragmentManager.beginTransaction()
        // The arguments go in the order tagId, then queId, the reverse of the field order here.
        customerFragment.replace(R.id.queRoot, CustomerFragment.newInstance(tagId,queId))
            .commit()
    }

    override fun initData() {
        mineViewModel.getQuestionInfo(queId)
    }

    override
    fun observeData() {
        super.observeData()
        mineViewModel.questionInfo.observe(this, Observer {
            // A null title or content shows as empty text rather than the text "null".
            questionTitle.text = it.title ?: ""
            descTv.text = it.content ?: ""
        })
    }
}
