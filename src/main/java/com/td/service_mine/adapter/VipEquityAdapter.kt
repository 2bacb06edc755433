/*
 * Lists membership benefits with a numbered index drawn in a bundled font, plus each benefit's
 * label and description.
 */
package com.td.service_mine.adapter

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.service_mine.R
import com.td.service_mine.entity.EquityEntity

/**
 * @Description: 会员权益的Adapter
 */
class VipEquityAdapter : BaseQuickAdapter<EquityEntity, BaseViewHolder>(R.layout.mine_equity_item) {
    /**
     * This field is null until the first bind and is then reused by every later row.
     */
    var typeface: Typeface? = null

    override fun convert(helper: BaseViewHolder, item: EquityEntity) {
        if (typeface == null) {
            // The font is read from assets on the first bind only, not on each row.
            typeface = Typeface.createFromAsset(mContext.assets, "font/AgencyFB-Bold.otf")
        }
        helper.setTypeface(R.id.equityIndex, typeface)
        // The index is 1-based: the row at layoutPosition 0 shows "1" and the row at position 4
        // shows "5".
        helper.setText(R.id.equityIndex,(helper.layoutPosition+1).toString())
        helper.setText(R.id.equityLabel,item.label)
        helper.setText(R.id.equityTv,item.equity)

    }
}
