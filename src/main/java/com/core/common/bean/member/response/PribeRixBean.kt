/*
 * Describes one item with its id, type and level numbers, image URLs, expiry values, text, sku
 * fields and a selection flag.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

/**
 * Only isSelected is var, so it alone can change after construction; id and wealth_level default
 * to -1, the other Ints to 0.
 */
data class PribeRixBean(
        val id: Int =-1,
        val name: String? = null,
        val gift_type: Int = 0,
        val wealth_level: Int =-1,
        val static_url: String? = null,
        val dynamic_url: String? = null,
        val car_dynamic_url: String? = null, //座驾动图
        val expired_at: Long = 0,
        val status: String? = null,
        val expired_format: String? = null,
        val desc_content: String? = null,

        val sku_type: Int = 0,
        val extra: String? = null,
        val sku_count: Int? = null,
        var isSelected: Boolean = false
) : BaseBean()
