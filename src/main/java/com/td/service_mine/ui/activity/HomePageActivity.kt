/*
 * Shows a profile page for the user whose id arrives in userId, either injected by ARouter or
 * delivered by a later intent. initView wires the back, ranking, edit-info and follow clicks, and
 * puts a ZoneListFragment for that user into zoneFrame. initData sets the labels by comparing
 * userId with the signed-in user and asks MineViewModel for the profile and ranking, which
 * observeData renders from LiveData. A successful ReSetUserInfo event, or a new intent carrying a
 * different id, reloads the data.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.HandleType
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ZoneHandleUpdate
import com.td.module_core.config.ZoneType
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.view.ActionBarView
import com.td.module_core.view.LoadSucDialog
import com.td.module_core.viewmodel.MineViewModel
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_base.ui.fragment.ZoneListFragment
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent

import javax.inject.Inject

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.mine_home_page_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/HomePageActivity")
class HomePageActivity : BaseActivity() {

    @Inject
    lateinit var mineViewModel: MineViewModel

    @Inject
    lateinit var zoneViewModel: ZoneViewModel

    /**
     * Only a successful ReSetUserInfo triggers a refresh; a failed one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePayResult(reSetUserInfo: ReSetUserInfo) {
        if (reSetUserInfo.isSuccess) {
            reGetData()
        }
    }

    @Autowired
    @JvmField
    var userId: Int? = 0

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_home_page_activity
    }

    override fun initView() {
        findViewById<ActionBarView>(R.id.toolBar).backClick {
            finish()
        }

        // The ranking screen opens only when userId is non-null, and it receives the id under the
        // same "userId" key.
        rankingBody.click {
            userId?.let { id ->
                val intent = Intent()
                intent.setClass(this@HomePageActivity, IntegralRankingActivity::class.java)
                intent.putExtra("userId", id)
                startActivity(intent)
            }
        }

        editInfo.click {
            val intent = Intent()
            intent.setClass(this@HomePageActivity, SetInfoActivity::class.java)
            startActivity(intent)
        }

        follow.click {
            // A null id is sent as 0. On success the follow button hides, and ZoneHandleUpdate
            // with HandleType.ALL is posted so subscribers elsewhere can refresh. The dialog is
            // shown only if the activity is not finishing, because the callback may arrive after
            // the user has left.
            zoneViewModel.handleFollow(userId ?: 0) {
                follow.visibility = View.GONE
                EventBus.getDefault().post(ZoneHandleUpdate(null, HandleType.ALL))
                val loadSucDialog =
                        LoadSucDialog(this@HomePageActivity, resources.getString(com.td.service_base.R.string.follow_dialog_tip))
                if (!this@HomePageActivity.isFinishing) {
                    loadSucDialog.show()
                }
            }
        }

        // This check keeps a recreated activity from adding a second list on top of the fragment
        // the FragmentManager has already restored.
        if (supportFragmentManager.findFragmentById(R.id.zoneFrame) == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.zoneFrame,
                ZoneListFragment.newInstance(ZoneType.ZONE_TYPE_NEW, userId)
            ).commit()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUserStatus() {
        // Matching the signed-in id picks the first-person labels; any other id, including 0,
        // picks the third-person ones.
        if (userId == UserSingleInfo.getUserId()) {
            findViewById<ActionBarView>(R.id.toolBar).setTitle("我的主页")
            integralLabel.text = "我的排行"
            zoneLabel.text = "我的动态"
        } else {
            findViewById<ActionBarView>(R.id.toolBar).setTitle("Ta的主页")
            integralLabel.text = "Ta的排行"
            zoneLabel.text = "Ta的动态"
        }
    }

    override fun initData() {
        initUserStatus()
        mineViewModel.getUserInfo(userId ?: 0)
        mineViewModel.getMineRanking(userId ?: 0)
    }

    /**
     * Only the profile is refreshed here; the ranking is not requested again.
     */
    override fun reGetData() {
        super.reGetData()
        mineViewModel.getUserInfo(userId ?: 0)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val newUserId = intent.getIntExtra("userId", 0)
            // userId is reassigned before initData, so both the labels and the requests use the
            // new id, and replace swaps out the old user's list. For example, if the page shows
            // user 5 and an intent arrives with 8, everything reloads for 8; if it arrives with 5,
            // nothing happens. A missing extra reads as 0.
            if (userId == null || newUserId != userId){
                userId = newUserId
                initData()
                supportFragmentManager.beginTransaction().replace(
                        R.id.zoneFrame,
                        ZoneListFragment.newInstance(ZoneType.ZONE_TYPE_NEW, userId)
                ).commit()
            }
        }
    }

    override fun onBackPressed() {
        // While a video is full screen, back leaves full screen instead of closing the page.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this)
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        mineViewModel.userInfo.observe(this, HomePageInfoObserver(this))

        mineViewModel.mineRankingInfo.observe(this, Observer { info ->
            integralTv.text = "${info.score ?: 0}积分"
            // A null score or rank is shown as 0. A rank above 10000 gets the capped text: 12000
            // shows the capped label, while 37 shows "rank 37".
            if ((info.rankNo ?: 0) > 10000) {
                rankingTv.text = "10000名以后"
            } else {
                rankingTv.text = "全国排名第${info.rankNo ?: 0}" + "名"
            }
        })
    }
}
