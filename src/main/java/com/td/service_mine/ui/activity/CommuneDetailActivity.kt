/*
 * Shows a commune's detail page: header images, president info, the first members and a zone list
 * for the commune id taken from the launching intent. initData asks MineViewModel for the detail
 * and for page 1 of members. observeData binds the LiveData results to the views. The collapsing
 * app bar listener swaps icon styles, toggles the title and scales the leader avatar as the header
 * scrolls away. Sharing reads whatever detail is currently loaded. The send button only opens the
 * send screen after the view model reports the commune status as true.
 */
package com.td.service_mine.ui.activity

import android.content.Intent
import android.graphics.Rect
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.ZoneType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.getStatusBarHeight
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.setGone
import com.td.module_core.utils.uMShare
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_base.ui.fragment.ZoneListFragment
import com.td.service_mine.R
import com.td.service_mine.adapter.CommuneMember2Adapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.mine_activity_commune_detail.*
import java.util.HashMap
import javax.inject.Inject
import kotlin.math.abs

class CommuneDetailActivity : BaseActivity(), UMShareListener {

    /**
     * Null until initDaggers runs; because getIntExtra defaults to 0, a missing extra becomes 0
     * rather than null.
     */
    private var communedId: Int? = null

    @Inject
    lateinit var mineViewModel: MineViewModel

    private lateinit var communeMember2Adapter: CommuneMember2Adapter

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
        communedId = intent.getIntExtra("communedId", 0)
    }

    override fun getLayoutId() = R.layout.mine_activity_commune_detail

    /**
     * Both rects are reused on every offset callback to avoid allocating new ones while scrolling.
     */
    private var rect = Rect()
    private var topRect = Rect()
    override fun initView() {

        //收缩之后 最低高度 = 状态栏高度+标题栏高度
        collapseActionView.minimumHeight =
            getStatusBarHeight(this) + collapseActionView.minimumHeight
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // p1 is the app bar's vertical offset: 0 when fully expanded, growing more negative as
            // it collapses.
            override fun onOffsetChanged(p0: AppBarLayout?, p1: Int) {
                val i = abs(p1)
                // Example: topFrame 600px and minimum height 150px keep the light icons up to
                // 450px of scroll, then switch to the dark ones.
                if (i <= topFrame.height - collapseActionView.minimumHeight) {
                    backIv.setImageResource(R.drawable.icon_back4)
                    shareIv.setImageResource(R.drawable.icon_share_white)
                } else {
                    backIv.setImageResource(R.drawable.icon_back)
                    shareIv.setImageResource(R.drawable.icon_share3)
                }

                collapseActionView.getGlobalVisibleRect(rect)
                topFrame.getGlobalVisibleRect(topRect)
                // Title visibility follows whether the collapse view's on-screen height has shrunk
                // exactly to its minimum height.
                titleTv.setGone(rect.height() == collapseActionView.minimumHeight)


                // Share of the header still on screen, e.g. 300 of 600px visible gives 0.5, so the
                // avatar is drawn at half size.
                val ratio = topRect.height().toFloat() / topFrame.height.toFloat()

                // 按顶部区域可见比例显示并缩放头像
                when {
                    ratio < 0.1 -> {
                        leaderImg.setGone(false)
                    }
                    // At full visibility nothing is changed, so the avatar keeps the scale from
                    // the last callback.
                    ratio == 1.0f -> {

                    }
                    else -> {
                        leaderImg.setGone(true)
                        leaderImg.scaleX = ratio
                        leaderImg.scaleY = ratio
                    }
                }
            }
        })

        backIv.click {
            finish()
        }
        sendZone.click {
            //检查是否可以添加
            mineViewModel.getCommuneStatus(communedId)
        }

        shareIv.clickWithTrigger {
            // Before the detail has loaded this is null, so title, content and image are passed as
            // null.
            val data = mineViewModel.communeDetailInfo.value
            val title = data?.name
            val content = data?.content
            val image = data?.picUrl
            val map = HashMap<String, String>()
            map["id"] = "${communedId ?: 0}"
            uMShare(
                "http://www.share-site.example/app/communeDetail.html",
                title,
                content,
                image,
                map,
                this,
                this
            )
        }

        //上头像区
        communeMember2Adapter = CommuneMember2Adapter()
        memberRv.layoutManager = GridLayoutManager(this, 5)
        // Lets the grid move with the surrounding scroll content instead of handling scroll
        // gestures itself.
        memberRv.isNestedScrollingEnabled = false
        memberRv.adapter = communeMember2Adapter
        memberClickView.click {
            val i = Intent()
            i.setClass(this, CommuneMemberActivity::class.java)
            i.putExtra("communeId", communedId ?: 0)
            startActivity(i)
        }

        // The commune id is passed as it stands and may be null here.
        val zoneListFragment = ZoneListFragment.newInstance(ZoneType.ZONE_TYPE_NEW, null, communedId)
        supportFragmentManager.beginTransaction().replace(R.id.coorFrame, zoneListFragment).commit()
    }

    /**
     * Only the start callback does work; the result, cancel and error callbacks are empty.
     */
    override fun onStart(p0: SHARE_MEDIA?) { checkCanShare(this, p0) }

    override fun onResult(p0: SHARE_MEDIA?) {
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
    }

    override fun initData() {
        mineViewModel.getCommuneDetail(communedId ?: 0)
        // Requests page 1 of the member list; the observer shows at most five of them.
        mineViewModel.getCommuneMemberList(1, communedId ?: 0)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.communeDetailInfo.observe(this, Observer { it ->
            loadImage(this, it.picUrl, bgIv)
            loadImage(this, it.avatar, leaderImg)
            loadImage(this, it.avatar, headImage)
            contentTv.text = it.content ?: ""
            userName.text = it.presidentName ?: ""
            userName.addVipTag(it.memGrade)
            secondTitle.text = (it.name ?: "") + " 社长"
        })

        mineViewModel.communeMemberInfoList.observe(this, Observer { it ->
            moreIv.setGone(it.size > 5)
            // With more than five members, only the first five are shown and moreIv's visibility
            // is set from that count.
            if (it.size > 5) {
                communeMember2Adapter.setNewData(it.subList(0, 5))
            } else {
                communeMember2Adapter.setNewData(it)
            }
        })

        mineViewModel.communeStatus.observe(this, Observer {
            // A false status does nothing here, so the send screen stays closed.
            if (it) {
                //判断出有权限 才打开界面
                ARouter.getInstance().build("/zone/SendZoneActivity")
                    .withBoolean("isCommune", true)
                    .navigation(this)
            }
        })
    }


}
