// Stand-in for Google Play services' ErrorDialogFragment (not on Maven Central): a plain dialog fragment.
package com.google.android.gms.common;

@SuppressWarnings("deprecation")
public class ErrorDialogFragment extends android.app.DialogFragment {
}
