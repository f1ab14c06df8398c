/*
 * Forwards each fragment lifecycle callback to an optional view model after the superclass has
 * handled it. Nothing here creates mViewModel, so until it is assigned the null-safe calls do
 * nothing.
 */
package com.member.common.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import base.BaseViewModel

abstract class MemberVMFragment<T : ViewDataBinding, VM : BaseViewModel>(isEmbed: Boolean = true) : MineBaseFragment<T>(isEmbed) {

    companion object {}

    var mViewModel: VM? = null
    var isEmbed = false

    init {
        this.isEmbed = isEmbed
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel?.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        mViewModel?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mViewModel?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewModel?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mViewModel?.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel?.onCreate()
    }

    override fun onDetach() {
        super.onDetach()
        // onDestroy runs before onDetach, so the view model still receives onDestroy before this
        // reference is dropped.
        mViewModel = null
    }

}
