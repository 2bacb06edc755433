/*
 * Shows a swipeable pager of invite cards and lets the visible card be shared to WeChat chats or
 * WeChat Moments, or saved as an image. initData asks the injected view model for card data, and
 * observeData listens on inviteCardInfo to fill the score text and bind one background URL per
 * card into the pager. Each card holder draws a QR code built from the invite code, plus the
 * nickname and code, over its background. The share and save buttons turn the pager's current item
 * view into a bitmap. Share callbacks come back to this activity as the UMShareListener, and
 * onActivityResult forwards results to UMShareAPI.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.saveBitmap
import com.td.module_core.utils.viewConversionBitmap
import com.td.module_core.utils.createQRCode
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.uMShareImage
import com.td.module_core.utils.checkCanShare
import com.td.module_core.view.InfiniteViewPager
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject
import kotlinx.android.synthetic.main.mine_invite_activity.*

class InviteActivity : BaseActivity(), UMShareListener {

    // Set only by initDaggers; any use in initData or observeData before injection throws, because
    // the property is lateinit.
    @Inject
    lateinit var mineViewModel: MineViewModel

    override fun initDaggers() {
        DaggerVmComponent.builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_invite_activity

    override fun initView() {
        toolBar.backClick { finish() }
        // The right toolbar action opens the invite record list screen.
        toolBar.rightClick {
            Intent().run {
                setClass(this@InviteActivity, InviteListActivity::class.java)
                startActivity(this)
            }
        }
        // Forward touches on the surrounding frame to the card pager
        pagerFrame.setOnTouchListener { _, event -> cardVp.dispatchTouchEvent(event) }
        shareWx.clickWithTrigger {
            // The pager has no child views until card data arrives, so the click does nothing
            // instead of taking a snapshot of an empty pager.
            if (cardVp.childCount == 0) {
                return@clickWithTrigger
            }
            // Draws the visible card, including its QR code, nickname and background, into a
            // bitmap; this activity is passed as the share listener.
            val bitmap = viewConversionBitmap(cardVp.getCurrentItemViewHolder().view)
            uMShareImage(bitmap, SHARE_MEDIA.WEIXIN, this, this)
        }
        // Uses the same guard and snapshot as the WeChat button, but targets WeChat Moments.
        shareZone.clickWithTrigger {
            if (cardVp.childCount == 0) {
                return@clickWithTrigger
            }
            val bitmap = viewConversionBitmap(cardVp.getCurrentItemViewHolder().view)
            uMShareImage(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, this, this)
        }
        // Saves the same snapshot locally instead of sharing it.
        saveLocal.clickWithTrigger {
            if (cardVp.childCount == 0) {
                return@clickWithTrigger
            }
            val bitmap = viewConversionBitmap(cardVp.getCurrentItemViewHolder().view)
            saveBitmap(bitmap)
        }
    }

    override fun initData() {
        mineViewModel.getMineInviteCard()
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Runs on each emission; a missing score is shown as 0.
        mineViewModel.inviteCardInfo.observe(this, Observer {
            integralTv.text =
                "好友注册后你将会获得${it.inviteGiverScore ?: 0}积分\n好友也将领取${it.inviteApartScore ?: 0}积分"
            // A null list leaves the pager untouched; null entries or null URLs become empty
            // strings, so the URL list has one entry per detail.
            it.list?.let { details ->
                val imgUrlList = ArrayList<String>()
                details.forEach { detail -> imgUrlList.add(detail?.backgroundUrl ?: "") }
                // Skipping an empty list also keeps the wrap-around callbacks below from indexing
                // into an empty list.
                if (imgUrlList.isNotEmpty()) {
                    with(cardVp) {
                        setData(
                            imgUrlList, object : InfiniteViewPager.ViewHolderCreator<String>() {
                                // Every holder created here uses the invite code and nickname from
                                // this emission; a null value becomes an empty string.
                                override fun create(): InfiniteViewPager.ViewHolder<View, String> {
                                    val itemView = LayoutInflater.from(this@InviteActivity)
                                        .inflate(R.layout.mine_invite_card_item, null)
                                    return InfiniteViewHolder(
                                        itemView,
                                        it.code ?: "",
                                        it.nickName ?: ""
                                    )
                                }
                            })
                        // Cycle through the backgrounds, wrapping around at both ends
                        setOnNeedAddDataCallback(object : InfiniteViewPager.OnNeedAddDataCallback<String> {
                            // Returns the background before current: with 3 URLs and current at
                            // index 0, the index becomes -1 and wraps to 2. A current that is not
                            // in the list gives -2, which also wraps to the last index.
                            override fun addFirst(position: Int, current: String): String {
                                var beforeIndex = imgUrlList.indexOf(current).minus(1)
                                if (beforeIndex < 0) {
                                    beforeIndex = imgUrlList.lastIndex
                                }
                                return imgUrlList[beforeIndex]
                            }

                            // Returns the background after current: with 3 URLs and current at
                            // index 2, the index becomes 3, reaches size and wraps to 0. A current
                            // that is not in the list gives -1 + 1, which is index 0.
                            override fun addLast(position: Int, current: String): String {
                                var nextIndex = imgUrlList.indexOf(current).plus(1)
                                if (nextIndex >= imgUrlList.size) {
                                    nextIndex = 0
                                }
                                return imgUrlList[nextIndex]
                            }
                        })
                    }
                }
            }
        })
    }

    override fun onStart(p0: SHARE_MEDIA?) {
        checkCanShare(this, p0)
    }

    override fun onResult(p0: SHARE_MEDIA?) {

    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }

    // Holds one pager card; code and userName are fixed when the holder is created, and only the
    // background URL passed to update changes.
    inner class InfiniteViewHolder(
        view: View?, private var code: String, private var userName: String
    ) : InfiniteViewPager.ViewHolder<View, String>(view) {
        /**
         * The QR bitmap is built once, when the holder is constructed, as a square of dp_60
         * converted to pixels, and encodes a login link with the invite code appended.
         */
        private val bitmap: Bitmap = createQRCode(
            "http://www.invite.example/app/app/login.html?vcode=" + code,
            this@InviteActivity.resources.getDimensionPixelOffset(R.dimen.dp_60),
            this@InviteActivity.resources.getDimensionPixelOffset(R.dimen.dp_60)
        )

        @SuppressLint("SetTextI18n")
        override fun update(holder: InfiniteViewPager.ViewHolder<View, String>?, t: String?) {
            val qrCodeImg: ImageView = view.findViewById(R.id.qrCodeImg)
            val cardImg: ImageView = view.findViewById(R.id.cardImg)
            qrCodeImg.setImageBitmap(bitmap)
            val userNick: TextView = view.findViewById(R.id.userNick)
            val userCode: TextView = view.findViewById(R.id.userCode)
            userNick.text = userName
            userCode.text = "邀请码：" + code
            // t is one of the background URLs from imgUrlList and is loaded into the card image.
            loadImage(this@InviteActivity, t, cardImg)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each activity result to UMShareAPI for this activity after the base class
        // handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
