/*
 * Renders a VisitingCardView whose style, texts and row visibility come from cardMap. A button
 * turns that view into a bitmap, saves it and closes. The window background is made transparent so
 * only the card and the button show.
 */
package com.td.service_mine.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.td.module_core.utils.saveBitmap
import com.td.module_core.utils.viewConversionBitmap

/**
 * 按名片数据生成名片图，点击保存到相册
 */
class SaveVisitingCardDialog(context: Context, cardMap: HashMap<String, Any>) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val card = VisitingCardView(context).apply {
            setBackgroundColor(Color.WHITE)
            // pattern is 1-based: a missing or non-Int value falls back to 1 (DEFAULT), 3 gives
            // THIRD, and only 1 to 3 are valid indexes.
            style = CardStyle.values()[((cardMap["pattern"] as? Int) ?: 1) - 1]
            setDataMap(cardMap)
            listOf("companyVisible", "jobVisible", "phoneVisible", "productsVisible", "addressVisible")
                .forEachIndexed { i, key -> setVisible(i, (cardMap[key] ?: 1) == 1) }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(card)
            addView(TextView(context).apply {
                text = "保存到相册"
                gravity = Gravity.CENTER
                setPadding(0, 40, 0, 40)
                setTextColor(Color.WHITE)
                setOnClickListener {
                    saveBitmap(viewConversionBitmap(card))
                    dismiss()
                }
            })
        })
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
