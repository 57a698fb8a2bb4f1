/*
 * Receives the outcome of a permission request, with the permissions asked for.
 */
package com.common.myapplibrary.permissions;

import android.support.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permissions);

    void permissionDenied(@NonNull String[] permissions);
}
