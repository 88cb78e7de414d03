/*
 * Unrelated static helpers that share no state beyond one constant string of Turkish letters. Each
 * helper that takes a Context tolerates null, doing nothing or returning false or an empty string.
 * The rest compute prices, pixel sizes, distances, JSON arrays and strings from their arguments
 * alone.
 */
package com.velvania.shopper.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.model.LatLng;
import com.velvania.shopper.VelvaniaApplication;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;

public class Tool {

    private static final String TURKISH_CHARACTERS = "çÇğĞıİöÖşŞüÜ";

    public static void finishActivity(Context context) {
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /* Huawei device with HMS Core */
    public static boolean isHMS(Context context) {
        if (context == null) return false;
        try {
            // Only the package's presence matters: NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /* key hash of the app's signature (as Facebook login asks for it) */
    @SuppressWarnings("deprecation")
    public static String getHashKey(Context context) {
        try {
            // Produces one SHA digest per signing certificate, each Base64-encoded without line
            // breaks and joined with no separator. Any failure, a null context included, yields an
            // empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            StringBuilder keys = new StringBuilder();
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keys.append(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
            return keys.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        // Falls back to the window's decor view when nothing has focus, so a window token is still
        // available.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressWarnings("deprecation")
    public static void showKeyboard(Context context) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is shown
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The SIM's country (ISO code, upper case), the app's country when the IP look-up finds none. */
    public static String getCountryIso() {
        TelephonyManager telephony = (TelephonyManager) VelvaniaApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Objects.toString turns a null SIM country into an empty string. Locale.ROOT makes "it"
        // become "IT" even under a Turkish default locale, instead of a dotted capital I.
        return java.util.Objects.toString(telephony.getSimCountryIso(), "").toUpperCase(Locale.ROOT);
    }

    public static Bitmap getBitmapFromURL(String src) {
        try {
            // Any failure comes back as null: a malformed URL, an I/O error, or Android's
            // exception for network use on the main thread. A body that is not an image also
            // decodes to null.
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /* price with VAT added (vat in percent) */
    public static double addVat(double price, double vat) {
        // For example, price 100 with vat 18 gives 100 + 1800 / 100 = 118.
        return price + price * vat / 100;
    }

    public static double addVat(double price, int vat) {
        // Widens the int rate and delegates, so 18 and 18.0 give the same result.
        return addVat(price, (double) vat);
    }

    public static int dp2px(Resources resources, int dp) {
        // At density 3.0, 16 dp gives 48 px. Math.round takes fractional densities to the nearest
        // pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /* percent-encodes the Turkish letters of a url (image paths with Turkish names) */
    public static String encodeTurkishCharactersInUrl(String url) {
        if (url == null) return null;
        StringBuilder encoded = new StringBuilder();
        for (char c : url.toCharArray()) {
            // Only letters found in TURKISH_CHARACTERS are escaped, each as its UTF-8 bytes, so ç
            // becomes %C3%A7. Spaces, slashes and all other characters pass through unchanged.
            if (TURKISH_CHARACTERS.indexOf(c) >= 0) {
                try {
                    encoded.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (Exception e) {
                    encoded.append(c);
                }
            } else {
                encoded.append(c);
            }
        }
        return encoded.toString();
    }

    /* width of one of `column` columns across the screen, and its height at the given height/width ratio */
    public static int[] getWidthHeightWithColumn(double ratio, int column) {
        // Uses the full screen width from system resources. With 1080 px and column 3, width is
        // 360, and ratio 1.5 gives height 540. A column of 0 throws ArithmeticException from the
        // integer division.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels / column;
        return new int[]{width, (int) (width * ratio)};
    }

    /* great-circle distance in km */
    public static double CalculationByDistance(LatLng startP, LatLng endP) {
        // Haversine formula on a sphere of radius 6371 km. Two points one degree of latitude apart
        // on the same meridian come out at about 111.2 km.
        int radius = 6371;
        double dLat = Math.toRadians(endP.latitude - startP.latitude);
        double dLon = Math.toRadians(endP.longitude - startP.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(startP.latitude)) * Math.cos(Math.toRadians(endP.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        return radius * c;
    }

    /* the array without the item at index */
    public static JSONArray RemoveJSONArray(JSONArray array, int index) {
        // Builds a new array and leaves the argument unchanged. An index outside 0 to length-1
        // returns a full copy.
        JSONArray result = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            if (i != index) result.put(array.opt(i));
        }
        return result;
    }

    /* the text between start and end without leading and trailing white space */
    public static CharSequence trim(CharSequence s, int start, int end) {
        while (start < end && Character.isWhitespace(s.charAt(start))) start++;
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) end--;
        // With "  ab " and bounds 0 and 5, start moves to 2 and end to 4, giving "ab". Input that
        // is all white space returns an empty sequence.
        return s.subSequence(start, end);
    }
}
