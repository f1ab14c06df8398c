/*
 * Callback contract that takes one Float level per beauty adjustment, plus a BeautyFilter
 * listener; only setSmoothLevel has a default empty body, so implementers must supply all the
 * others.
 */
package com.core.uikit.view.makeup.view

import com.core.uikit.view.makeup.beautypanel.BeautyFilter

interface MakeupPanelCallback {

  /**
   * 设置美颜（默认空实现）
   */
  fun setSmoothLevel(value: Float) {}

  /**
   * 设置美白
   */
  fun setWhitenLevel(value: Float)

  /**
   * 设置红润
   */
  fun setRuddyLevel(value: Float)

  /**
   * 设置瘦脸
   */
  fun setSlimLevel(value: Float)

  fun setPanelListener(listener: BeautyFilter)

  fun setEyeLevel(value: Float)

  fun setLipLevel(value: Float)

  fun setBlushLevel(value: Float)

  fun setEyebrowLevel(value: Float)

}
