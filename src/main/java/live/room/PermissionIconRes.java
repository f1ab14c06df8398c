/*
 * Gives drawable ids for guide images and related icons. Battery and float guides each come as a
 * default plus two device-specific variants.
 */
package live.room;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class PermissionIconRes {
    public static final int batteryGuideDefault = R.drawable.battery_guide_default;
    public static final int batteryGuideMotorola = R.drawable.battery_guide_motorola;
    public static final int batteryGuideXiaomi = R.drawable.battery_guide_xiaomi;
    public static final int floatGuideDefault = R.drawable.float_guide_default;
    public static final int floatGuideMotorola = R.drawable.float_guide_motorola;
    public static final int floatGuideXiaomi = R.drawable.float_guide_xiaomi;
    public static final int floatIcon = R.drawable.float_icon;
    public static final int open_box_button_bg = R.drawable.open_box_button_bg;
}
