/*
 * Shows a paged list of daily audio items from CourseViewModel and keeps row selection in step
 * with the shared player state in PlayingAudioData. Each request passes pageNum and isSeqSort, and
 * observeData replaces the adapter list on page 1 and appends on later pages. A page shorter than
 * 10 items ends paging. When the player runs out of items, an EventBus event loads the next page,
 * and its arrival rebuilds the player list and calls moveToNext. Sharing goes through the UMeng
 * share API, with this activity as the listener.
 */
package com.td.service_home.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.AudioSourceChange
import com.td.module_core.config.FloatVoiceClose
import com.td.module_core.config.NoAudioSource
import com.td.module_core.data.allKnowToPlayingAudioData
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.uMShare
import com.td.module_core.view.ActionBarView
import com.td.module_core.view.EmptyView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.view.media.audio.AudioManager
import com.td.module_core.view.media.audio.PlayWay
import com.td.module_core.view.media.audio.PlayingAudioData
import com.td.module_core.view.media.audio.PlayingData
import com.td.module_core.viewmodel.CourseViewModel
import com.td.service_home.R
import com.td.service_home.adapter.AllKnowAdapter
import com.td.service_home.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreAllKnowActivity : BaseActivity(),UMShareListener {
    @Inject
    lateinit var courseViewModel: CourseViewModel
    private lateinit var allKnowAdapter: AllKnowAdapter
    /**
     * Set when the player reports its list is exhausted. The observer clears it after the next
     * page has been merged into the player list, then calls moveToNext so playback continues.
     */
    private var getMoreDataStatus = false
    /**
     * Set once a page returns fewer than 10 items, or when a later page reports complete. It stops
     * the end-of-list event from requesting more pages, and initData and reGetData reset it.
     */
    private var noMoreData = false
    /**
     * Sort order passed to every getEveryDayList call. The sort button flips it and reloads from
     * page one.
     */
    private var isSeqSort = true
    /**
     * Page last requested. Page 1 makes observeData replace the list instead of appending.
     */
    private var pageNum = 1

    /**
     * When the floating voice control reports it is closed, every selected row is cleared and
     * refreshed, so no row stays marked as playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFloatVoice(floatVoiceClose: FloatVoiceClose) {
        if (!floatVoiceClose.isOpen){
            val allData = allKnowAdapter.data
            for (i in allData.indices) {
                if (allData[i].isSelected) {
                    allData[i].isSelected = false
                    allKnowAdapter.setData(i, allData[i])
                }
            }
        }
    }

    /**
     * Handles the player having no further audio. It requests the next page unless paging has
     * ended, and getMoreDataStatus stays set so that page's arrival advances playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAudioListOver(noAudioSource: NoAudioSource) {
        getMoreDataStatus = true
        if (!noMoreData){
            pageNum++
            courseViewModel.getEveryDayList(pageNum, isSeqSort = isSeqSort)
        }
    }

    /**
     * Selects each row whose id and url both match the new source, and clears any other selected
     * row. A row with a null id never matches, and only changed rows are refreshed through
     * setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun allKnowSourceChange(audioSourceChange: AudioSourceChange) {
        val allData = allKnowAdapter.data
        for (i in allData.indices) {
            if (allData[i].id != null && allData[i].id == audioSourceChange.sourceId && allData[i].url==audioSourceChange.sourceUrl) {
                allData[i].isSelected = true
                Log.d("page= index:", i.toString())
                allKnowAdapter.setData(i, allData[i])
            } else {
                if ((allData[i].isSelected)) {
                    allData[i].isSelected = false
                    allKnowAdapter.setData(i, allData[i])
                }
            }
        }
    }

    override fun enableEventBus() = true

    /**
     * Injection must run before initData or observeData touch courseViewModel.
     */
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.home_more_all_know_activity

    override fun initView() {
        findViewById<ActionBarView>(R.id.toolbar).backClick { finish() }
        findViewById<ActionBarView>(
            R.id.toolbar).rightClick {
            val img= R.drawable.icon_default_listen

            // Shares a fixed page with a title, a description and the default listening icon, and
            // this activity receives the share callbacks.
            uMShare("http://share.example/daily/dailyAudios.html","每天八分钟","企业百事通",img,HashMap(),this,this)

        }
        // Flipping the order swaps the icon and label, then reloads from page one so rows in the
        // old order are replaced rather than mixed.
        findViewById<TextView>(R.id.sortTv).click {
            isSeqSort = !isSeqSort
            findViewById<TextView>(R.id.sortTv).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this@MoreAllKnowActivity,
                    if (isSeqSort) R.drawable.icon_seq_sort else R.drawable.icon_reverse_sort
                ),
                null, null, null
            )
            findViewById<TextView>(R.id.sortTv).compoundDrawablePadding =
                findViewById<TextView>(R.id.sortTv).resources.getDimension(R.dimen.dp_7).toInt()
            findViewById<TextView>(R.id.sortTv).text = if (isSeqSort) "正序" else "倒序"
            reGetData()
        }
        // Hands the whole loaded list to the player, starting at the last selected row, or at
        // index 0 if no row is selected.
        findViewById<TextView>(R.id.playTv).click {
            val playingList = ArrayList<PlayingData>()
            var startIndex = 0
            allKnowAdapter.data.forEachIndexed { index, bean ->
                if (bean.isSelected) {
                    startIndex = index
                }
                playingList.add(allKnowToPlayingAudioData(bean))
            }
            PlayingAudioData.setPlayingList(playingList, startIndex)
            updateVoiceControlView()
        }

        allKnowAdapter = AllKnowAdapter()
        // Load more fires when 3 items remain before the end of the list.
        allKnowAdapter.setPreLoadNumber(3)
        // A tap clears every other selection, then toggles this row. Tapping a selected row
        // releases the audio and resets the player state. Tapping an unselected row selects it and
        // queues all loaded rows from that position; for example, tapping row 4 of 20 queues all
        // 20 and starts at index 4.
        allKnowAdapter.setOnItemClickListener { adapter, _, position ->
            val allData = (adapter as AllKnowAdapter).data
            for (i in allData.indices) {
                if (allData[i].isSelected && i != position) {
                    allData[i].isSelected = false
                    allKnowAdapter.setData(i, allData[i])
                }
            }
            if (allData[position].isSelected) {
                allData[position].isSelected = false
                AudioManager.release()
                PlayingAudioData.reset()
            } else {
                allData[position].isSelected = true
                val playingList = ArrayList<PlayingData>()
                allData.forEach { bean ->
                    playingList.add(allKnowToPlayingAudioData(bean))
                }
                AudioManager.reset()
                PlayingAudioData.setPlayingList(
                    playingList, if (allData[position].isSelected) position else 0)
            }
            allKnowAdapter.setData(position, allData[position])
            updateVoiceControlView()
        }
        // Scrolling near the end requests the next page with the current sort. If complete is then
        // emitted with pageNum above 1, the observer steps pageNum back.
        allKnowAdapter.setOnLoadMoreListener(
            {
                pageNum++
                courseViewModel.getEveryDayList(pageNum, isSeqSort = isSeqSort)
            },
            findViewById<RecyclerView>(R.id.playRv)
        )

        findViewById<RecyclerView>(R.id.playRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.playRv).addItemDecoration(
            LineItemDecoration(
                this,
                R.color.lineColor,
                showTopLine = true,
                showBottomLine = true
            )
        )
        findViewById<RecyclerView>(R.id.playRv).adapter = allKnowAdapter

        allKnowAdapter.setEmptyView(EmptyView(this))
    }

    /**
     * The first load always starts at page one with the current sort.
     */
    override fun initData() {
        noMoreData = false
        pageNum = 1
        courseViewModel.getEveryDayList(pageNum, isSeqSort = isSeqSort)
    }

    /**
     * Performs the same reset as initData; the sort button calls it after changing the order.
     */
    override fun reGetData() {
        super.reGetData()
        noMoreData = false
        pageNum = 1
        courseViewModel.getEveryDayList(pageNum, isSeqSort = isSeqSort)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        courseViewModel.allKnowInfo.observe(this) {
            // Page one replaces the list and later pages append, so three full pages leave 30 rows
            // in the adapter.
            if (pageNum == 1) {
                allKnowAdapter.setNewData(it)
            } else {
                allKnowAdapter.addData(it)
            }
            // A page of fewer than 10 items is treated as the last one; for example, 7 items ends
            // load more.
            if (it.size < 10) {
                noMoreData = true
                allKnowAdapter.loadMoreEnd()
            } else {
                allKnowAdapter.loadMoreComplete()
            }
            //判断当前播放的是否同一个
            val playingData = PlayingAudioData.getOne()
            // Skipped in single mode. If the player's current ALL_KNOW source is among the loaded
            // rows, the player list is rebuilt from all rows so appended items become playable,
            // and the found row's index is kept.
            if (playingData != null && !PlayingAudioData.isSingleModel) {
                val allData = allKnowAdapter.data
                var startIndex: Int? = null
                for (i in allData.indices) {
                    if (allData[i].id != null && allData[i].id == playingData.sourceId && allData[i].url==playingData.sourceUrl &&playingData.playWay==PlayWay.ALL_KNOW) {
                        startIndex = i
                        break
                    }
                }
                if (startIndex != null) {
                    val playingList = ArrayList<PlayingData>()
                    allData.forEach { bean ->
                        playingList.add(allKnowToPlayingAudioData(bean))
                    }
                    PlayingAudioData.setPlayingList(playingList, startIndex)
                    // Set by handleAudioListOver. Once the player list includes the new page,
                    // moveToNext is called so playback goes on.
                    if (getMoreDataStatus) {
                        getMoreDataStatus = false
                        moveToNext()
                    }
                }
            }
            updateVoiceControlView()
        }

        // Acts only on later pages. It marks load more as failed, stops further paging and steps
        // pageNum back, so the next request asks for the same page again.
        courseViewModel.complete.observe(this) {
            if (pageNum > 1) {
                noMoreData = true
                allKnowAdapter.loadMoreFail()
                pageNum--
            }
        }

        // Shows the item count reported by the view model.
        courseViewModel.allKnowNum.observe(this) {
            findViewById<TextView>(R.id.courseNum).text = "已更新${it}集"
        }
    }

    /**
     * Forwards activity results to the share API so it can finish share flows that went through
     * another screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs as a share starts and passes the target platform to checkCanShare.
     */
    override fun onStart(media: SHARE_MEDIA?) {
        checkCanShare(this,media)
    }

    override fun onResult(platform: SHARE_MEDIA?) {  }


    override fun onCancel(platform: SHARE_MEDIA?) {   }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
    }
}
