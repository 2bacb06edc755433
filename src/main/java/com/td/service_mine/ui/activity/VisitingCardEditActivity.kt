/*
 * Screen for editing a visiting card's look: it reads the card's fields, visibility flags, style,
 * background id and switch state from the launching intent, shows a live preview in visitingCard,
 * and lets the user change each one. Three adapters drive the choices: field-visibility checks, a
 * single-choice style grid and a single-choice background strip loaded through mineViewModel.
 * Visibility and style changes are posted on EventBus at once, while the background and switch
 * changes are posted only from finish. initView must run before observeData's callback, since that
 * callback fills cardBgAdapter.
 */
package com.td.service_mine.ui.activity

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.td.module_core.base.BaseActivity
import com.td.module_core.data.net.entities.CardBgInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.card.CardBgAdapter
import com.td.service_mine.adapter.card.CardStyleAdapter
import com.td.service_mine.adapter.card.InfoCheckAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.entity.CardBgChange
import com.td.service_mine.entity.CardStyleChange
import com.td.service_mine.entity.CardSwitchChange
import com.td.service_mine.entity.CardVisibleChange
import com.td.service_mine.entity.InfoCheckEntity
import com.td.service_mine.ui.view.CardStyle

import javax.inject.Inject

import kotlinx.android.synthetic.main.mine_edit_visiting_card_activity.*

import org.greenrobot.eventbus.EventBus

class VisitingCardEditActivity : BaseActivity() {
    /**
     * Filled by initDaggers, so it must not be read before injection.
     */
    @Inject
    lateinit var mineViewModel: MineViewModel

