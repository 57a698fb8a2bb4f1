package com.common.myapplibrary.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: checks them, and asks for the missing ones, reporting the answer to a
 * listener.
 */
public class PermissionsUtil {

    public static boolean hasPermission(Context context, String... permissions) {
        // With no permissions passed, this returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports granted at once when every permission is held; otherwise asks the user through the
     * activity and reports granted only when all of them were given. A context that is not an
     * activity cannot ask, so it is reported denied.
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
        } else if (context instanceof Activity) {
            // The request is made in the fragment's onCreate once the transaction runs.
            // commitAllowingStateLoss lets this happen after the activity has saved its state.
            RequestFragment fragment = new RequestFragment();
            // Set as plain fields, so they are not saved; a fragment recreated by the system has
            // none, which onCreate checks.
            fragment.listener = listener;
            fragment.permissions = permissions;
            ((Activity) context).getFragmentManager().beginTransaction().add(fragment, null)
                    .commitAllowingStateLoss();
        } else {
            listener.permissionDenied(permissions);
        }
    }

    /**
     * A view-less fragment that makes the request and receives its result.
     */
    public static class RequestFragment extends Fragment {
        private PermissionListener listener;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system without a listener: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Each fragment makes only one request, so the result does not check the request code.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied; one refusal
            // denies them all.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.permissionGranted(this.permissions);
            } else {
                listener.permissionDenied(this.permissions);
            }
            // Removes itself after reporting, so each request leaves nothing behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
