/*
 * Shows a membership purchase screen: the user's profile, a five-column grid of membership plans,
 * and a list of benefit rows for the selected plan. initData asks the injected view model for the
 * plan list and the user info, and observeData fills the screen from both results. Selecting a
 * plan runs setVipTip, which rebuilds the price text and the benefit rows from that plan's
 * VipInfo. Tapping a benefit row that carries an image URL opens LoadSingleImageActivity.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.module_core.base.BaseActivity
import com.td.module_core.config.ChangePage
import com.td.module_core.data.net.entities.VipInfo
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.addVipTag
import com.td.module_core.utils.click
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toWebView
import com.td.module_core.view.LineItemDecoration
import com.td.module_core.viewmodel.MineViewModel
import com.td.service_mine.R
import com.td.service_mine.adapter.VipEquityAdapter
import com.td.service_mine.adapter.VipTypeAdapter
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.entity.EquityEntity
import kotlinx.android.synthetic.main.mine_vip_activity.*
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class VipActivity : BaseActivity() {

    /**
     * Filled by the Dagger inject call in initDaggers; because it is lateinit, any read before
     * that call throws.
     */
    @Inject
    lateinit var mineViewModel: MineViewModel
    /**
     * Both adapters are created in initView, and the observers in observeData write to them, so
     * initView must have run before any data arrives.
     */
    private lateinit var vipTypeAdapter: VipTypeAdapter
    private lateinit var vipEquityAdapter: VipEquityAdapter
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_vip_activity

    override fun initView() {
        toolbar.backClick { finish() }
        toolbar.rightClick { toWebView("http://www.vendor.example/app/webWrap/memberAgreement.html") }

        // Posts ChangePage(0) on the default EventBus and then closes this screen.
        gotoStudy.click {
            EventBus.getDefault().post(ChangePage(0))
            finish()
        }

        val typeface = Typeface.createFromAsset(assets, "font/AgencyFB-Bold.otf")
        vipPriceTv.typeface = typeface

        vipTypeAdapter = VipTypeAdapter().apply {
            // Keeps exactly one plan selected: the tapped row is marked and refreshed, and only a
            // previously selected row is cleared and refreshed, so other rows are not redrawn.
            setOnItemClickListener { adapter, view, position ->
                (adapter as VipTypeAdapter).data.forEachIndexed { index, vipInfo ->
                    if (index == position) {
                        vipInfo.isSel = true
                        vipTypeAdapter.setData(index, vipInfo)
                    } else if (vipInfo.isSel) {
                        vipInfo.isSel = false
                        vipTypeAdapter.setData(index, vipInfo)
                    }
                }

                // Rebuilds the price text and benefit rows for the tapped plan.
                setVipTip(adapter.data[position])
            }
        }
        vipTypeRv.layoutManager = GridLayoutManager(this, 5)
        vipTypeRv.adapter = vipTypeAdapter

        vipEquityAdapter = VipEquityAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                ((adapter as VipEquityAdapter).data[position] as EquityEntity).courseImage?.let {
                    val intent = Intent()
                    intent.setClass(this@VipActivity, LoadSingleImageActivity::class.java)
                    intent.putExtra("imageUrl", it)
                    intent.putExtra("name", (adapter.data[position] as EquityEntity).courseName ?: "")

                    startActivity(intent)
                }
            }
        }
        equityRv.layoutManager = LinearLayoutManager(this)
        equityRv.addItemDecoration(
            LineItemDecoration(
                this,
                R.color.lineColor,
                showBottomLine = true
            )
        )
        equityRv.adapter = vipEquityAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun setVipTip(vipInfo: VipInfo) {
        // A null memPrice is shown as 0.
        vipPriceTv.text = (vipInfo.memPrice ?: 0.0).formatNumberNotFloat()
        vipName.text = "元即可成为${vipInfo.memName ?: ""}（一年）"

        val equityList = arrayListOf<EquityEntity>()

        //价值
        val price = (vipInfo.iconPrice ?: 0.0).formatNumberNotFloat()
        val priceSpannableString = SpannableString("价值${price}万元")
        // Colours the number and the character after it. For example, price "12" gives "价值12万元"
        // and a span from 2 to 5, covering "12万".
        priceSpannableString.setSpan(
            ForegroundColorSpan(ActivityCompat.getColor(this, R.color.textColorPrimary)),
            2,
            price.length + 3,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        equityList.add(
            EquityEntity(
                "尊享会员特殊标识",
                priceSpannableString
            )
        )

        //提现手续费
        val cashPercent = "${vipInfo.cashSet}%"
        val cashSpannableString = SpannableString("提现手续费$cashPercent")
        // The prefix "提现手续费" is five characters long, so the span starts at 5. For example,
        // cashSet 3 gives "3%" and a span from 5 to 7. A null cashSet is printed as "null%".
        cashSpannableString.setSpan(
            ForegroundColorSpan(ActivityCompat.getColor(this, R.color.textColorPrimary)),
            5,
            cashPercent.length + 5,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        equityList.add(
            EquityEntity(
                "会员提现手续费减免",
                cashSpannableString
            )
        )

        // Adds one row per course, each carrying coursePic and courseName so that the click
        // handler in initView can open the image.
        if (vipInfo.courseList.isNotEmpty()) {
            vipInfo.courseList.forEach {
                // Each course row takes its value from the plan's iconPrice, so all course rows
                // show the same number, and the span covers it plus the next character, as in the
                // first row.
                val coursePrice = (vipInfo.iconPrice ?: 0.0).formatNumberNotFloat()
                val courseSpannableString = SpannableString("价值${coursePrice}万元 >")
                courseSpannableString.setSpan(
                    ForegroundColorSpan(ActivityCompat.getColor(this, R.color.textColorPrimary)),
                    2,
                    coursePrice.length + 3,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                equityList.add(
                    EquityEntity(
                        it.courseName ?: "",
                        courseSpannableString,
                        it.coursePic,
                        it.courseName
                    )
                )
            }
        }

        // The row is added only when price365 is non-null and not empty. Here the span covers just
        // the value, for example "99" gives a span from 2 to 4.
        vipInfo.price365?.takeIf { it.isNotEmpty() }?.let {
            val price365SpannableString = SpannableString("价值${it}元")
            price365SpannableString.setSpan(
                ForegroundColorSpan(ActivityCompat.getColor(this, R.color.textColorPrimary)),
                2,
                it.length + 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            equityList.add(
                EquityEntity(
                    "365专栏免费听",
                    price365SpannableString
                )
            )
        }

        // Replaces the whole benefit list, so rows from the previously selected plan are dropped.
        vipEquityAdapter.setNewData(equityList)
    }

    /**
     * Both calls only start loading; the results reach the screen through the LiveData observers
     * in observeData.
     */
    override fun initData() {
        mineViewModel.loadVipInfoList()
        mineViewModel.getUserInfo()
    }

    override fun observeData() {
        super.observeData()

        mineViewModel.vipInfoList.observe(this, Observer {
            vipTypeAdapter.setNewData(it)
            // The first plan's details are shown before any tap. On an empty list the benefit rows
            // keep their previous contents.
            if (it.isNotEmpty()) {
                setVipTip(it[0])
            }
        })

        mineViewModel.userInfo.observe(this, Observer {
            loadImage(it.avatar, headImage)
            nickName.text = it.nickName ?: ""
            nickName.addVipTag(it.memGrade)

            // Grades 1 to 5 map to named tiers; any other value, including 0, shows the "not
            // enabled" text.
            vipDesc.text = when (it.memGrade) {
                1 -> "种子会员"
                2 -> "银米会员"
                3 -> "金米会员"
                4 -> "优米会员"
                5 -> "墨米会员"
                else -> "vip特权暂未开启"
            }

        })
    }
}