    private lateinit var infoCheckAdapter: InfoCheckAdapter
    private lateinit var cardStyleAdapter: CardStyleAdapter
    private lateinit var cardBgAdapter: CardBgAdapter
    private lateinit var cardStyle: CardStyle
    /**
     * Field texts keyed by intent extra name, passed to visitingCard.setDataMap.
     */
    private val dataMap = HashMap<String, Any>()
    /**
     * Set from the intent with a default of 0, which observeData treats the same as null, meaning
     * the default background.
     */
    private var backgroundId: Int? = null
    private var styleOrdinal: Int = 0
    /**
     * Stays -1 until the user taps a background, so finish posts no background change when nothing
     * was tapped.
     */
    private var currentBgIndex = -1
    /**
     * Holds the toggled value, compared in finish against the launch value.
     */
    private var cardSwitch = true

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }

    override fun initView() {
        // An absent extra gives 0, the default-background case.
        backgroundId = intent.getIntExtra("backgroundId", 0)
        toolbar
            .backClick { onBackPressed() }
        cardSwitch = intent.getBooleanExtra("cardSwitch", true)
        updateCardSwitch(cardSwitch)
        switchIv.click {
            cardSwitch = !cardSwitch
            updateCardSwitch(cardSwitch)
        }
        infoCheckAdapter = InfoCheckAdapter()
        // Toggles one field's flag; the position doubles as the field index for the preview and
        // for CardVisibleChange.
        infoCheckAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = (adapter as InfoCheckAdapter).data[position] as InfoCheckEntity
            entity.selected = !entity.selected
            infoCheckAdapter.setData(position, entity)

            visitingCard.setVisible(position, entity.selected)
            EventBus.getDefault().post(CardVisibleChange(position, entity.selected))
        }
        openRv.layoutManager = GridLayoutManager(this, 5)
        openRv.adapter = infoCheckAdapter
        // Flags in the order company, job, phone, products, address; a missing or empty extra
        // counts as visible, as does "1", so "0" hides, e.g. jobVisible="0" gives [true, false,
        // true, true, true].
        val list = ArrayList<Boolean>()
        val isCompanyVisible = intent.getStringExtra("companyVisible")
        list.add(isCompanyVisible.isNullOrEmpty() || isCompanyVisible == "1")
        val isJobVisible = intent.getStringExtra("jobVisible")
        list.add(isJobVisible.isNullOrEmpty() || isJobVisible == "1")
        val isMobileVisible = intent.getStringExtra("phoneVisible")
        list.add(isMobileVisible.isNullOrEmpty() || isMobileVisible == "1")
        val isProductVisible = intent.getStringExtra("productsVisible")
        list.add(isProductVisible.isNullOrEmpty() || isProductVisible == "1")
        val isAddressVisible = intent.getStringExtra("addressVisible")
        list.add(isAddressVisible.isNullOrEmpty() || isAddressVisible == "1")
        infoCheckAdapter.initData(list)

        // The ordinal indexes CardStyle.values(), so 0 picks the first declared style.
        styleOrdinal = intent.getIntExtra("cardStyle", 0)
        cardStyle = CardStyle.values()[styleOrdinal]
        visitingCard.style = cardStyle
        cardStyleAdapter = CardStyleAdapter()
        // Keeps exactly one style selected by clearing every other selected item before marking
        // the tapped one.
        cardStyleAdapter.setOnItemClickListener { adapter, view, position ->
            val data = (adapter as CardStyleAdapter).data
            for (i in data.indices)
                if (i != position && data[i].selected) {
                    data[i].selected = false
                    cardStyleAdapter.setData(i, data[i])
                }
            data[position].selected = true
            cardStyleAdapter.setData(position, data[position])
            //更新卡片样式
            cardStyle = data[position].cardStyle
            visitingCard.style = cardStyle
            setCardData()
            EventBus.getDefault().post(CardStyleChange(cardStyle))
        }
        styleRv.layoutManager = GridLayoutManager(this, 3)
        styleRv.adapter = cardStyleAdapter
        // Passes the starting style so the grid can mark it as selected.
        cardStyleAdapter.initData(cardStyle)
        cardBgAdapter = CardBgAdapter()
        // Same single-selection rule as the style grid; the chosen index is kept for finish.
        cardBgAdapter.setOnItemClickListener { adapter, view, position ->
            val data = (adapter as CardBgAdapter).data
            for (i in data.indices)
                if (i != position && data[i].selected) {
                    data[i].selected = false
                    cardBgAdapter.setData(i, data[i])
                }
            data[position].selected = true
            cardBgAdapter.setData(position, data[position])

            // An entry with a null id shows the white default background with dark text; any other
            // entry loads its image with white text.
            if (data[position].id == null) {
                defaultBg.visibility = View.VISIBLE
                cardBgIv.setImageResource(R.drawable.white_space)
                visitingCard.setWhiteFont(false)
            } else {
                defaultBg.visibility = View.GONE
                val url = data[position].backgroundUrl
                loadImage(this, url, cardBgIv)
                visitingCard.setWhiteFont(true)
            }
            currentBgIndex = position
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        cardBgRv.layoutManager = linearLayoutManager
        cardBgRv.adapter = cardBgAdapter
        // Runs after infoCheckAdapter.initData so the visibility loop in setCardData has all five
        // flags.
        setCardData()
    }

    private fun updateCardSwitch(switch: Boolean) {
        if (switch) {
            switchIv.setImageResource(R.drawable.icon_switch_open)
        } else {
            switchIv.setImageResource(R.drawable.icon_switch_close)
        }
    }

    /**
     * Copies the text extras that are present into dataMap, then applies the map and every current
     * check state to the preview; it is also called after each style change.
     */
    private fun setCardData() {
        intent.getStringExtra("nickName")?.let {
            dataMap["nickName"] = it
        }
        intent.getStringExtra("job")?.let {
            dataMap["job"] = it
        }
        intent.getStringExtra("company")?.let {
            dataMap["company"] = it
        }
        intent.getStringExtra("phone")?.let {
            dataMap["phone"] = it
        }
        intent.getStringExtra("products")?.let {
            dataMap["products"] = it
        }
        intent.getStringExtra("city")?.let {
            dataMap["city"] = it
        }
        intent.getStringExtra("address")?.let {
            dataMap["address"] = it
        }
        intent.getStringExtra("localHead")?.let {
            dataMap["localHead"] = it
        }
        intent.getStringExtra("avatar")?.let {
            dataMap["avatar"] = it
        }

        visitingCard.setDataMap(dataMap)
        for (i in infoCheckAdapter.data.indices) {
            visitingCard.setVisible(i, infoCheckAdapter.data[i].selected)
        }
    }

    override fun getLayoutId(): Int = R.layout.mine_edit_visiting_card_activity

    /**
     * Events are posted before super.finish so listeners see the final choices. The index check
     * guards against a list that was replaced with fewer items after the tap.
     */
    override fun finish() {
        if (currentBgIndex != -1 && cardBgAdapter.data.size > currentBgIndex) {
            EventBus.getDefault().post(CardBgChange(cardBgAdapter.data[currentBgIndex]))
        }
        // Posts only on a real change; toggling twice gives back the launch value and posts
        // nothing.
        if (cardSwitch != intent.getBooleanExtra("cardSwitch", true)) {
            EventBus.getDefault().post(CardSwitchChange(cardSwitch))
        }
        super.finish()
    }

    /**
     * Asks for the background list; the result arrives through cardBgInfoList in observeData.
     */
    override fun initData() {
        mineViewModel.getCardBgList()
    }

    override fun observeData() {
        super.observeData()
        // Builds the strip with an extra entry at position 0 ahead of the fetched items, so
        // adapter positions are one higher than positions in the fetched list.
        mineViewModel.cardBgInfoList.observe(this, Observer { it ->
            val list = ArrayList<CardBgInfo>()
            // With no saved background the extra entry is selected and the preview shows the
            // default look.
            if (backgroundId == null || backgroundId == 0) {
                list.add(CardBgInfo(selected = true))
                defaultBg.visibility = View.VISIBLE
                cardBgIv.setImageResource(R.drawable.white_space)
                visitingCard.setWhiteFont(false)
                list.addAll(it)
            } else {
                // Marks the fetched item whose id equals backgroundId and shows its image; the
                // loop stops at the first match.
                var hasSelected = false
                for (bgInfo in it) {
                    if (bgInfo.id == backgroundId) {
                        hasSelected = true
                        bgInfo.selected = true
                        defaultBg.visibility = View.GONE
                        loadImage(this, bgInfo.backgroundUrl, cardBgIv)
                        visitingCard.setWhiteFont(true)
                        break
                    }
                }
                // The extra entry is selected only when no fetched item matched, e.g. backgroundId
                // 7 with no item of id 7.
                list.add(CardBgInfo(selected = !hasSelected))
                list.addAll(it)
            }
            // Replaces the adapter's whole list, and with it any selection made before this
            // callback.
            cardBgAdapter.setNewData(list)
        })
    }
}
