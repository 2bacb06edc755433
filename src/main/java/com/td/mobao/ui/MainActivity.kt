/*
 * Hosts the app's five main pages in a swipeable pager tied to a bottom tab bar, and restyles
 * those tabs from server icon data. initView builds the fragments and inflates a custom view for
 * each tab, using local drawables and titles. Later, observeData reacts to the view model's icon
 * list by loading remote icons and adding a listener that swaps selected and unselected icons
 * through handelTabSelect. The view model is injected in initDaggers and the icon request starts
 * in initData, while other pages can switch tabs over EventBus. Back presses go through a
 * double-press exit that may kill the process, background the task or release audio.
 */
package com.td.mobao.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.taobao.sophix.SophixManager
import com.td.mobao.R
import com.td.mobao.di.DaggerVmComponent
import com.td.module_core.adapter.CommonFPAdapter
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.ChangePage
import com.td.module_core.config.HomeTabReselected
import com.td.module_core.config.IconType
import com.td.module_core.data.net.entities.IconInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.entity.MsgType
import com.td.module_core.utils.getCalender
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.SPUtil
import com.td.module_core.utils.setGone
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.startClickAnim
import com.td.module_core.view.media.audio.AudioManager
import com.td.module_core.view.media.audio.PlayingAudioData
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_home.ui.fragment.HomeFragment
import com.td.service_mine.ui.fragment.MineFragment
import com.td.service_money.ui.fragment.MoneyFragment
import com.td.service_way.ui.fragment.WayFragment
import com.td.service_zone.ui.fragment.ZoneFragment
import com.umeng.socialize.UMShareAPI
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

@Route(path = "/app/MainActivity")
class MainActivity:BaseActivity() {

    /**
     * Filled in by the Dagger component built in initDaggers; it is lateinit, so touching it
     * before that injection throws.
     */
    @Inject
    lateinit var commonViewModel: CommonViewModel
    /**
     * Time in milliseconds of the last back press that only showed the prompt, measured against
     * the next press.
     */
    private var lastBackTime:Long = 0
    /**
     * Kept in the same order as the fragments added in initView, so entry i labels tab i.
     */
    private val tabTitles = listOf(
        R.string.tab_title_home,
        R.string.tab_title_way,
        R.string.tab_title_money,
        R.string.tab_title_zone,
        R.string.tab_title_mine
    )
    private var fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * this method can touch the interface directly
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changePage(changePage: ChangePage){
        // pageNum indexes the fragments list, so 0 opens the home page and 4 the mine page.
        mainPager.setCurrentItem(changePage.pageNum)
    }


