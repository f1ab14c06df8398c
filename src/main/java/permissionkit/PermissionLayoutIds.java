package permissionkit;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class PermissionLayoutIds {
    public static final int activityPermission = R.layout.activity_permission;
    public static final int itemDesc = R.layout.item_desc;
}
