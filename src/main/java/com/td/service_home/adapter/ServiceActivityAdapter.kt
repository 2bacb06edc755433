/*
 * Renders one vlayout block with up to three activity course cards and a shared countdown taken
 * from the first course's end time. setNewData stores the list, and onBindViewHolder both restarts
 * the countdown and fills the cards through setTargetView. The countdown is a one-second RxJava
 * interval observed on the main thread that writes into the bound holder. When the time runs out,
 * it disposes itself and posts HomeReGetData on EventBus.
 */
package com.td.service_home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.config.HomeReGetData
import com.td.module_core.data.net.entities.ActivityCourse
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.getCountdown
import com.td.module_core.utils.isAfter
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.parseStringToDate
import com.td.service_home.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class ServiceActivityAdapter(context: Context, private var itemClickListener: ItemClickListener) :
    BaseDelegateAdapter(
        context,
        SingleLayoutHelper(),
        R.layout.home_service_activity_item,
        ItemViewType.SERVICE_ACTIVITY.value
    ) {

    /**
     * Starts empty, so nothing is filled until setNewData supplies courses.
     */
    private var mData: List<ActivityCourse> = mutableListOf()
    /**
     * Holds the single live ticker; releaseTime disposes it and clears the reference.
     */
    private var countDownDisposable: Disposable? = null
    private val context: Context = context

    fun setNewData(activityCourses: List<ActivityCourse>) {
        // An empty list only stops the countdown and keeps the previous courses, so a later bind
        // still shows the old cards.
        if (activityCourses.isEmpty()) {
            releaseTime()
        } else {
            mData = activityCourses
        }
    }

    /**
     * The reference is cleared only when it was not already disposed; a disposed reference stays
     * but is skipped on the next call.
     */
    fun releaseTime() {
        if (countDownDisposable != null) {
            if (!countDownDisposable!!.isDisposed) {
                countDownDisposable?.dispose()
                countDownDisposable = null
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (mData.isNotEmpty()) {
            val endTime = mData[0].endTime.orEmpty().parseStringToDate()
            // A new ticker starts only when isAfter holds for the first course's end time;
            // releasing first stops rebinding from stacking several timers on one holder.
            if (endTime.isAfter()) {
                releaseTime()
                // The first tick arrives after one second, so the three time views keep their
                // previous text until then.
                countDownDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The end time is checked again on every tick, and the countdown string is
                        // rebuilt from the raw endTime each time.
                        if (endTime.isAfter()) {
                            val countdown = getCountdown(mData[0].endTime)
                            if (countdown.isNotEmpty()) {
                                // For example "12:05:09" splits into "12", "05" and "09" for the
                                // three views; any other part count leaves them unchanged, but the
                                // zero check below still runs.
                                val split = countdown.split(":")
                                if (split.size == 3) {
                                    holder.setText(R.id.timeTv1, split[0])
                                    holder.setText(R.id.timeTv2, split[1])
                                    holder.setText(R.id.timeTv3, split[2])
                                }
                                // Reaching all zeros, an empty countdown or a passed end time all
                                // stop the ticker and post HomeReGetData.
                                if (countdown == "00:00:00") {
                                    releaseTime()
                                    //倒计时结束
                                    EventBus.getDefault().post(HomeReGetData())
                                }
                            } else {
                                releaseTime()
                                //倒计时结束
                                EventBus.getDefault().post(HomeReGetData())
                            }
                        } else {
                            releaseTime()
                            //倒计时结束
                            EventBus.getDefault().post(HomeReGetData())
                        }
                    }
            }
        }

        // Cards are shown by count, and from a fourth course on, items are ignored. Empty data
        // changes no visibility. INVISIBLE keeps each hidden slot's space in the row.
        if (mData.size == 1) {
            setTargetView(holder, mData[0], 1)
            holder.getView<CardView>(R.id.activity1Card).visibility = View.VISIBLE
            holder.getView<CardView>(R.id.activity2Card).visibility = View.INVISIBLE
            holder.getView<CardView>(R.id.activity3Card).visibility = View.INVISIBLE
        } else if (mData.size == 2) {
            setTargetView(holder, mData[0], 1)
            setTargetView(holder, mData[1], 2)
            holder.getView<CardView>(R.id.activity1Card).visibility = View.VISIBLE
            holder.getView<CardView>(R.id.activity2Card).visibility = View.VISIBLE
            holder.getView<CardView>(R.id.activity3Card).visibility = View.INVISIBLE
        } else if (mData.size >= 3) {
            setTargetView(holder, mData[0], 1)
            setTargetView(holder, mData[1], 2)
            setTargetView(holder, mData[2], 3)
            holder.getView<CardView>(R.id.activity1Card).visibility = View.VISIBLE
            holder.getView<CardView>(R.id.activity2Card).visibility = View.VISIBLE
            holder.getView<CardView>(R.id.activity3Card).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTargetView(
        holder: BaseViewHolder,
        activityCourses: ActivityCourse,
        index: Int
    ) {
        // View ids are resolved by name from the slot index, for example index 2 gives
        // "activity2Tag". The cover follows the pattern "activityCover2", with the number last.
        val activityTagId =
            context.resources.getIdentifier("activity${index}Tag", "id", context.packageName)
        val activityTag = holder.getView<TextView>(activityTagId)

        val activityTitleId =
            context.resources.getIdentifier("activity${index}Title", "id", context.packageName)
        val activityTitle = holder.getView<TextView>(activityTitleId)

        val coverIvId =
            context.resources.getIdentifier("activityCover${index}", "id", context.packageName)
        val coverIv = holder.getView<ImageView>(coverIvId)

        val priceId =
            context.resources.getIdentifier("activity${index}Price", "id", context.packageName)
        val price = holder.getView<TextView>(priceId)

        val oldPriceId =
            context.resources.getIdentifier("activity${index}OldPrice", "id", context.packageName)
        val oldPrice = holder.getView<TextView>(oldPriceId)

        // The click listener is set again on each bind, so it always reports the course currently
        // in that slot; null ids are sent as 0.
        holder.getView<CardView>(
                context.resources.getIdentifier("activity${index}Card", "id", context.packageName))
            .setOnClickListener {
            itemClickListener.onClick(activityCourses.coursesId ?: 0, activityCourses.activityId ?: 0)
        }

        // Strikes through the original course price shown beside the activity price.
        oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // A missing tag hides the label but keeps its space in the layout.
        if (activityCourses.activityTag.isNullOrEmpty()) {
            activityTag.visibility = View.INVISIBLE
        } else {
            activityTag.visibility = View.VISIBLE
            activityTag.text = activityCourses.activityTag
        }
        context.loadImage(activityCourses.activityCover, coverIv)
        activityTitle.text = activityCourses.name.orEmpty()
        // Null prices are shown as 0; only the old price gets the ¥ prefix.
        price.text = (activityCourses.price ?: 0.0).formatNumberNotFloat()
        oldPrice.text = "¥" + (activityCourses.coursePrice ?: 0.0).formatNumberNotFloat()
    }

    /**
     * Receives the course and activity ids of the tapped card.
     */
    interface ItemClickListener {
        fun onClick(courseId: Int, activityId: Int)
    }
}
