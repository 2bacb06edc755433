/*
 * Supplies a ViewPager with invite-card pages that seem to repeat without end. Each page shows one
 * card image from the list, plus the same nickname, invite code and a QR code built from that
 * code. setNewData must run first, because until then the list is empty and getCount reports zero
 * pages. Pager positions are mapped back to list indices by modulo, and one inflated view per
 * index is cached and reused.
 */
package com.td.service_mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.td.module_core.utils.createQRCode
import com.td.module_core.utils.loadImage
import com.td.service_mine.R

class InviteCardPagerAdapter(private var context: Context) : PagerAdapter() {
    private val cardList = mutableListOf<String>()
    private var bitmap: Bitmap? = null
    private var qrCodeW: Int = context.resources.getDimensionPixelOffset(R.dimen.dp_60)
    private var mUserName = ""
    private var mCode = ""

    /**
     * @param cardUrlList 名片图片地址列表
     * @param code 邀请码
     * @param userName 用户昵称
     */
    fun setNewData(cardUrlList: List<String>, code: String, userName: String) {
        val url = "http://invite.example/app/login.html?vcode=$code"
        // The QR bitmap is built once per setNewData call, qrCodeW pixels square, and every page
        // shows it.
        bitmap = createQRCode(url, qrCodeW, qrCodeW)
        mUserName = userName
        mCode = code
        cardList.clear()
        cardList.addAll(cardUrlList)
        notifyDataSetChanged()
    }


    /**
     * Moves an index into the middle of the virtual range so the user can swipe both ways. With 3
     * cards, 2147483647/3/2*3 = 1073741823, so item 1 becomes 1073741824, which getRealPosition
     * maps back to 1.
     */
    fun getExtendItem(item: Int): Int {
        if (realCount == 0) {
            return item
        }
        return item + count / realCount / 2 * realCount
    }


    fun getRealPosition(position: Int): Int =
        if (realCount == 0)
            position else position % realCount

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * Int.MAX_VALUE makes the pager look endless whenever at least one card exists.
     */
    override fun getCount(): Int {
        return if (cardList.size == 0)
            0
        else
            Int.MAX_VALUE
    }

    val realCount
        get() = cardList.size

    /**
     * Keyed by real index, so each card's view is inflated once and then shared by every virtual
     * position that maps to it.
     */
    private val linkedHashMap = hashMapOf<Int, View>()


    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val i = getRealPosition(position)
        if (!linkedHashMap.containsKey(i)) {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.mine_invite_card_item, container, false)
            val qrCodeImg = inflate.findViewById<ImageView>(R.id.qrCodeImg)
            val cardImg = inflate.findViewById<ImageView>(R.id.cardImg)
            qrCodeImg.setImageBitmap(bitmap)

            val userNick = inflate.findViewById<TextView>(R.id.userNick)
            val userCode = inflate.findViewById<TextView>(R.id.userCode)
            userNick.text = mUserName
            userCode.text = "邀请码：$mCode"
            loadImage(context, cardList[getRealPosition(position)], cardImg)
            linkedHashMap[i] = inflate
        }
        val realContentView = linkedHashMap[i]
        // The cached view may still be attached from another virtual position. A View can have
        // only one parent, so it is detached before it is added here.
        if (realContentView != null && realContentView.parent != null) {
            val parent = realContentView.parent as ViewGroup
            parent.removeView(realContentView)
        }
        container.addView(linkedHashMap[i])
        return linkedHashMap[i]!!

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) { //移除当前的view  container 就是viewPager对象.
        container.removeView(obj as View)
    }


}
