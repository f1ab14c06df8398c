/*
 * Describes a chat bubble's look: its id, background image URL, and main and secondary text
 * colours.
 */
package com.garsavo.msg.bean

import com.core.common.bean.BaseBean

data class BubbleBean(
        val bubble_id: String? = null,//气泡id
        val bg_url: String? = null,//背景气泡图片url
        val font_color: String? = null,//主要文字或正文文字颜色，例#f0d600
        val sub_font_color: String? = null,//副文本文字颜色
) : BaseBean()
