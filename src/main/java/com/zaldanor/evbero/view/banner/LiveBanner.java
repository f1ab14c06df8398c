package com.zaldanor.evbero.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The room's banner (week rewards, couples, games): Youth Banner taking any adapter, as the room
 * views hand it adapters of their own item types.
 */
@SuppressWarnings("rawtypes")
public class LiveBanner extends Banner {
    public LiveBanner(Context context) {
        super(context);
    }

    public LiveBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
