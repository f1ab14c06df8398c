/*
 * Shows a full-screen card introduction dialog on a transparent window, which the user closes by
 * tapping the container, the close icon or pressing back. Every close path goes through
 * safeDismiss, which dismisses only while the fragment is added and in an operational state. The
 * annotated lifecycle overrides forward show, pause, resume, hidden and visibility changes to the
 * Sensors tracking helpers. The view binding is created in onCreateView and cleared in
 * onDestroyView.
 */
package com.quararo.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quararo.common.databinding.DialogCardIntroduceBinding as CardBinding
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import com.core.common.utils.click
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CardIntroduceDialog : DialogFragment() {

	private var mBinding: CardBinding? = null
	private var mContext: Context? = null
	val TAG: String = CardIntroduceDialog::class.java.simpleName
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mContext = activity
	}

	@SensorsDataInstrumented
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initTheme()
		initListener()
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// A custom Dialog makes the window background transparent and sends back presses through
		// safeDismiss instead of the default cancel.
		return object : Dialog(requireActivity(), theme) {
			override fun onCreate(savedInstanceState: Bundle?) {
				super.onCreate(savedInstanceState)
				window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			}

			override fun onBackPressed() {
				safeDismiss()
			}

			@SensorsDataInstrumented
			override fun show() {
				super.show()
				// Reports the show only after super.show() has displayed the dialog.
				DialogTrackHelper.trackDialogShow(this)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Because onDestroyView sets mBinding to null, each new view inflates a fresh binding.
		if (mBinding == null) {
			mBinding = CardBinding.inflate(inflater, container, false)
		}
		return mBinding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding stops the destroyed view hierarchy from being kept alive.
		mBinding = null
	}

	@SensorsDataInstrumented
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
	}

	@SensorsDataInstrumented
	override fun onPause() {
		super.onPause()
		FragmentTrackHelper.trackFragmentPause(this)
	}

	@SensorsDataInstrumented
	override fun onResume() {
		super.onResume()
		FragmentTrackHelper.trackFragmentResume(this)
	}

	@SensorsDataInstrumented
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
	}

	private fun initTheme() {
		// Sizes the root to the full screen when layout params and an activity are present.
		mBinding?.root?.layoutParams?.let { params ->
			activity?.let { params.width = ScreenUtils.getScreenWidth(it) }
		}
		mBinding?.root?.layoutParams?.let { params ->
			activity?.let { params.height = ScreenUtils.getScreenHeight(it) }
		}
	}

	private fun initListener() {
		mBinding?.apply {
			// The outer container and the close icon both dismiss the dialog.
			clDialogContainer.click { safeDismiss() }
			ivCloseDialog.click { safeDismiss() }
		}
	}

	private fun safeDismiss() {
		// dismissAllowingStateLoss avoids an exception if the host's state has already been saved.
		if (isAdded && FragmentBackHelper.isOperationalState(this))
			dismissAllowingStateLoss()
	}

	companion object {
		/**
		 * Passes an empty Bundle, since the dialog reads no arguments.
		 */
		fun newInstance(): CardIntroduceDialog {
			val dialog = CardIntroduceDialog()
			val args = Bundle()
			dialog.arguments = args
			return dialog
		}
	}
}
