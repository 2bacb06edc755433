/*
 * Runs the screen where a user edits, saves, shares and renders an image of their visiting card,
 * with cardMap holding every field in the server's key names. observeData fills cardMap and the
 * inputs from mineViewModel.cardInfo. Text watchers, the city picker, the head-image result and
 * four EventBus handlers (style, background, field visibility, switch) then write into it and set
 * haveChanged. Saving passes cardMap to editCardInfo, and the returned cardId clears haveChanged.
 * Sharing, building the image and leaving without a prompt all require a saved card with no
 * unsaved edits.
 */
package com.td.service_mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseActivity
import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.addHttpPreUrlHeadWithQuality
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.utils.checkCanShare
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.selectImageFileWithCrop
import com.td.module_core.utils.uMShare
import com.td.module_core.view.CityPickerDialog
import com.td.module_core.view.TipDialog
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.entity.CardBgChange
import com.td.service_mine.entity.CardStyleChange
import com.td.service_mine.entity.CardSwitchChange
import com.td.service_mine.entity.CardVisibleChange
import com.td.service_mine.ui.view.CardStyle
import com.td.service_mine.ui.view.SaveVisitingCardDialog
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import javax.inject.Inject

import kotlinx.android.synthetic.main.mine_visiting_card_activity.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe: 名片
 */
class VisitingCardActivity : BaseActivity(), UMShareListener {

    /**
     * Filled by initDaggers. initView, initData and observeData all call through it.
     */
    @Inject
    lateinit var mineViewModel: MineViewModel

    /**
     * Stores the card state under the server's field names: pattern, visibility flags (1 shown, 2
     * hidden), backgroundId, cardSwitch, id and text fields. The same map is passed to
     * visitingCard, the edit screen, SaveVisitingCardDialog and editCardInfo.
     */
    private var cardMap: HashMap<String, Any> = HashMap()

