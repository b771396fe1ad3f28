package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Static helpers of the SDK. The device id is kept in its own SharedPreferences file, apart from
 * the session, so a logout does not change it.
 * Also: HTTP body readers, validators, keyboard, permissions, phone formats, the login again when
 * the session has expired.
 */
public class Utility {
    private static final String PREF_DEVICE = "vnptpay_device";
    private static final String KEY_UUID = "UUID";

    private static SharedPreferences devicePref(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_DEVICE, Context.MODE_PRIVATE);
    }

    /**
     * Stores the given id (the device serial) as the device id, replacing any earlier one.
     */
    public static void saveUUID(Context context, String uuid) {
        devicePref(context).edit().putString(KEY_UUID, uuid).apply();
    }

    /**
     * Keeps the stored id; only when none is stored yet, a random UUID is generated and stored.
     */
    public static void saveUUID(Context context) {
        if (getUUID(context).isEmpty()) {
            saveUUID(context, UUID.randomUUID().toString());
        }
    }

    /**
     * Empty until one of the saveUUID forms has run.
     */
    public static String getUUID(Context context) {
        return devicePref(context).getString(KEY_UUID, "");
    }

    /**
     * The body as text, its lines joined without line breaks.
     */
    public static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        StringBuilder result = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } finally {
            inputStream.close();
        }
        return result.toString();
    }

    /**
     * The body as UTF-8 text, byte for byte (line breaks kept).
     */
    public static String convertInputStreamToStringNewVersion(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            inputStream.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * A number in the international form (84…) in the national form (0…).
     */
    public static String convertPhone(String phone) {
        if (phone != null && phone.startsWith("84")) {
            return "0" + phone.substring(2);
        }
        return phone;
    }

    /**
     * The national form in groups of digits: "0912345678" → "0912 345 678".
     */
    public static String converPhoneToFormat(String phone) {
        String number = convertPhone(phone);
        if (number == null || number.length() < 8) {
            return number;
        }
        int end = number.length();
        return number.substring(0, end - 6) + " " + number.substring(end - 6, end - 3) + " " + number.substring(end - 3);
    }

    /**
     * Arrival time "HH:mm" of a trip leaving at hour:minute and lasting duration minutes; the
     * departure text itself when the hour is unknown.
     */
    public static String getFromToTime(String departureTime, int hour, int minute, int duration) {
        if (hour < 0) {
            return departureTime;
        }
        int arrival = (hour * 60 + minute + duration) % (24 * 60);
        return String.format("%02d:%02d", arrival / 60, arrival % 60);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Letters (Vietnamese ones included) and spaces.
     */
    public static boolean isAllowedFullname(char c) {
        return Character.isLetter(c) || c == ' ';
    }

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Holds at least one letter and one digit.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    /**
     * True while the activity can still show a dialog.
     */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The device has a fingerprint sensor with an enrolled finger, the permission, and a secure
     * lock screen.
     */
    public static boolean isFingerPrintSupport(Activity activity, KeyguardManager keyguardManager, FingerprintUiHelper helper) {
        return helper != null && keyguardManager != null && keyguardManager.isKeyguardSecure()
                && checkPermissions(activity, android.Manifest.permission.USE_FINGERPRINT)
                && helper.isFingerprintAuthAvailable();
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Camera intent that writes the picture into the given file.
     */
    public static Intent createTakePictureIntent(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, VnptPaySdkManager.fileProvider, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Draws the screen under the status bar.
     */
    public static void setFullScreenActivityMode(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Sizes a list placed in a scroll view to the height of all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * The session has expired (codes 111, 112) or is used on another device (900): the user is
     * told so, logged out and sent to the login screen.
     */
    public static void retryTimeOut(Activity activity, String errorCode) {
        String message = Constants.ERRORS_WALLET.get(errorCode);
        retryLogin(activity, message != null ? message : "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
    }

    /**
     * Shows the message, then marks the session logged out and opens the login screen.
     */
    public static void retryLogin(final Activity activity, String message) {
        if (!isValid(activity)) {
            return;
        }
        SessionManager.getInstance(activity).setLogin(false);
        new AlertDialog.Builder(activity)
                .setTitle("Thông báo")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Đăng nhập", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, WelcomeActivity.class);
                        intent.putExtra("sessionTimeOut", true);
                        intent.putExtra("loginForView", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .show();
    }
}
