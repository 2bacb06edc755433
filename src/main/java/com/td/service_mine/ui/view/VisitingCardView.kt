/*
 * Inflates the card layout into itself, and the style setter then switches orientation, gravity
 * and layout direction. setDataMap fills the texts and the avatar from a map, falling back to
 * UserSingleInfo. setVisible and setWhiteFont act on the five info rows held in infoViews. The
 * inflation must run before infoViews is built, because the synthetic view references resolve
 * against the inflated children.
 */
package com.td.service_mine.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.loadImage
import com.td.service_mine.R
import kotlinx.android.synthetic.main.visiting_card_view.view.*

/**
 * 名片：头像、姓名和 公司/职位/手机/产品/地址 五项(setVisible 的 index 依此顺序)
 */
class VisitingCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val infoViews: List<TextView>

    init {
        View.inflate(context, R.layout.visiting_card_view, this)
        infoViews = listOf(cardCompanyTv, cardJobTv, cardPhoneTv, cardProductsTv, cardAddressTv)
    }

    /** DEFAULT 头像在左，SECOND 头像在右，THIRD 头像在上居中 */
    var style: CardStyle = CardStyle.DEFAULT
        set(value) {
            field = value
            // SECOND keeps the horizontal row but flips it through RTL layout direction, which
            // moves the avatar to the right without a second layout.
            orientation = if (value == CardStyle.THIRD) VERTICAL else HORIZONTAL
            gravity = if (value == CardStyle.THIRD) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
            layoutDirection = if (value == CardStyle.SECOND) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
        }

    init {
        // A property's initial value does not go through its setter, so this assignment is what
        // applies DEFAULT's orientation, gravity and direction.
        style = CardStyle.DEFAULT
    }

    fun setDataMap(map: HashMap<String, Any>) {
        // Any present value is shown through toString(). Only a missing key falls back, so an
        // empty nickName shows as empty rather than as the stored name.
        cardNameTv.text = map["nickName"]?.toString() ?: UserSingleInfo.getNickName()
        cardCompanyTv.text = map["company"]?.toString() ?: ""
        cardJobTv.text = map["job"]?.toString() ?: ""
        cardPhoneTv.text = map["phone"]?.toString() ?: ""
        cardProductsTv.text = map["products"]?.toString() ?: ""
        // city and address are joined with no separator, and a missing part is just left out; for
        // example, city "A" with no address gives "A".
        cardAddressTv.text = "${map["city"] ?: ""}${map["address"] ?: ""}"
        // 本地选的头像优先
        val localHead = map["localHead"]
        // If there is no localHead, avatar is used, and a missing avatar falls back to
        // UserSingleInfo.getAvatar().
        if (localHead != null) loadImage(context, localHead, cardHeadIv, RequestOption.HEAD_IMG, false)
        else loadImage(context, map["avatar"] ?: UserSingleInfo.getAvatar(), cardHeadIv, RequestOption.HEAD_IMG)
    }

    fun setVisible(index: Int, visible: Boolean) {
        // index runs from 0 (company) to 4 (address); any other value throws
        // IndexOutOfBoundsException.
        infoViews[index].visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 有背景图时用白色字 */
    fun setWhiteFont(white: Boolean) {
        val color = if (white) Color.WHITE else Color.parseColor("#333333")
        (infoViews + cardNameTv).forEach { it.setTextColor(color) }
    }
}