    /**
     * 用户是否编辑了信息
     */
    private var haveChanged = false
    /**
     * Matched in onActivityResult to pick out the cropped head-image result.
     */
    private val IMAGE_REQUEST_CODE = 1
    private val EDIT_CARD_REQUEST_CODE = 2
    /**
     * Holds the latest cropped selection. Only the first item is sent on save.
     */
    private val headImgList = ArrayList<LocalMedia>()
    private var cityPickerDialog: CityPickerDialog? = null
    private var saveVisitingCardDialog: SaveVisitingCardDialog? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCardStyle(cardStyleChange: CardStyleChange) {
        // Maps the chosen style to the server pattern code: DEFAULT is 1, SECOND is 2 and THIRD is
        // 3. Any other style leaves the previous pattern in place.
        when (cardStyleChange.cardStyle) {
            CardStyle.DEFAULT -> {
                cardMap["pattern"] = 1
            }
            CardStyle.SECOND -> {
                cardMap["pattern"] = 2
            }
            CardStyle.THIRD -> {
                cardMap["pattern"] = 3
            }
            else -> {
            }
        }
        visitingCard.style = cardStyleChange.cardStyle
        visitingCard.setDataMap(cardMap)
        // Re-applies the stored visibility after the style switch. A missing flag counts as 1, so
        // the field stays shown; a stored 2 hides it.
        visitingCard.setVisible(0, cardMap["companyVisible"] ?: 1 == 1)
        visitingCard.setVisible(1, cardMap["jobVisible"] ?: 1 == 1)
        visitingCard.setVisible(2, cardMap["phoneVisible"] ?: 1 == 1)
        visitingCard.setVisible(3, cardMap["productsVisible"] ?: 1 == 1)
        visitingCard.setVisible(4, cardMap["addressVisible"] ?: 1 == 1)
        haveChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCardBg(cardBgChange: CardBgChange) {
        // A null id means the default background was chosen. In that case backgroundId is stored
        // as 0 and the dark font is used. A real id switches to white text over the loaded image.
        if (cardBgChange.cardBgInfo.id == null) {
            defaultBg.visibility = View.VISIBLE
            visitingCard.setWhiteFont(false)
            cardBgIv.setImageResource(R.drawable.white_space)
            cardMap["backgroundId"] = 0
        } else {
            defaultBg.visibility = View.GONE
            visitingCard.setWhiteFont(true)
            loadImage(this, cardBgChange.cardBgInfo.backgroundUrl, cardBgIv)
            cardMap["backgroundId"] = cardBgChange.cardBgInfo.id!!
        }
        haveChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleVisible(cardVisibleChange: CardVisibleChange) {
        visitingCard.setVisible(cardVisibleChange.index, cardVisibleChange.visible)
        // The server encodes visibility as 1 for shown and 2 for hidden. Index 0 through 4 maps to
        // company, job, phone, products and address, matching the order the setVisible calls use
        // elsewhere. Any other index only updates the view.
        val value = if (cardVisibleChange.visible) 1 else 2
        when (cardVisibleChange.index) {
            0 -> {
                cardMap["companyVisible"] = value
            }
            1 -> {
                cardMap["jobVisible"] = value
            }
            2 -> {
                cardMap["phoneVisible"] = value
            }
            3 -> {
                cardMap["productsVisible"] = value
            }
            4 -> {
                cardMap["addressVisible"] = value
            }
        }
        haveChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCardSwitch(cardSwitchChange: CardSwitchChange) {
        cardMap["cardSwitch"] = cardSwitchChange.isOpen
        haveChanged = true
    }

    /**
     * Unsaved edits route through a confirmation dialog whose confirm action calls super.finish().
     * The toolbar back click ends up here as well.
     */
    override fun finish() {
        if (haveChanged) {
            TipDialog(
                this,
                "温馨提示",
                "您的名片尚未保存，确定退出?",
                "退出"
            ) { super.finish() }.show()
        } else {
            super.finish()
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_visiting_card_activity
    }

    override fun initView() {
        // The picker is built once. It receives its address list from mineViewModel.
        if (cityPickerDialog == null) {
            cityPickerDialog = CityPickerDialog(this, mineViewModel.getAddressList(this))
            cityPickerDialog?.setCanceledOnTouchOutside(true)
            cityPickerDialog?.setSubmitClickListener(object :CityPickerDialog.SubmitClickListener{
                override fun onClick(ss: Array<out String>) {
                    // The picked names are concatenated with no separator, and a repeat is
                    // skipped. For example, ["A", "A", "B"] yields "AB". This covers levels that
                    // repeat the same name.
                    val builder = StringBuilder()
                    val set = HashSet<String>()
                    for (s in ss) {
                        if (set.add(s)) {
                            builder.append(s)
                        }
                    }
                    cityTv.text = builder.toString()
                    setCardMapData("city", builder.toString())
                }

            })
        }
        toolbar.backClick { finish() }
        toolbar.rightClick {
            val intent = Intent()
            intent.setClass(this, VisitingCardEditActivity::class.java)
            val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                cardView,
                "cardTransition"
            )
            // The style is sent by ordinal. Every other cardMap entry goes across as a String,
            // except backgroundId and cardSwitch, which keep their Int and Boolean types.
            intent.putExtra("cardStyle", visitingCard.style.ordinal)
            for ((k, v) in cardMap) {
                if (k == "backgroundId" || k == "cardSwitch") {
                    continue
                } else {
                    intent.putExtra(k, v.toString())
                }
            }
            if (cardMap["backgroundId"] != null) {
                intent.putExtra("backgroundId", cardMap["backgroundId"] as Int)
            }
            if (cardMap["cardSwitch"] != null) {
                intent.putExtra("cardSwitch", cardMap["cardSwitch"] as Boolean)
            }
            startActivity(intent, activityOptions.toBundle())
        }
        shareCardTv.clickWithTrigger {
            // Sharing needs a card that exists on the server (id present) and has no pending
            // edits. With neither, the user is asked to fill in the card. With edits, they are
            // asked to save first.
            if (!cardMap.containsKey("id") && !haveChanged) {
                ToastUtil.toast(msg = "请先填写您的名片信息", isShort = true)
                return@clickWithTrigger
            }
            if (haveChanged) {
                ToastUtil.toast(msg = "请先保存您的名片信息", isShort = true)
            } else {
                val shareParams: HashMap<String, String> = HashMap()
                shareParams["userId"] = UserSingleInfo.getUserId()?.toString() ?: ""
                // A non-empty card avatar is preferred, falling back to the account avatar. Either
                // way the path is prefixed into a full URL by addHttpPreUrlHeadWithQuality.
                val imgUrl = if (cardMap.containsKey("avatar") && cardMap["avatar"]
                        .toString().isNotEmpty()
                ) {
                    (cardMap["avatar"]?.toString() ?: "").addHttpPreUrlHeadWithQuality()
                } else {
                    (UserSingleInfo.getAvatar() ?: "").addHttpPreUrlHeadWithQuality()
                }
                // The title falls back from the card nickName to the account nickname. This
                // activity is passed as the share listener.
                uMShare(
                    "http://share.example/card/anotherCard.html",
                    "个人名片",
                    if (cardMap.containsKey("nickName") && cardMap["nickName"]
                            .toString().isNotEmpty()
                    ) cardMap["nickName"]?.toString()
                        ?: "" else {
                        UserSingleInfo.getNickName() ?: ""
                    },
                    imgUrl,
                    shareParams, this@VisitingCardActivity, this@VisitingCardActivity
                )
            }
        }
        createImgTv.clickWithTrigger {
            // Uses the same saved-and-unchanged gate as sharing before SaveVisitingCardDialog
            // renders the current cardMap.
            if (!cardMap.containsKey("id") && !haveChanged) {
                ToastUtil.toast(msg = "请先填写您的名片信息", isShort = true)
                return@clickWithTrigger
            }
            if (haveChanged) {
                ToastUtil.toast(msg = "请先保存您的名片信息", isShort = true)
            } else {
                saveVisitingCardDialog = SaveVisitingCardDialog(this@VisitingCardActivity, cardMap)
                saveVisitingCardDialog?.show()
            }
        }
        saveTv.clickWithTrigger {
            // Sends the whole map plus the first cropped head image, or null when none was picked.
            // Success arrives through the cardId observer.
            mineViewModel.editCardInfo(
                cardMap,
                if (headImgList.isNullOrEmpty()) null else headImgList[0]
            )
        }
        headImage.click {
            selectImageFileWithCrop(headImgList, IMAGE_REQUEST_CODE)
        }
        cityTv.click {
            cityPickerDialog?.show()
        }
        // Each text watcher trims its input and writes it under the matching server key. These
        // watchers also fire when observeData calls setText.
        nameEt.addTextChangedListener {
            setCardMapData("nickName", nameEt.text.toString().trim())
        }
        phoneEt.addTextChangedListener {
            setCardMapData("phone", phoneEt.text.toString().trim())

        }
        productEt.addTextChangedListener {
            setCardMapData("products", productEt.text.toString().trim())
        }
        companyEt.addTextChangedListener {
            setCardMapData("company", companyEt.text.toString().trim())
        }
        jobEt.addTextChangedListener {
            setCardMapData("job", jobEt.text.toString().trim())
        }
        detailAddressEt.addTextChangedListener {
            setCardMapData("address", detailAddressEt.text.toString().trim())
        }
    }

    /**
     * Marks the card as changed, then stores the value or removes the key when it is empty, so
     * blank fields are never kept. It finally redraws the card preview from the whole map.
     */
    private fun setCardMapData(key: String, value: String) {
        haveChanged = true
        if (value.isNullOrEmpty()) {
            cardMap.remove(key)
        } else {
            cardMap[key] = value
        }
        visitingCard.setDataMap(cardMap)
    }

    override fun initData() {
        // A missing user id is sent as 0.
        mineViewModel.getCardInfo(UserSingleInfo.getUserId() ?: 0)
    }

    override fun observeData() {
        super.observeData()
        mineViewModel.cardInfo.observe(this, androidx.lifecycle.Observer {
            // Pattern 2 maps to SECOND, 3 to THIRD, and anything else, including null, to DEFAULT,
            // with cardMap kept in step.
            it.id?.let { it1 -> cardMap["id"] = it1 }
            if (it.pattern == 2) {
                visitingCard.style = CardStyle.SECOND
                //强制刷新
                cardView.requestLayout()
                cardMap["pattern"] = 2
            } else if (it.pattern == 3) {
                visitingCard.style = CardStyle.THIRD
                cardMap["pattern"] = 3
            } else {
                visitingCard.style = CardStyle.DEFAULT
                cardMap["pattern"] = 1
            }
            // Each present text field is stored in cardMap and written to its input. The setText
            // calls trigger the watchers, which set haveChanged.
            it.address?.let { it1 ->
                cardMap["address"] = it1
                detailAddressEt.setText(it1)
            }

            it.avatar?.let { it1 ->
                cardMap["avatar"] = it1
                loadImage(this, it1, headImage)
            }
            it.city?.let { it1 ->
                cardMap["city"] = it1
                cityTv.setText(it1)
            }
            it.company?.let { it1 ->
                cardMap["company"] = it1
                companyEt.setText(it1)
            }
            it.job?.let { it1 ->
                cardMap["job"] = it1
                jobEt.setText(it1)
            }
            it.products?.let { it1 ->
                cardMap["products"] = it1
                productEt.setText(it1)
            }
            it.nickName?.let { it1 ->
                cardMap["nickName"] = it1
                nameEt.setText(it1)
            }
            it.phone?.let { it1 ->
                cardMap["phone"] = it1
                phoneEt.setText(it1)
            }
            if (!it.backgroundUrl.isNullOrEmpty()) {
                loadImage(this, it.backgroundUrl, cardBgIv)
            }
            it.backgroundId?.let { it1 -> cardMap["backgroundId"] = it1 }
            // Missing flags take the defaults the rest of the screen assumes: cardSwitch true and
            // every visibility 1 (shown).
            cardMap["cardSwitch"] = it.cardSwitch ?: true
            cardMap["companyVisible"] = it.companyVisible ?: 1
            cardMap["jobVisible"] = it.jobVisible ?: 1
            cardMap["phoneVisible"] = it.phoneVisible ?: 1
            cardMap["productsVisible"] = it.productsVisible ?: 1
            cardMap["addressVisible"] = it.addressVisible ?: 1
            // White text is used only over a custom background, meaning a backgroundId other than
            // null or 0.
            visitingCard.setWhiteFont((it.backgroundId ?: 0) != 0)
            visitingCard.setDataMap(cardMap)
            visitingCard.setVisible(0, it.companyVisible ?: 1 == 1)
            visitingCard.setVisible(1, it.jobVisible ?: 1 == 1)
            visitingCard.setVisible(2, it.phoneVisible ?: 1 == 1)
            visitingCard.setVisible(3, it.productsVisible ?: 1 == 1)
            visitingCard.setVisible(4, it.addressVisible ?: 1 == 1)
            val bgId = it.backgroundId
            defaultBg.visibility = if (bgId == null || bgId == 0) View.VISIBLE else View.GONE
            // Must stay last. The setText calls above already set haveChanged through the text
            // watchers, and freshly loaded data must not count as an unsaved edit.
            haveChanged = false
        })
        // A successful save returns the card id. Storing it and clearing haveChanged unlocks
        // sharing, image creation and a prompt-free exit.
        mineViewModel.cardId.observe(this, androidx.lifecycle.Observer {
            haveChanged = false
            cardMap["id"] = it
        })
        useLoading(mineViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded first so the share SDK receives its callbacks whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_REQUEST_CODE) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            headImgList.clear()
            headImgList.addAll(selectList)
            // The first selected item's compressed local path is used. Storing it as localHead
            // marks the card as changed.
            val compressPath = selectList[0].compressPath
            // local file path, so no server url prefix
            loadImage(this, compressPath, headImage, addHeadStr = false)
            setCardMapData("localHead", compressPath)
        }
    }

    override fun onStart(p0: SHARE_MEDIA?) {
        // Called when a share begins, with the chosen platform passed to checkCanShare.
        checkCanShare(this, p0)
    }

    override fun onResult(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

}
