// Stand-in for the StartApp SDK's PermissionUtils (the SDK isn't served): answers from the
// context's own permission check.
package com.startapp.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
