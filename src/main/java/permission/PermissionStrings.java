package permission;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class PermissionStrings {
    public static final int STRING_AUDIO = R.string.STRING_AUDIO;
    public static final int STRING_CAMERA = R.string.STRING_CAMERA;
    public static final int STRING_READ_PHONE_STATE = R.string.STRING_READ_PHONE_STATE;
}
