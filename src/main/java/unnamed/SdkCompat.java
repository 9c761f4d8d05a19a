/*
 * Reports whether the device runs Android S (API 31) or newer.
 */
package unnamed;

import android.os.Build;

public class SdkCompat {
    public static boolean isImmutableFlagRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
