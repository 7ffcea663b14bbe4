/*
 * Base activity that forwards the result of request code 52 to onPermissionResult, passing whether
 * the first permission was granted and its name.
 */
package app.ads;

import android.content.pm.PackageManager;

import c.b.b.d_2;

public class PermissionActivity extends d_2 {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grantResults, as when the request is cancelled, is skipped.
        if (requestCode == 52 && grantResults.length > 0) {
            onPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }
    public void onPermissionResult(boolean granted, String permission) {
    }
}
