package permissionres;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class PermissionLayoutIds {
    public static final int activityPermission = R.layout.activity_permission;
    public static final int dialogModulePermissionLayout = R.layout.dialog_module_permission_layout;
    public static final int dialogModulePermissionRequest = R.layout.dialog_module_permission_request;
}
