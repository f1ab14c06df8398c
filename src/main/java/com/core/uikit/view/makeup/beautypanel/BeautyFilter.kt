/*
 * Lists the beauty filters the panel offers, each tying a filter file name to a drawable for its
 * thumbnail and a string for its label. The companion lookup turns a stored file name back into
 * its constant, so a filter can be saved by name and restored later. Names it does not know fall
 * back to Normal.
 */
package com.core.uikit.view.makeup.beautypanel

import app.res.DrawableRes
import app.res.StringRes

enum class BeautyFilter(
    /**
     * 滤镜名称
     */
    val filterName: String,
    /**
     * 滤镜图片资源文件id
     */
    val resId: Int,
    /**
     * 文字描述
     */
    val description: Int
) {
    /**
     * 默认滤镜
     */
    Normal("xiaoqingxin4", DrawableRes.filterNormal, StringRes.filterNormal),

    /**
     * 桃粉
     */
    Peach("bailiang5", DrawableRes.filterPeach, StringRes.filterPeach),

    /**
     * 粉恋
     */
    Love("fennen5", DrawableRes.filterLove, StringRes.filterLove),

    /**
     * 蓝调
     */
    Blues("gexing7", DrawableRes.filterBlues, StringRes.filterBlues),

    /**
     * 夏日
     */
    Summer("nuansediao2", DrawableRes.filterSummer, StringRes.filterSummer),

    /**
     * 鲜粉
     */
    Fresh("fennen8", DrawableRes.filterFresh, StringRes.filterFresh),

    /**
     * 冰雪
     */
    Ice("gexing1", DrawableRes.filterIce, StringRes.filterIce),

    /**
     * 清凉
     */
    Cool("bailiang2", DrawableRes.filterCool, StringRes.filterCool),

    /**
     * 学院
     */
    Student("lengsediao3", DrawableRes.filterStudent, StringRes.filterStudent),

    /**
     * 晨曦
     */
    Morning("lengsediao4", DrawableRes.filterMorning, StringRes.filterMorning),

    /**
     * 清新
     */
    Tender("lengsediao8", DrawableRes.filterTender, StringRes.filterTender);

    companion object {
        /**
         * 根据文件名获取滤镜
         * @param name 滤镜文件名
         * @return 滤镜
         */
        @JvmStatic
        
        fun fromFilterName(name: String): BeautyFilter {
            // Each constant's filterName is distinct, so at most one branch matches, and a
            // constant added to the enum but not here will resolve to Normal. Example: "gexing7"
            // gives Blues, while "gexing9" matches nothing and gives Normal, so callers never get
            // null.
            return when (name) {
                Normal.filterName -> Normal
                Peach.filterName -> Peach
                Love.filterName -> Love
                Blues.filterName -> Blues
                Summer.filterName -> Summer
                Fresh.filterName -> Fresh
                Ice.filterName -> Ice
                Cool.filterName -> Cool
                Student.filterName -> Student
                Morning.filterName -> Morning
                Tender.filterName -> Tender
                else -> Normal
            }
        }
    }
}
