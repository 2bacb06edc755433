/*
 * Feeds a scrolling marquee of open group purchases. Each RecGroupInfo becomes one row with the
 * starter's avatar and name, the seats still open, a live countdown and a button to the group's
 * details. Every bind starts its own one-second ticker on the main thread and stores its
 * Disposable in timeDisposableList. destroy is the only place those tickers are stopped, so the
 * host must call it when the marquee goes away.
 */
package com.td.service_home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.td.module_core.data.net.entities.RecGroupInfo
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.getCountdown
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toAssembleDetail
import com.td.module_core.view.XMarqueeView
import com.td.module_core.view.XMarqueeViewAdapter
import com.td.service_home.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class GroupFlipperAdapter(private val mContext: Context, var dataList: List<RecGroupInfo>) :
    XMarqueeViewAdapter<RecGroupInfo>(dataList) {

    private val timeDisposableList = mutableListOf<Disposable>()
    override fun onCreateView(parent: XMarqueeView?): View {
        return LayoutInflater.from(parent?.context).inflate(R.layout.home_rec_group_item, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(parent: View?, view: View, position: Int) {
        val userIcon = view.findViewById<ImageView>(R.id.userIcon)
        val userName = view.findViewById<TextView>(R.id.userName)
        val peopleNum = view.findViewById<TextView>(R.id.peopleNum)
        val timeTv = view.findViewById<TextView>(R.id.timeTv)
        val gotoBtn = view.findViewById<TextView>(R.id.gotoBtn)
        mContext.loadImage(mDatas[position].avatar, userIcon)
        userName.text = mDatas[position].nickName ?: ""
        // Open seats are allJoin minus alreadyJoin, with nulls counted as 0, so 5 and 3 show 2
        // people.
        peopleNum.text = "${(mDatas[position].allJoin ?: 0) - (mDatas[position].alreadyJoin
                ?: 0)}人"
        gotoBtn.clickWithTrigger {
            (mDatas[position].groupId ?: 0).toAssembleDetail()
        }
        // Emits at once and then every second, so the countdown text appears immediately and is
        // recomputed from endTime on each tick.
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    timeTv.text = "剩余${getCountdown(mDatas[position].endTime)}"
                }
        timeDisposableList.add(disposable)
    }

    /**
     * Stops every ticker started by onBindView, so no further countdown updates reach the row
     * views.
     */
    fun destroy() {
        timeDisposableList.forEach {
            it.dispose()
        }
    }

}
