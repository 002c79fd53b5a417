// Stand-in for XXPermissions 13.x+ (not served): the result of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions = the granted ones; all = every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions = the denied ones; never = at least one was denied for good ("don't ask again"). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
