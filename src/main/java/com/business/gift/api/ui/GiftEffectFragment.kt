/*
 * Fragment that shows gift animations as the view half of a view-presenter pair, whose presenter
 * is a GiftEffectManager built from this fragment and GiftEffectFactory. onViewCreated binds the
 * layout, wires the backdrop tap, then starts the presenter. show and resetBg toggle the backdrop
 * image and background colour, while container and panel are exposed as the effect containers. The
 * presenter is released both on backdrop tap and in onDestroyView, and because binding is null
 * until the view is bound, every view access goes through safe calls.
 */
package com.business.gift.api.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.core.common.bean.gift.GiftSend
import com.core.common.event.EventCloseGiftEffect
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import app.gift.GiftEffectFactory
import app.event.EventBusHelper
import gift.GiftColor
import gift.GiftLayout
import gift.feature.GiftModule
import app.ui.frame.FrameLayoutBinding

class GiftEffectFragment : Fragment(GiftLayout.EFFECT_FRAGMENT), GiftEffectView {
    private val TAG = "GiftEffectFragment"
    private var binding: FrameLayoutBinding? = null
    /**
     * Created with the fragment instance, not the view, so the same presenter outlives view
     * recreation and is restarted on each onViewCreated.
     */
    private val presenter: GiftEffectPresenter = GiftEffectManager(this, GiftEffectFactory)

    override val fragment: Fragment
        get() = this

    override fun <T : GiftSend> show(send: T, scene: String?) {
        // In the party scene the backdrop image and colour are left as they are; any other scene,
        // including null, shows them before the gift is handed on.
        if (scene != "party") {
            binding?.image?.visibility = View.VISIBLE
            binding?.root?.setBackgroundColor(ContextCompat.getColor(AppContextHolder.getContext(), GiftColor.SHOW_BG))
        }
        presenter.showGift(send)
    }

    override fun resetBg() {
        binding?.image?.visibility = View.GONE
        binding?.root?.setBackgroundColor(ContextCompat.getColor(AppContextHolder.getContext(), GiftColor.RESET_BG))
    }

    override val effectContainer: FrameLayout?
        get() = binding?.container

    override val roseEffectContainer: FrameLayout?
        get() = binding?.panel

    fun cancel() {
        presenter.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        GiftModule.getLogger().e(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GiftModule.getLogger().e(TAG, "onDestroyView")
        presenter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GiftModule.getLogger().e(TAG, "onViewCreated")
        binding = FrameLayoutBinding.bind(view)
        binding?.image?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Posts the close event first, then releases the presenter so the running effect
                // stops.
                EventBusHelper.post(EventCloseGiftEffect())
                cancel()
            }
        })
        // Started last, after binding exists, so the containers it may read are non-null.
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        GiftModule.getLogger().e(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        GiftModule.getLogger().e(TAG, "onResume")
    }
}
