/*
 * Shows one onboarding page whose splash image is chosen by its index, and routes onward from the
 * enter button. The index is written to the arguments bundle in newInstance and read back in
 * initBundleData before initView uses it. Entering checks notification permission first, possibly
 * through a dialog. doNext then opens login or the main screen depending on the stored token.
 */
package com.td.mobao.ui

import android.content.Intent
import android.os.Bundle
import com.td.mobao.App
import com.td.mobao.R
import com.td.module_core.base.BaseFragment
import com.td.module_core.utils.SPUtil
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.gotoNotificationSet
import com.td.module_core.utils.isNotificationEnabled
import com.td.module_core.view.TipDialog
import com.td.service_login.ui.activity.LoginActivity
import kotlinx.android.synthetic.main.guide_fragment.*

class GuideFragment : BaseFragment() {
    private var guideIndex = 0

    companion object {
        fun newInstance(index: Int): GuideFragment {
            val fragment = GuideFragment()
            val bundle = Bundle()
            bundle.putInt("guideIndex", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initBundleData(bundle: Bundle?) {
        super.initBundleData(bundle)
        if (bundle != null) {
            // A missing bundle or key leaves the index at 0, which looks up ic_splash_0.
            guideIndex = bundle.getInt("guideIndex")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.guide_fragment
    }

    override fun initDaggers() {
    }

    override fun initData() {
    }

    override fun initView() {
        splashBg.setImageResource(resources.getIdentifier("ic_splash_$guideIndex", "drawable", requireContext().packageName))
        enterBtn.clickWithTrigger {
            if (isNotificationEnabled(requireContext())) {
                doNext()
            } else {
                // One dialog callback continues with doNext, and the other opens the system
                // notification settings.
                TipDialog(requireContext(), "通知设置", "您的通知权限尚未开启，是否前往设置?", "立即前往", {
                    doNext()
                }) {
                    gotoNotificationSet(requireContext())
                }.show()
            }
        }
    }

    private fun doNext() {
        val token = SPUtil(requireContext()).getString("CONST_SP_TOKEN")
        // A null or empty token counts as logged out, so exitLogin runs before LoginActivity
        // opens.
        if (token.isNullOrEmpty()) {
            App.getInstance().exitLogin()
            val intent = Intent()
            intent.setClass(requireContext(), LoginActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent()
            intent.setClass(requireContext(), MainActivity::class.java)
            startActivity(intent)
        }
        // Both branches finish the host activity.
        activity?.finish()
    }
}
