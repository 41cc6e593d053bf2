// Stand-in for AndroidX core's permission check, under the name the code calls; it asks the
// Android API.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class a_2 {

    /** PERMISSION_GRANTED when this process holds the permission, else PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
