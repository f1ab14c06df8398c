package com.core.permission.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * A dialog at the bottom of the screen, as wide as the screen; the subclass names its content
 * layout, which is set before the subclass's onCreate goes on.
 */
abstract class CustomBottomDialog(context: Context) : Dialog(context) {

    abstract fun onBindContentLayout(): Int

    /** A view of the content layout; the subclasses look up only views their layout has. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(onBindContentLayout())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
