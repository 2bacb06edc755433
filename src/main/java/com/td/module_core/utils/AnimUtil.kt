/*
 * Gives a view brief press feedback by shrinking it to half size and growing it back.
 */
package com.td.module_core.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * @description： 动画
 */
fun View.startClickAnim() {
    // Both axes animate together over 400 ms, and the overshoot interpolator may push the scale
    // slightly past 1 before it settles.
    val animatorSet = AnimatorSet()
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.5f, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.5f, 1f)
    animatorSet.duration = 400
    animatorSet.playTogether(scaleX, scaleY)
    animatorSet.interpolator = OvershootInterpolator()
    animatorSet.start()

}
