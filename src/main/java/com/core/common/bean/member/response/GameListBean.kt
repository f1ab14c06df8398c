/*
 * Holds one game-list response: app-level ids, channel, codes and URLs, plus a nullable list of
 * per-game entries. Every field defaults to null, and the nested GameProvider enum pairs constants
 * with lowercase provider strings.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.GameOperationBean

data class GameListBean(
	val item: List<GameBean>? = null,
	val app_id: Long? = null,
	val reslm_app_id: Long? = null,
	val app_channel: String? = null,
	val coin_url: String? = null,
	val code: String? = null,
	val sud_app_id: String? = null,
	val sud_app_key: String? = null,
) : BaseBean() {

	/**
	 * Only name, preview_url, game_provider and operationBean are var, so only those can be
	 * reassigned after construction.
	 */
	data class GameBean(
		val game_id: String? = null,
		var name: String? = null,
		val game_screen: Int? = null,
		var preview_url: String? = null,
		val game_version: String? = null,
		val download_url: String? = null,
		val game_url: String? = null,
		var game_provider: String? = null,
		val player: List<Int>? = null,
		val game_mode: List<Int>? = null,
		val game_orientation: Int? = null,
		val design_height: Int? = null,
		val keep_playing_after_close: Boolean? = null,
		val design_width: Int? = null,
		val safe_height: Int? = null,
		val venue_level: List<Int>? = null,
		var operationBean: GameOperationBean? =null,
	) : BaseBean()

	/**
	 * Because game_provider is a plain String, it must be matched against provider here, not
	 * against the constant name.
	 */
	enum class GameProvider(val provider: String) {
		MESH("mesh"),
		RESLM("reslm"),
		iWEE_DICE("dice"),
		iWEE_BANNER("operation")
	}
}
