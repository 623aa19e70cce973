// Stand-in for Google Play services' GooglePlayServicesUtil (not on Maven Central): availability is
// SUCCESS unless a test sets another code in `availability`.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    public static volatile int availability = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    /** Whether Google Play services are available: SUCCESS or an error code. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    /** Whether the user can fix the error: services missing (1), out of date (2), disabled (3) or invalid (9). */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    /** The dialog that tells the user of the error. */
    public static Dialog getErrorDialog(int errorCode, Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .create();
    }
}
