/*
 * Shows an avatar in one of three looks: a plain image, an image under a static frame image, or an
 * image with a looping effect played from a path. The public show methods pick the look from which
 * of isGuard and pathTo are empty, and the private ones load through ImageLoader. Each view's tag
 * holds the last URL loaded into it, so the same URL is not loaded again. pathData keeps the image
 * and effect path of the animated look; onAttachedToWindow uses it to restart the effect that
 * onDetachedFromWindow stops.
 */
package com.core.uikit.view.room

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.core.uikit.databinding.UiKitAvatarViewBinding
import app.image.ImageLoader
import app.res.DrawableRes
import app.res.StyleableAttrs
import text.isNullLiteral

class UiKitAvatarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var itStyle: Int? = null
  private var binding: UiKitAvatarViewBinding? = null
  private var pathData = Pair("" , "")

  init {
    val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.UiAvatarView)
    // itStyle is 0 when the attribute is absent, and only 0 lets onAttachedToWindow replay the
    // effect.
    itStyle = typedArray.getInt(StyleableAttrs.UiAvatarView_itStyle, 0)
    typedArray.recycle()
    binding = UiKitAvatarViewBinding.inflate(LayoutInflater.from(context), this, true)
  }

  private fun showGuardAvatarWithPath(url: String,pathTo : String,defRes: Int?){
    if (url.isNullOrEmpty()) {
      binding?.avatar?.visibility = View.GONE
    } else {
      binding?.avatar?.visibility = View.VISIBLE
      // When the tag already equals url, both the placeholder and the reload are skipped.
      if(binding?.avatar?.tag != url) {
        defRes?.let { binding?.avatar?.setBackgroundResource(it) }
        ImageLoader.loadUrl(binding?.avatar, url)
        binding?.avatar?.tag = url
      }
    }

    binding?.guardFrame?.visibility = View.GONE
    binding?.guardEffect?.visibility = View.VISIBLE

    // The effect restarts when it is not running or when the url or pathTo differs from pathData.
    // For example, a second call with the same url and pathTo while the effect is animating does
    // nothing.
    if(binding?.guardEffect?.isAnimating == false || checkDataChanged(url,pathTo,pathData)) {
      pathData = Pair(url, pathTo)
      binding?.guardEffect?.setmLoops(-1)
      binding?.guardEffect?.showEffectWithPathTo(pathTo, null, null, null, null)
    }
  }

   fun showNormalAvatarWithLocal(defRes: Int?, localRes : Int = -1) {
     // A localRes of -1 means none was given, so defRes is loaded instead; a null defRes becomes
     // -1 for the third argument.
     ImageLoader.loadResource(binding?.avatar, if (localRes != -1) localRes else defRes, defRes ?: -1, true)
  }

  private fun showStaticAvatar(url: String?, isPlaying : Boolean = false,scale : Float? = null,defRes: Int?) {
    // An empty pathData makes the next animated call count as changed, so its effect always
    // restarts.
    pathData = Pair("" , "")
    binding?.avatar?.visibility = View.VISIBLE
    pathData = Pair("" , "")
    binding?.guardEffect?.stopEffect()
    binding?.guardEffect?.visibility = View.GONE
    binding?.guardFrame?.visibility = View.GONE
    if(binding?.avatar?.tag != url){
      defRes?.let { binding?.avatar?.setBackgroundResource(it) }
      ImageLoader.loadUrl(binding?.avatar, url)
      if(isPlaying) {
        // The avatar's layout params must be ConstraintLayout params, or this cast throws. The
        // percent size is applied only when the URL changed, and 0.77 is used when scale is null.
        val param = binding?.avatar?.layoutParams as LayoutParams
        param.matchConstraintPercentHeight = scale ?: .77f
        param.matchConstraintPercentWidth = scale ?: .77f
        binding?.avatar?.requestLayout()
      }
      binding?.avatar?.tag = url
    }
  }

  private fun showStaticGuardAvatar(url: String?,pathTo : String?,defRes: Int?){
    if (url.isNullOrEmpty()) {
      binding?.avatar?.visibility = View.GONE
    } else {
      binding?.avatar?.visibility = View.VISIBLE
      if(binding?.avatar?.tag != url) {
        defRes?.let { binding?.avatar?.setBackgroundResource(it) }
        ImageLoader.loadUrl(binding?.avatar, url)
        binding?.avatar?.tag = url
      }
    }
    // The effect is stopped and hidden and pathData is cleared, so the frame image is the only
    // decoration left.
    pathData = Pair("" , "")
    binding?.guardEffect?.stopEffect()
    binding?.guardEffect?.visibility = View.GONE

    binding?.guardFrame?.visibility = View.VISIBLE

    // The frame's tag tracks its last loaded path, in the same way the avatar's tag tracks the
    // image URL.
    if(binding?.guardFrame?.tag != pathTo) {
      ImageLoader.loadUrl(binding?.guardFrame, pathTo)
      binding?.guardFrame?.tag = pathTo
    }
  }

  /**
   * @param defaultRes: 默认占位图
   */
  fun miniCardStyle(defaultRes: Int?, isPlaying: Boolean = false, scale: Float? = null) {
    // The avatar's tag is not changed here, so a later show call compares against the URL it
    // loaded before this call.
    binding?.miniCardBackground?.visibility = View.VISIBLE
    binding?.miniCardBackground?.setBackgroundResource(DrawableRes.bg_mini_card_avatar)
    defaultRes?.let { binding?.avatar?.setImageResource(it) }

    if(isPlaying){
      val param = binding?.avatar?.layoutParams as LayoutParams
      param.matchConstraintPercentHeight = scale ?: .77f
      param.matchConstraintPercentWidth =  scale ?: .77f
      binding?.avatar?.requestLayout()
      // In playing mode the percent size is applied on every call, whatever the URL, and the
      // effect is hidden.
      binding?.guardEffect?.visibility =  View.GONE
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if(itStyle == 0){
      val imgUrl = pathData.first
      val pathUrl = pathData.second
      if(!imgUrl.isNullLiteral() && !pathUrl.isNullLiteral()) {
        // The replay passes a null isGuard and default arguments, so earlier isPlaying, scale and
        // defaultRes values are not restored.
        showAvatarWithUrl(imgUrl,null,pathUrl)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // This stop pairs with the replay in onAttachedToWindow, which reads the pathData saved by the
    // animated look.
    binding?.guardEffect?.stopEffect()
  }

  /**
   * @param avatar: 头像地址
   * @param defaultRes: 默认占位图
   */
  fun showAvatarStatesWithUrl(avatar: String?,isGuard: String?,isPlaying: Boolean = false,scale : Float? = null,defaultRes : Int? = null) {
    // A non-empty isGuard is passed on as the frame image path. A null avatar becomes empty, which
    // hides the avatar image.
    if(isGuard.isNullOrEmpty()) {
      showStaticAvatar(avatar,isPlaying,scale,defaultRes)
    } else {
      showStaticGuardAvatar(avatar.orEmpty(),isGuard,defaultRes)
    }
  }

  /**
   * @param avatar: 头像地址
   * @param pathTo:  动画素材地址
   * @param defaultRes: 默认占位图
   */
  fun showAvatarWithUrl(avatar: String?,isGuard: String?,pathTo: String?,isPlaying: Boolean = false,scale : Float? = null,defaultRes : Int? = null) {
    // A non-empty pathTo takes priority over isGuard and selects the animated look.
    if(pathTo.isNullOrEmpty()) {
      if(isGuard.isNullOrEmpty()) {
        showStaticAvatar(avatar,isPlaying,scale,defaultRes)
      } else {
        showStaticGuardAvatar(avatar.orEmpty(),isGuard,defaultRes)
      }
    } else {
      showGuardAvatarWithPath(avatar.orEmpty(),pathTo,defaultRes)
    }
  }

  /**
   * Returns true when either the image URL or the effect path differs from the saved pair; a null
   * argument always differs, because the pair holds non-null strings.
   */
  private fun checkDataChanged(imgUrl: String?,pathTo: String?, pathData_: Pair<String, String>): Boolean {
    return (pathData_.first != imgUrl || pathData_.second != pathTo)
  }
}
