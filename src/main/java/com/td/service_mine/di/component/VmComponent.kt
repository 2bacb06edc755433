/*
 * Dagger component that fills the @Inject fields of the mine module's screens using bindings from
 * VmModule. Each inject overload takes one concrete activity or fragment, and Dagger chooses the
 * overload at compile time from the argument's static type. Bindings in VmModule that carry the
 * same scope annotation are created once per component instance. Every object injected through
 * that instance then shares them. A screen's injected fields stay unset until its inject call has
 * run.
 */
package com.td.service_mine.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import com.td.service_mine.ui.activity.AccountActivity
import com.td.service_mine.ui.activity.AddAddressActivity
import com.td.service_mine.ui.activity.CashActivity
import com.td.service_mine.ui.activity.CashHistoryActivity
import com.td.service_mine.ui.activity.CommuneDetailActivity
import com.td.service_mine.ui.activity.CommuneHomeActivity
import com.td.service_mine.ui.activity.CommuneListActivity
import com.td.service_mine.ui.activity.CommuneMemberActivity
import com.td.service_mine.ui.activity.CommuneSearchActivity
import com.td.service_mine.ui.activity.ConsumeActivity
import com.td.service_mine.ui.activity.CustomerActivity
import com.td.service_mine.ui.activity.HomePageActivity
import com.td.service_mine.ui.activity.IntegralActivity
import com.td.service_mine.ui.activity.IntegralRankingActivity
import com.td.service_mine.ui.activity.IntegralShopActivity
import com.td.service_mine.ui.activity.InviteActivity
import com.td.service_mine.ui.activity.InviteListActivity
import com.td.service_mine.ui.activity.LuckyDrawActivity
import com.td.service_mine.ui.activity.MineCourseActivity
import com.td.service_mine.ui.activity.MsgActivity
import com.td.service_mine.ui.activity.MyPrizeActivity
import com.td.service_mine.ui.activity.OtherCardActivity
import com.td.service_mine.ui.activity.ProfitActivity
import com.td.service_mine.ui.activity.QuestionDetailActivity
import com.td.service_mine.ui.activity.QuestionSearchActivity
import com.td.service_mine.ui.activity.SetInfoActivity
import com.td.service_mine.ui.activity.SettingActivity
import com.td.service_mine.ui.activity.VipActivity
import com.td.service_mine.ui.activity.VisitingCardActivity
import com.td.service_mine.ui.activity.VisitingCardEditActivity
import com.td.service_mine.ui.fragment.CollectCourseFragment
import com.td.service_mine.ui.fragment.CollectInformationFragment
import com.td.service_mine.ui.fragment.CollectWayFragment
import com.td.service_mine.ui.fragment.CouponFragment
import com.td.service_mine.ui.fragment.CustomerFragment
import com.td.service_mine.ui.fragment.IntegralListFragment
import com.td.service_mine.ui.fragment.IntegralTaskFragment
import com.td.service_mine.ui.fragment.InviteListFragment
import com.td.service_mine.ui.fragment.InvitePayFragment
import com.td.service_mine.ui.fragment.MineAssembleFragment
import com.td.service_mine.ui.fragment.MineCrowdFragment
import com.td.service_mine.ui.fragment.MineFragment
import com.td.service_mine.ui.fragment.MineWayFragment
import com.td.service_mine.ui.fragment.RankingFragment
import com.td.service_mine.ui.fragment.msg.CommentReplyMsgFragment
import com.td.service_mine.ui.fragment.msg.FollowMsgFragment
import com.td.service_mine.ui.fragment.msg.SysMsgFragment
import com.td.service_mine.ui.fragment.msg.ThumbsMsgFragment
import dagger.Component

/**
 * Dagger requires scoped bindings reachable from VmModule to carry this same scope annotation or
 * none at all. A binding with a different scope makes code generation for this component fail.
 */
@FragmentActivityScope //fragment-activity使用的容器范围
@Component(modules = [VmModule::class])
interface VmComponent {
    /**
     * Members injection works on the declared parameter type and its supertypes only. Passing a
     * subclass still fills just the fields that AddAddressActivity can see, so each new screen
     * needs its own overload naming its exact class.
     */
    fun inject(addressActivity: AddAddressActivity)

    fun inject(setInfoActivity: SetInfoActivity)

    fun inject(msgActivity: MsgActivity)

    fun inject(profitActivity: ProfitActivity)

    fun inject(cashActivity: CashActivity)

    fun inject(cashHistoryActivity: CashHistoryActivity)

    fun inject(settingActivity: SettingActivity)

    fun inject(vipActivity: VipActivity)

    fun inject(accountActivity: AccountActivity)

    fun inject(homePageActivity: HomePageActivity)

    fun inject(inviteActivity: InviteActivity)

    fun inject(luckyDrawActivity: LuckyDrawActivity)

    fun inject(integralShopActivity: IntegralShopActivity)

    fun inject(inviteListActivity: InviteListActivity)

    fun inject(consumeActivity: ConsumeActivity)

    fun inject(customerActivity: CustomerActivity)

    fun inject(myPrizeActivity: MyPrizeActivity)

    fun inject(mineCourseActivity: MineCourseActivity)

    fun inject(integralActivity: IntegralActivity)

    fun inject(integralRankingActivity: IntegralRankingActivity)

    fun inject(commuDetailActivity: CommuneDetailActivity)

    fun inject(communeListActivity: CommuneListActivity)

    fun inject(communeSearchActivity: CommuneSearchActivity)

    fun inject(communeHomeActivity: CommuneHomeActivity)

    fun inject(communeMemberActivity: CommuneMemberActivity)

    fun inject(questionDetailActivity: QuestionDetailActivity)

    fun inject(questionSearchActivity: QuestionSearchActivity)

    fun inject(visitingCardActivity: VisitingCardActivity)

    fun inject(otherCardActivity: OtherCardActivity)

    fun inject(visitingCardEditActivity: VisitingCardEditActivity)

    /**
     * Fragment overloads follow the same rule. When a fragment and its host activity are injected
     * through one component instance, they receive the same scoped objects.
     */
    fun inject(mineFragment: MineFragment)

    fun inject(rankingFragment: RankingFragment)

    fun inject(integralTaskFragment: IntegralTaskFragment)

    fun inject(inviteListFragment: InviteListFragment)

    fun inject(couponFgt: CouponFragment)

    fun inject(integralListFragment: IntegralListFragment)

    fun inject(customerFragment: CustomerFragment)

    /**
     * Parameter names such as commentReplyFgt mean nothing to Dagger. Only the parameter type
     * selects the overload, and two overloads with the same type would not compile.
     */
    fun inject(commentReplyFgt: CommentReplyMsgFragment)

    fun inject(thumbsFgt: ThumbsMsgFragment)

    fun inject(followFgt: FollowMsgFragment)

    fun inject(sysMsgFragment: SysMsgFragment)

    fun inject(collectInformationFragment: CollectInformationFragment)

    fun inject(collectCourseFragment: CollectCourseFragment)

    fun inject(collectWayFragment: CollectWayFragment)

    fun inject(mineAssembleFragment: MineAssembleFragment)

    fun inject(mineCrowdFragment: MineCrowdFragment)

    fun inject(mineWayFragment: MineWayFragment)

    /**
     * Removing an overload breaks any caller that still passes that type, because no supertype
     * overload is declared here to fall back to.
     */
    fun inject(invitePayFragment: InvitePayFragment)
}
