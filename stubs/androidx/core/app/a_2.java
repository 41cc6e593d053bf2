// Stand-in for AndroidX core's permission request, under the name the code calls; it asks the
// Android API, which answers to the activity's onRequestPermissionsResult.
package androidx.core.app;

import android.app.Activity;

public class a_2 {

    public static void m(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
