/*
 * Fills a prize row from a MyPrize record. It chooses a prize-type picture from keywords in the
 * name and a status picture from the status code. Tapping the type picture opens
 * AddAddressActivity, but only for status 1.
 */
package com.td.service_mine.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.MyPrize
import com.td.service_mine.R
import com.td.service_mine.ui.activity.AddAddressActivity

/**
 * @Description: 我的奖品
 */
class MyPrizeAdapter : BasePagerAdapter<MyPrize>(R.layout.mine_my_prize_item){
    override fun convert(helper: BaseViewHolder, item: MyPrize) {
        var statusImg = helper.getView<ImageView>(R.id.status_img)
        var typeImg = helper.getView<ImageView>(R.id.type_img)
        // The keywords are checked in this order and the first match wins, so a name containing
        // both 茅台 and 现金 gets the maotai image. If no keyword matches, this method sets no image
        // on typeImg.
        if(item.prizeName.contains("茅台")){
            typeImg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.maotai_398))
        }else if(item.prizeName.contains("现金")){
            typeImg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.money_398))
        }else if(item.prizeName.contains("茶叶")){
            typeImg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.tea_398))
        }else if(item.prizeName.contains("面膜")){
            typeImg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.mianmo_398))
        }
        // Any status other than 1, including 0 or 2, shows liji_398; only status 1 shows now_398.
        if(item.status!=1) {
           statusImg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.liji_398))
        }else{
            statusImg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.now_398))
        }
        //点击跳转添加地址页面
        typeImg.setOnClickListener {
            // This is the same status-1 condition that chose now_398, so only rows showing that
            // picture react to a tap.
            if (item.status == 1) {
                var intent = Intent(mContext, AddAddressActivity::class.java)
                // The prize's id is sent under the key "orderId" for the address screen to read.
                intent.putExtra("orderId", item.id)
                mContext.startActivity(intent)
            }
        }
    }
}
