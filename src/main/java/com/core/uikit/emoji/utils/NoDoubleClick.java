package com.core.uikit.emoji.utils;

import android.view.View;

/**
 * The click callback of NoDoubleClickListener. Declared in Java so that a listener may take the
 * view as View or as View?.
 */
public interface NoDoubleClick {
    void onNoDoubleClick(View v);
}
