// Stand-in for permissionhelper (com.firetrap.permissionhelper), which the registry doesn't serve:
// only the members this app calls.
package com.firetrap.permissionhelper.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.firetrap.permissionhelper.action.OnDenyAction;
import com.firetrap.permissionhelper.action.OnGrantAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime-permission helper: {@code PermissionHelper.with(activity).build(perms)
 * .onPermissionsDenied(..).onPermissionsGranted(..).request(code)}, with the activity forwarding
 * onRequestPermissionsResult to the returned builder.
 */
public final class PermissionHelper {

    private final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionBuilder build(String... permissions) {
        return new PermissionBuilder(activity, permissions);
    }

    public static final class PermissionBuilder {
        private final Activity activity;
        private final String[] permissions;
        private OnDenyAction onDenyAction;
        private OnGrantAction onGrantAction;
        private int requestCode;

        PermissionBuilder(Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public PermissionBuilder onPermissionsDenied(OnDenyAction action) {
            this.onDenyAction = action;
            return this;
        }

        public PermissionBuilder onPermissionsGranted(OnGrantAction action) {
            this.onGrantAction = action;
            return this;
        }

        /** Asks for the permissions not yet granted; if all are granted already, reports the grant now. */
        public PermissionBuilder request(int requestCode) {
            this.requestCode = requestCode;
            String[] missing = missingPermissions();
            if (missing.length == 0) {
                if (onGrantAction != null) {
                    onGrantAction.call(requestCode);
                }
            } else {
                ActivityCompat.requestPermissions(activity, missing, requestCode);
            }
            return this;
        }

        /** Explains why the permissions are needed; "OK" asks for them again. */
        public void showRational(int titleRes, int messageRes, int themeRes) {
            new AlertDialog.Builder(new ContextThemeWrapper(activity, themeRes))
                    .setTitle(titleRes)
                    .setMessage(messageRes)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> request(requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != this.requestCode) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            boolean shouldShowRational = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    shouldShowRational |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                }
            }
            if (allGranted) {
                if (onGrantAction != null) {
                    onGrantAction.call(requestCode);
                }
            } else if (onDenyAction != null) {
                onDenyAction.call(requestCode, shouldShowRational);
            }
        }

        private String[] missingPermissions() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            return missing.toArray(new String[0]);
        }
    }
}
