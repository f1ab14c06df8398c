/*
 * Shows a live-room background: it inflates its layout into itself and binds it, and setBg paints
 * the bound contentLayout with the given drawable resource, or with DrawableIds.liveRoomDefaultBg
 * when no resource is passed.
 */
package com.zaldanor.evbero.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldanor.evbero.databinding.RootLayoutBinding
import app.resource.DrawableIds
import app.resource.LayoutIds

class LiveRoomBgView : ConstraintLayout {
    /**
     * Runs after the superclass constructor, so context is already set when the layout is inflated
     * with this view as its parent.
     */
    private var binding: RootLayoutBinding? = RootLayoutBinding.bind(
        View.inflate(
            context,
            LayoutIds.liveRoomBgLayout,
            this
        )
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun setBg(bgRes:Int? = null) {
        bgRes?.let {
            binding?.contentLayout?.setBackgroundResource(it)
        } ?: kotlin.run {
            binding?.contentLayout?.setBackgroundResource(DrawableIds.liveRoomDefaultBg)
        }
    }
}
