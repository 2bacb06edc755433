/*
 * Shows one section with a list of all-know audio items, a more link and a listen-all button, and
 * keeps each item's isSelected flag in step with what PlayingAudioData holds. The outer adapter
 * owns mData, and onBindViewHolder builds an inner AllKnowChildAdapter over it. setNewData,
 * resetPlayStatus and playingSourceChange then flip isSelected on items and refresh single rows
 * through that child adapter. Clicks start or stop playback via PlayingAudioData and AudioManager
 * and report the new state through platStatusChange, while clickMore is only forwarded.
 */
package com.td.service_home.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.data.allKnowToPlayingAudioData
import com.td.module_core.data.net.entities.AllKnowInfo
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.getPlayingUrl
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.parseDateToString3
import com.td.module_core.view.media.audio.AudioManager
import com.td.module_core.view.media.audio.PlayWay
import com.td.module_core.view.media.audio.PlayingAudioData
import com.td.module_core.view.media.audio.PlayingData
import com.td.service_home.R

/**
 * 描述：全知道音频列表项
 */
class ServiceAllKnowAdapter(mContext: Context, clickMore: () -> Unit, platStatusChange: (Boolean) -> Unit) : BaseDelegateAdapter(mContext, SingleLayoutHelper(), R.layout.home_service_all_know_item, ItemViewType.SERVICE_ALL_KNOW.value) {
    private var mContext = mContext
    private var clickMore = clickMore
    private var platStatusChange = platStatusChange
    /**
     * Starts empty and is replaced whole by setNewData; its items' isSelected flags are changed in
     * place and it is handed to the child adapter on each bind.
     */
    private var mData: List<AllKnowInfo> = arrayListOf()
    /**
     * Null until the first bind and replaced by a fresh child adapter on every bind, so row
     * refreshes go to the latest one.
     */
    private var allKnowChildAdapter: AllKnowChildAdapter?=null

    fun setNewData(data: List<AllKnowInfo>) {
        mData = data
        // Restores the selection for new data. An ALL_KNOW source that matches an item by both id
        // and url marks that row and reports true. An ALL_KNOW source missing from the new list is
        // stopped and reported false. A source of another PlayWay is left alone. For example, with
        // ids [5, 7] and playing source 7 with the same url, row 1 is selected.
        val onePlay = PlayingAudioData.getOne()
        if (onePlay != null) {
            var change = false
            if (onePlay.playWay == PlayWay.ALL_KNOW) {
                for (i in mData.indices) {
                    if (mData[i].id != null && onePlay.sourceId == mData[i].id && onePlay.sourceUrl == mData[i].url) {
                        mData[i].isSelected = true
                        // Safe call, because data can arrive before any bind has created the child
                        // adapter.
                        allKnowChildAdapter?.setData(i, mData[i])
                        change = true
                        break
                    }
                }
            }
            if (change) {
                platStatusChange.invoke(true)
            } else {
                val otePlay = PlayingAudioData.getOne()
                if (otePlay?.playWay == PlayWay.ALL_KNOW) {
                    PlayingAudioData.reset()
                    AudioManager.release()
                    platStatusChange.invoke(false)
                }
            }
        }
    }

    /**
     * 重置播放状态
     */
    fun resetPlayStatus(){
        for (i in mData.indices) {
            if (mData[i].isSelected) {
                allKnowChildAdapter!!.setData(i,mData[i].apply { isSelected=false })
            }
        }
    }

    /**
     * 播放单元改变
     */
    fun playingSourceChange(sourceId: Int, sourceUrl: String) {
        if (mData.isNotEmpty()) {
            var index: Int? = null
            // There is no break, so when several items match id and url the last one wins.
            for (i in mData.indices) {
                if (mData[i].id != null && mData[i].id == sourceId && mData[i].url == sourceUrl) {
                    index = i
                }
            }
            if (index != null) {
                // Only the first selected row is looked at; it is cleared unless it is already the
                // target, then the target is selected and refreshed.
                for (i in mData.indices) {
                    if (mData[i].isSelected) {
                        if (index != i) {
                            allKnowChildAdapter!!.setData(i,mData[i].apply { isSelected=false })
                        }
                        break
                    }
                }
                allKnowChildAdapter!!.setData(index,mData[index].apply { isSelected=true })
            } else {
                // A source not in this list means no shown item is playing, so every highlight is
                // cleared.
                resetPlayStatus()
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.apply {
            getView<TextView>(R.id.moreTv).clickWithTrigger {
                clickMore.invoke()
            }
            getView<TextView>(R.id.listenAll).clickWithTrigger {
                if (mData.isNotEmpty()) {
                    // Queues every item in list order, starting at the selected item (the last one
                    // if several) or at 0 when none is selected; with the third of five selected,
                    // playIndex is 2.
                    val playList = arrayListOf<PlayingData>()
                    var playIndex=0
                    for (i in mData.indices) {
                        if (mData[i].isSelected){
                            playIndex=i
                        }
                        playList.add(allKnowToPlayingAudioData(mData[i]))
                    }
                    PlayingAudioData.setPlayingList(playList,playIndex)
                    platStatusChange.invoke(true)
                }
            }
            setText(R.id.time, parseDateToString3())
            allKnowChildAdapter = AllKnowChildAdapter()
            allKnowChildAdapter!!.setOnItemClickListener { adapter, view, position ->
                for (i in mData.indices) {
                    if (i != position && mData[i].isSelected) {
                        allKnowChildAdapter!!.setData(i,mData[i].apply { isSelected = false })
                        break
                    }
                }
                allKnowChildAdapter!!.setData(position,mData[position].apply { isSelected = !isSelected })
                // Plays only when the click left the row selected and it has a non-empty url; any
                // other case resets the playing data, releases the player and reports false.
                if (mData[position].isSelected && mData[position].url?.isNotEmpty() == true) {
                    PlayingAudioData.reset()
                    PlayingAudioData.setPlayingData(allKnowToPlayingAudioData(mData[position]))
                    AudioManager.setDataSource(mData[position].url!!)
                    AudioManager.start()
                    platStatusChange.invoke(true)
                } else {
                    PlayingAudioData.reset()
                    AudioManager.release()
                    platStatusChange.invoke(false)
                }
            }
            val recyclerView = getView<RecyclerView>(R.id.playRv)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = allKnowChildAdapter
            allKnowChildAdapter!!.setNewData(mData)
        }
    }

    inner class AllKnowChildAdapter : BaseQuickAdapter<AllKnowInfo,BaseViewHolder>(R.layout.home_service_all_know_child_item) {
        override fun convert(helper: BaseViewHolder, item: AllKnowInfo) {
            helper.apply {
                setText(R.id.titleTv,item.title?:"")
                // The selected flag sets the selected state of both views and swaps the earphone
                // icon for the image at getPlayingUrl().
                if (item.isSelected) {
                    getView<FrameLayout>(R.id.playBody).isSelected = true
                    getView<TextView>(R.id.titleTv).isSelected = true
                    loadImage(mContext, getPlayingUrl(), getView(R.id.playIv))
                } else {
                    getView<FrameLayout>(R.id.playBody).isSelected = false
                    getView<TextView>(R.id.titleTv).isSelected = false
                    setImageResource(R.id.playIv,R.drawable.icon_earphone)
                }
            }
        }
    }
}