    override fun initDaggers() {

        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun initView() {
        fragments.add(HomeFragment())
        fragments.add(WayFragment())
        fragments.add(MoneyFragment())
        fragments.add(ZoneFragment())
        fragments.add(MineFragment())
        mainPager.adapter = CommonFPAdapter(fragments,supportFragmentManager)
        // With five pages, a limit of 4 keeps every fragment alive while swiping instead of
        // recreating them.
        mainPager.offscreenPageLimit = 4
        // setupWithViewPager creates one tab per adapter page, so the tabs exist before the loop
        // below gives each one a custom view.
        mainTab.setupWithViewPager(mainPager)
        for(index in fragments.indices){
            val tabView = LayoutInflater.from(this)
                .inflate(R.layout.item_tab, null)
            tabView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            val image = tabView.findViewById<ImageView>(R.id.image)
            // Drawable names are 1-based: tab index 0 loads tab_image_1 and index 4 loads
            // tab_image_5.
            image.setImageDrawable(ActivityCompat.getDrawable(this,resources.getIdentifier("tab_image_${index+1}","drawable",this.packageName)))
            val titleView = tabView.findViewById<TextView>(R.id.title)
            titleView.text = resources.getString(tabTitles[index])

            mainTab.getTabAt(index)?.customView = tabView
        }
        mainTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.startClickAnim()
                // Posts the position of the tab tapped again, for example 0 for home; a null tab
                // falls back to 3.
                EventBus.getDefault().post(HomeTabReselected(tab?.position?: 3))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.startClickAnim()
            }

        })
    }

    private fun showRedPoint(isShow:Boolean, index:Int){

        mainTab.getTabAt(index)?.customView?.findViewById<View>(R.id.redPoint)?.setGone(isShow)
    }

    override fun initData() {
         commonViewModel.getIconList(IconType.BOTTOM_TAB)
    }

    override fun observeData() {
        super.observeData()
        commonViewModel.haveNewMsg.observe(this, Observer {
            // Only UPDATE messages change the badge, and only the one on the fifth tab, index 4.
            if(it.msgType == MsgType.UPDATE){showRedPoint(it.haveMsg,4)}
        })

        commonViewModel.mainIconList.observe(this,Observer{
            // Icons are applied only when the list has exactly five entries, one per tab; any
            // other size keeps the local drawables from initView.
            if(it.isNotEmpty() && it.size == 5){
                for(index in it.indices){
                    val customView = mainTab.getTabAt(index)?.customView
                    // The tag records each tab's index so handelTabSelect can map a tab back to
                    // its IconInfo entry.
                    customView?.tag = index
                    if(customView != null){
                        val iconImageView = customView.findViewById<ImageView>(R.id.image)
                        val titleView = customView.findViewById<TextView>(R.id.title)
                        // The first tab starts out selected, so it gets the selected icon and the
                        // rest get their unselected icons.
                        if(index == 0){
                            loadImage(this,it[index].iconUrl,iconImageView)
                        }else{
                            loadImage(this,it[index].unSelIconUrl,iconImageView)

                        }
                        titleView.text = it[index].iconName?:""
                    }

                }
                // Added only after the tags are set, and it captures this emission's list, so
                // selections repaint with these icons.
                mainTab.addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
                    override fun onTabReselected(p0: TabLayout.Tab?) {
                        handelTabSelect(p0,it)
                    }

                    override fun onTabSelected(p0: TabLayout.Tab?) {
                        handelTabSelect(p0,it)
                    }

                    override fun onTabUnselected(p0: TabLayout.Tab?) {

                    }
                })
            }
        })
    }


    /**
     * Repaints every tab: the tapped one gets its iconUrl, the others their unSelIconUrl, and all
     * titles are reset from dataList. It relies on the tags set in observeData, so a tab without a
     * custom view or tag throws. Example: tapping tab 2 loads dataList[2].iconUrl there and
     * unSelIconUrl on tabs 0, 1, 3 and 4.
     */
    fun handelTabSelect(p0: TabLayout.Tab?, dataList: List<IconInfo>){
        val customView = p0?.customView!!

        val selectedIndex = customView.tag as Int

        for(index in dataList.indices){
         val tab = mainTab.getTabAt(index)!!
            val curCustomView = tab.customView!!
            val iconImageView = curCustomView.findViewById<ImageView>(R.id.image)
            val titleView = curCustomView.findViewById<TextView>(R.id.title)
            val curIndex = curCustomView.tag as Int

            if(selectedIndex == curIndex){
                loadImage(this,dataList[selectedIndex].iconUrl,iconImageView)
            }else{
                loadImage(this,dataList[curIndex].unSelIconUrl,iconImageView)
            }
            titleView.text = dataList[curIndex].iconName?: ""
        }
    }


    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the UMeng share SDK so share or login results returned to this
        // activity reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("ApplySharedPref")
    override fun onBackPressed() {
        // A full-screen video consumes the back press and only leaves full screen.
        if(GSYVideoManager.isFullState(this)){
            GSYVideoManager.backFromWindowFull(this)
            return
        }
        val currentDate = getCalender().time
        // A second press within 2000 ms of the prompt exits: presses at 10000 and 11500 ms differ
        // by 1500 and exit, while a press at 12500 would only prompt again.
        if(currentDate.time-lastBackTime<2000){

            // if app need restart, then need restart first.
            if(SPUtil(this).getBoolean("CONST_SP_APP_NEED_RESTART")){
                // commit writes synchronously, so the cleared flag is stored before the process is
                // killed on the next line.
                getSharedPreferences(
                    "CONST_SP_APP_NEED_RESTART",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putBoolean("CONST_SP_APP_NEED_RESTART", false)
                    .commit()
                SophixManager.getInstance().killProcessSafely()
            }else{
                if(AudioManager.isPlaying()){
                    // While audio plays, the task moves to the background instead of finishing,
                    // and the audio is not released.
                    moveTaskToBack(true)
                }else{
                    // Audio state is cleared and released before the activity finishes.
                    PlayingAudioData.reset()
                    AudioManager.release()
                    super.onBackPressed()
                }
            }


        }else{
            // Records this press so that the next one can be measured against it.
            lastBackTime = getCalender().time.time
            ToastUtil.toast(msg = "再按一次退出")
        }
    }
}
