package de.quavarix.receiver.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import de.quavarix.receiver.R;

import org.joda.time.DateTime;

import androidx.core.content.PermissionChecker;
import androidx.core.app.ActivityCompat;

/**
 * Utility methods shared by activities: orientation locking, permission checks, dialogs, interval
 * formatting and tag time correction.
 */
public class AndroidUtils {
    /**
     * -10 marks "no orientation saved". lockOrientation only acts while it holds -10, and
     * unlockOrientation resets it to -10, so calls pair up across all activities.
     */
    private static int prevOrientation = -10;

    /**
     * Calculate the ratio between the time elapsed on the device and the time elapsed on the tag
     * since the measuring slot start time.
     *
     * @param measuringSlotStartTime current measuring slot start time.
     * @param tagDateTime            date time of currently selected tag.
     * @param deviceDateTime         current time from Device.
     * @return the correction factor, or 1.0 if the tag time is invalid or the factor is implausible
     */
    public static double calculateCorrectionFactor(DateTime measuringSlotStartTime,
                                                   DateTime tagDateTime, DateTime deviceDateTime) {
        // Stays 1.0 when the tag time is missing or unset, so the data is left unscaled.
        double correctFactor = 1.0;
        if (isValidTagTime(tagDateTime)) {
            long timeElapsedForExternalNFC = deviceDateTime.getMillis() - measuringSlotStartTime.getMillis();
            long timeElapsedForTagNFC = tagDateTime.getMillis() - measuringSlotStartTime.getMillis();
            // Example: with 3,600,000 ms elapsed on the device and 3,000,000 ms on the tag, the
            // factor is 1.2. If the tag time equals the slot start, the result is Infinity or NaN,
            // and the check below then returns 1.0.
            correctFactor = (double) timeElapsedForExternalNFC / timeElapsedForTagNFC;
        }
        String correctionMessage = "Apply the correction of " + correctFactor + " for startDateTime:" + measuringSlotStartTime +
                ", tagDateTime:" + tagDateTime + ", deviceDateTime:" + deviceDateTime;
        // Only factors strictly between -0.5 and 2.5 pass. NaN fails the comparison and falls
        // through to 1.0.
        if (Math.abs(correctFactor - 1.0) < 1.5) {
            return correctFactor;
        } else {
            // implausible factor, fall back to 1 to leave the data unchanged
            return 1.0;
        }
    }

    /**
     * Format the log interval given in seconds as hours, minutes or seconds.
     */
    public static String calculateLogInterval(int loggingInterval) {
        String logInterval;

        // Whole hours win first. For example, 7200 gives "2h", and 0 also gives "0h".
        if (loggingInterval % 3600 == 0) {
            logInterval = String.valueOf(loggingInterval / 3600) + "h";
        } else {
            logInterval = getLogIntervalInMinutesOrSeconds(loggingInterval);
        }
        return logInterval;
    }

