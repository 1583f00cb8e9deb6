// Small replacement for the ad SDK's permission helper, which no registry serves: the member NetworkUtils calls.
package com.qq.gdt.action.network;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
