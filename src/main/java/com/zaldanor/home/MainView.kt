/*
 * Callbacks a presenter uses to drive the main screen. They cover building and updating the bottom
 * tabs, the update check and the secure-window flag. They also cover the moment guide, sign-in,
 * buy-coin, VIP reward, operational pop, evaluation, default and banned dialogs.
 */
package com.zaldanor.home

import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.BannedMoment
import com.core.common.bean.member.HomePageBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.SignData
import com.zaldanor.bean.DailyCoinBean
import app.tabs.TabConfig

interface MainView {

    fun updateTab(index: Int, tab: TabConfig)
    fun addTabs(tab: List<TabConfig>, tabStyle: Int)

    fun checkUpdate(version: Int?)
    fun setFlagSecure(flag: Boolean?)

    fun showMomentGuideView(bean: HomePageBean.MomentRemindBean)
    fun showSignDialog(signData: SignData)
    fun showMainBuyCoin(buyType:String)
    fun updateVipReward(data: DailyCoinBean)

    fun showPop(operationalPositionBean: OperationPositionBean?)

    fun showEvaluationDialog(got_money: Int?, live_id: String?, member: Member?)
    fun showDefaultDialog(title: String)
    fun showNewBannedDialog(bannedMoment: BannedMoment)
}