    /**
     * Check if location permission is granted or not and request for permission if not granted.
     *
     * @param activity Activity
     */
    public static void checkLocationPermission(Activity activity) {
        // Asks for both location permissions together whenever either one is missing; 1 is the
        // request code.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Check for storage permission.
     *
     * @param activity Activity.
     * @return if permission is not granted.
     */
    public static boolean checkStoragePermission(Activity activity) {
        // Returns true when a storage permission is missing, so true means "not granted".
        return (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                || ((PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Create AlertDialog
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message, boolean cancelable,
                                                DialogInterface.OnClickListener positiveButtonListener,
                                                DialogInterface.OnClickListener negativeButtonListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(context.getString(R.string.ok), positiveButtonListener)
                .setNegativeButton(context.getString(R.string.cancel), negativeButtonListener).create();
    }

    /**
     * Create AlertDialog with ok button only with title and message
     *
     * @param context Activity Context.
     * @param title   Title Message
     * @param message Message
     * @return Create Warning dialog.
     */
    public static AlertDialog createWarningDialogWithTitleAndMessage(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).create();
    }

    /**
     * Helper method to release memory allocation.
     */
    public static void doCleanUp(View layout) {
        // Any failure while unbinding is swallowed, and garbage collection is still requested
        // either way.
        try {
            unbindDrawables(layout);
            System.gc();
        } catch (Throwable ex) {
            ex.getMessage();
            System.gc();
        }
    }

    /**
     * @param context any android context to access ContentResolver
     * @return a unique android id
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns log interval converted into minutes or seconds
     */
    public static String getLogIntervalInMinutesOrSeconds(int loggingInterval) {
        String unit = "s";
        // Whole minutes become "m", others stay in seconds. For example, 120 gives "2m" and 90
        // gives "90s".
        if (loggingInterval % 60 == 0) {
            unit = "m";
            loggingInterval = loggingInterval / 60;
        }
        return loggingInterval + unit;
    }

    /**
     * Returns the formatted time from measurementDurationInMillis to the end of logging, or null
     * once that end is already reached.
     */
    public static String getRemainingLoggingTime(DateTime loggingStartDateTime, int numberOfEntries, int loggingInterval, long measurementDurationInMillis) {

        // End of logging in epoch milliseconds. For example, 100 entries at 60 s give the start
        // plus 6,000,000 ms.
        long temp = (numberOfEntries * loggingInterval * 1000L) + loggingStartDateTime.getMillis();

        if (temp < measurementDurationInMillis) {
            return null;
        }

        return TimeUtils.millisToLongDHMS(temp - measurementDurationInMillis);
    }

    /**
     * @param context context to access ConnectivityManager service
     * @return true if device is connected to a Wifi or Mobile network
     */
    public static boolean isConnectedToInternet(Context context) {
        boolean wifi = false;
        boolean mobile = false;

        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts only WIFI or MOBILE networks that are connected; other types are ignored.
        NetworkInfo[] networkInfoArray = conManager.getAllNetworkInfo();

        for (NetworkInfo info : networkInfoArray) {
            if (info.getTypeName().equalsIgnoreCase(Constants.WIFI) && info.isConnected()) {
                wifi = true;
            }

            if (info.getTypeName().equalsIgnoreCase(Constants.MOBILE) && info.isConnected()) {
                mobile = true;
            }
        }
        return wifi || mobile;
    }

    /**
     * @param context Context for LocationManager
     * @return true if any method of Location determinator is enabled otherwise false
     */
    public static boolean isGPSEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isValidTagTime(DateTime tagDateTime) {
        // Null or near-epoch tag times count as invalid, so calculateCorrectionFactor leaves its
        // factor at 1.0.
        return tagDateTime != null && tagDateTime.getMillis() >= 1000000L;  // times this close to the epoch are treated as unset
    }

    /**
     * Lock orientation.
     *
     * @param activity current Activity.
     */
    public static void lockOrientation(final Activity activity) {
        // Skips if an orientation is already saved, so a second lock cannot overwrite the value
        // that unlock restores.
        if (activity != null && AndroidUtils.prevOrientation == -10) {
            Logger.d("Android Utils", "Unlocking orientation");

            try {
                // Saved before the lock is applied; unlockOrientation restores it.
                AndroidUtils.prevOrientation = activity.getRequestedOrientation();
                final WindowManager mgr = (WindowManager) activity
                        .getSystemService(Context.WINDOW_SERVICE);
                if (mgr != null && mgr.getDefaultDisplay() != null) {
                    final int rot = mgr.getDefaultDisplay().getRotation();
                    final int orientation = activity.getResources().getConfiguration().orientation;

                    // Maps the current rotation and configuration to a fixed requested
                    // orientation, so the screen stays as it is shown now.
                    if (rot == Surface.ROTATION_270) {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                    } else if (rot == Surface.ROTATION_90) {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    } else if (rot == Surface.ROTATION_0) {
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } else {
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        }
                    }
                }
            } catch (final Exception e) {
                Logger.e(AndroidUtils.class.getSimpleName(), e);
            }
        }
    }

    /**
     * Helper method to unbind all drawables binded to view. cleanup any reference to drawable and
     * view.
     *
     * @param view root view whose drawables and children are released
     */
    private static void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                unbindDrawables(viewGroup.getChildAt(i));
            }

            // AdapterView does not support removeAllViews, so its children are only unbound.
            if (!(view instanceof AdapterView)) {
                viewGroup.removeAllViews();
            }
        }
    }

    /**
     * Unlock the orientation on activity bases.
     *
     * @param activity for which orientation needs to be unlock.
     */
    public static void unlockOrientation(final Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            // Restores only when a lock saved a value, then clears the marker so the next lock can
            // save again.
            if (AndroidUtils.prevOrientation != -10) {
                activity.setRequestedOrientation(AndroidUtils.prevOrientation);
                AndroidUtils.prevOrientation = -10;
            } else {
                Logger.d(AndroidUtils.class.getSimpleName(), "Already unlocked orientation");
            }
        } catch (final Exception e) {
            Logger.e(AndroidUtils.class.getSimpleName(), e);
        }
    }
}
