/*
 * Extends the GSY standard video player with its own layout, two cover images and a play-state
 * callback. init finds both covers once the superclass has inflated the layout, so they are set
 * only after construction. Each time the superclass refreshes the start button,
 * updateStartListener learns whether playback is running. The initial cover hides when playback
 * starts and comes back through resetCover only while not playing.
 */
package com.td.module_core.view.media.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.td.module_core.R
import com.td.module_core.base.BaseApplication
import com.td.module_core.utils.loadImage

class VideoView : StandardGSYVideoPlayer {

    private lateinit var mInitCoverImage: ImageView
    private lateinit var mCoverImage: ImageView

    var updateStartListener: UpdateStartListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    override fun getLayoutId(): Int {
        return R.layout.video_view
    }

    override fun init(context: Context?) {
        super.init(context)
        mCoverImage = findViewById(R.id.thumbImage)
        mInitCoverImage = findViewById(R.id.initCoverImage)
        // Hides the bottom progress bar and back button.
        setViewShowState(mBottomProgressBar, View.GONE)
        backButton.visibility = View.GONE
    }

    override fun updateStartImage() {
        super.updateStartImage()
        updateStartListener?.changed(mCurrentState == CURRENT_STATE_PLAYING)
    }

    override fun clickStartIcon() {
        mInitCoverImage.visibility=GONE
        super.clickStartIcon()
    }

    fun resetCover() {
        if (!isInPlayingState){
            mInitCoverImage.visibility= VISIBLE
        }
    }

    fun loadCoverImage(url: String) {
        loadImage(BaseApplication.context, url, mCoverImage)
        loadImage(BaseApplication.context, url, mInitCoverImage)
    }

    fun setDataUrl(url: String) {
        setUpLazy(url, true, null, null, "")
    }

    /**
     * Starts playback exactly like tapping the start icon, so the initial cover hides too.
     */
    fun start() {
        clickStartIcon()
    }

}
