/*
 * Builds its view in code: a vertically centred prize line and a claim button, with no layout
 * resource. The prize text comes from the "content" argument, which newInstance does not set.
 * Callers must therefore put it in arguments themselves, or the line shows only its prefix.
 */
package com.td.service_mine.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.td.service_mine.listener.MyDialogListener

/**
 * 抽奖中奖弹窗：显示奖品(arguments 的 content)，点"立即领取"交给 listener(去填收货地址)
 */
class PrizeDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): PrizeDialogFragment = PrizeDialogFragment()
    }

    /**
     * This listener lives only in this instance's field, so after the system recreates the
     * fragment it is null and the claim tap only dismisses.
     */
    private var listener: MyDialogListener? = null

    fun setMyDialogListener(l: MyDialogListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is 20dp in pixels. For example, at density 3.0 it is 60px, giving 120px padding on
        // the sides and 60px on top and bottom.
        val pad = (20 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad * 2, pad, pad * 2, pad)
            addView(TextView(context).apply {
                text = "恭喜您获得 ${arguments?.getString("content") ?: ""}"
                setTextColor(Color.parseColor("#333333"))
            })
            addView(TextView(context).apply {
                text = "立即领取"
                setPadding(0, pad, 0, 0)
                setTextColor(Color.parseColor("#FF7800"))
                setOnClickListener {
                    // Dismisses before calling receiver, so the listener runs while the dialog is
                    // already closing.
                    dismiss()
                    listener?.receiver()
                }
            })
        }
    }
}
