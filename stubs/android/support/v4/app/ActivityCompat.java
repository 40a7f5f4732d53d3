// Stand-in for the support library's ActivityCompat, whose runtime permission calls r7 lacks:
// it takes the place of r7's older class of that name, whose members the app doesn't call, and
// hands on to the framework.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {

    /** Checks a permission: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Requests permissions, answered in the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
