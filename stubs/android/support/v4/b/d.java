// Stand-in for the support library's ContextCompat and ActivityCompat under a short name:
// runtime permissions through the framework.
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

public class d {

    /** Checks a permission: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Requests permissions, answered in the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
