/*
 * Supplies the placeholder's binding by inflating the prompt layout into the view and binding the
 * returned root, so it can serve as a lazy initializer.
 */
package com.core.uikit.view

import android.content.Context
import android.view.View
import com.core.uikit.databinding.DialogPromptBinding
import app.res.LayoutRes

class BindingFactory(private val context: Context, private val view: UiKitPlaceholderView) :()-> DialogPromptBinding{
    override fun invoke(): DialogPromptBinding {
        return DialogPromptBinding.bind(
            View.inflate(context, LayoutRes.dialogPrompt,view)
        )
    }

}
