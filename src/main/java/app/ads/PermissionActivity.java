package app.ads;

import c.b.b.d_2;

/**
 * Base activity; subclasses override onPermissionResult to react to a single permission answer.
 */
public class PermissionActivity extends d_2 {

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 52 is forwarded. An empty result array is ignored, and only the first
        // permission of a batch is reported.
        if (i == 52 && iArr.length > 0) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other value reports
            // false.
            onPermissionResult(iArr[0] == 0, strArr[0]);
        }
    }
    public void onPermissionResult(boolean granted, String permission) {
    }
}
