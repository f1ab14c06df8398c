package com.quararo.moment.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom sheet of the publish screen's gallery (set on its container in moment_publish_fragment);
 * the screen finds it through BottomSheetBehavior.from and casts it to this type.
 */
class CustomBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs)
