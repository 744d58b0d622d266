package com.velrodor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.velrodor.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

/**
 * Class contain Utilities functions.
 */
public class Utils implements Constants {
    /**
     * Shared by the whole process and changed only through setCurrentfontsize. The default value
     * is 4.
     */
    private static float currentFontSize = 4f;
    /**
     * wt, ht, xdpi and ydpi stay 0 until GetDeviceType runs, so the dp and pixel conversions
     * depend on that call having happened first.
     */
    public static int wt = 0;
    public static int ht = 0;
    private static float xdpi = 0;
    private static float ydpi = 0;
    public static int deviceType = 0;

    /**
     * Show Platform Message Box
     *
     * @param mActivity context call this method
     * @param listener  if null, the button has no click listener
     * @param AppLang   application Language
     * @param res       localization resource
     * @param Title     message title
     * @param Message   Message
     */
    public static void messageBox(Context mActivity, final Context listener, int AppLang, Resources res, String Title, String Message) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(mActivity);
        if (Message != null)
            alertbox.setMessage(Message);
        if (Title != null)
            alertbox.setTitle(Title);
        String Button;
        // Only AppLang 1 selects button_ok. Every other value gets the English label.
        if (AppLang == 1)
            Button = mActivity.getResources().getString(R.string.button_ok);
        else
            Button = mActivity.getResources().getString(R.string.button_ok_eng);
        // The neutral button dismisses the dialog whether or not a listener is attached.
        if (listener == null)
            alertbox.setNeutralButton(Button, null);
        else alertbox.setNeutralButton(Button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }

                });
        alertbox.show();
    }

    /**
     * Utility to create a view id for the given view type and law number
     *
     * @param target    view type
     * @param lawNumber law number
     * @return view id, or null for an unknown view type or a missing law number
     */
    public static String createViewID(int target, String lawNumber) {
        // Codes 100 to 106 are recognised. 101 ignores lawNumber, and the others need a non-null
        // lawNumber. For example, createViewID(102, "5") gives "detailed_screen_layer5".
        if (target == 101) {
            return "base-book-type";
        } else if (target == 100) {
            if (lawNumber != null)
                return "hierarchy_layer" + lawNumber;
        } else if (target == 102) {
            if (lawNumber != null)
                return "detailed_screen_layer" + lawNumber;
        } else if (target == 103) {
            if (lawNumber != null)
                return "history_screen_layer" + lawNumber;
        } else if (target == 104) {
            if (lawNumber != null)
                return "law_search_result_list" + lawNumber;
        } else if (target == 105) {
            if (lawNumber != null)
                return "law_notes_editor_fragment" + lawNumber;
        } else if (target == 106) {
            if (lawNumber != null)
                return "law_notes_list_fragment" + lawNumber;
        }
        return null;
    }

    /**
     * Get Returns the current fontsize value.
     *
     * @return currentfontsize current fontsize value.
     */
    public static float getCurrentfontsize() {
        return currentFontSize;
    }

    /**
     * Get App Font Typeface
     *
     * @return Typeface
     */
    public static Typeface getAppFont(Context context) {
        AssetManager manager = context.getAssets();
        // A new Typeface is created from the asset on every call.
        return Typeface.createFromAsset(manager, "fonts/af_najed_0.ttf");
    }

    /**
     * Calculate the biggest inSampleSize value that is a power of 2 and
     * keep both height and width larger than the requested
     * height and width
     *
     * @param options   Option
     * @param reqWidth  Required Width
     * @param reqHeight Required Height
     * @return Sample size
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Halving first keeps the decoded size at or above the requested size. For example, an 800
        // high by 1000 wide image with a 200x200 request gives halves of 400x500. The loop doubles
        // to 2, then stops because 400/2 = 200 is not greater than 200. The decode is then
        // 400x500.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decode Bitmap Resource
     *
     * @param res       resource bundle
     * @param resId     resource id
     * @param reqWidth  required width
     * @param reqHeight required Height
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // This must be reset before the second decode, or that decode also returns no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Sets the current fontsize value.
     *
     * @param currentfontsize the current fontsize value to set.
     */
    public static void setCurrentfontsize(float currentfontsize) {
        Utils.currentFontSize = currentfontsize;
    }

    /**
     * Utility to create an ID for an Activity
     *
     * @param activityName activity name
     * @return return unique ID
     */
    public final static String createUniqueIDForActivity(String activityName) {
        // A random UUID string starts with 8 hex digits, so the 7-character suffix is 28 random
        // bits. For example, "Main" gives something like "Main3f2a9c1". Collisions are unlikely
        // but possible.
        String randomString = UUID.randomUUID().toString().substring(0, 7);
        return activityName + randomString;
    }

    /**
     * Always reports the internet connection as on.
     *
     * @param mActivity The activity.
     * @return always true
     */
    public final static boolean isInternetOn(Activity mActivity) {
        return true;
    }

    /**
     * Generate Gradient background for the View
     *
     * @param view      view to get the background
     * @param intColors start and end colors of the gradient
     */
    public static void createGradientBackground(View view, int[] intColors) {
        // The gradient runs vertically from y 0 to 40 px. MIRROR reflects it, so taller views
        // alternate start-end-start every 40 px. intColors needs at least two entries, and extra
        // entries are ignored.
        Shader mShader = new LinearGradient(0, 0, 0, 40, intColors[0],
                intColors[1],
                Shader.TileMode.MIRROR);

        // All radii are zero, so the corners are square.
        float[] outerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

        ShapeDrawable mDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        mDrawable.getPaint().setShader(mShader);

        StateListDrawable answerShadow = new StateListDrawable();
        // An empty state set matches every state, so pressed or focused views show the same
        // gradient.
        answerShadow.addState(new int[]{}, mDrawable);
        view.setBackgroundDrawable(answerShadow);

    }

    /**
     * Copy inputSteam data into outputStream
     *
     * @param is inputStream
     * @param os outputStream
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        // Neither stream is closed or flushed here. The caller owns both, and gets any read or
        // write error.
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        for (; ; ) {
            // Read byte from input stream
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1)
                break;
            // Write byte from output stream
            os.write(bytes, 0, count);
        }
    }

    /**
     * Close the Application
     *
     * @param Message  Message to be shown
     * @param mContext activity finished when the button is pressed
     */
    public static void closeApp(String Message, final Activity mContext) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext);
        alertbox.setMessage(Message);
        // Unlike messageBox, this label is not localized. Pressing it finishes only the given
        // activity.
        alertbox.setNeutralButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        mContext.finish();
                    }

                });
        alertbox.show();
    }

    /**
     * Known Device
     *
     * @param activity
     * @return 0 for an unknown screen size, otherwise the device type code
     */
    public static int GetDeviceType(Activity activity) {
        // This records the size and dpi into the static fields even when the size is unknown. Only
        // exact portrait pixel sizes match, so landscape 800x480 counts as unknown. 540x960 and
        // 720x1280 share type 5.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        ht = displaymetrics.heightPixels;
        wt = displaymetrics.widthPixels;
        xdpi = displaymetrics.xdpi;
        ydpi = displaymetrics.ydpi;
        // Known device
        if ((wt == 480) && (ht == 800)) {
            deviceType = 2;
        } else if ((wt == 320) && (ht == 480)) {
            deviceType = 4;
        } else if ((wt == 240) && (ht == 320)) {
            deviceType = 3;
        } else if ((wt == 480) && (ht == 900)) {
            deviceType = 1;
        } else if ((wt == 540) && (ht == 960)) {
            deviceType = 5;
        } else if ((wt == 720) && (ht == 1280)) {
            deviceType = 5;
        } else {
            // Unknown device: deviceType keeps its previous value
            return 0;
        }
        return deviceType;
    }

    /**
     * Converts dp to pixels with the physical x dpi, rounded up. For example, xdpi 240 and d 10
     * give 15 px, and any fraction becomes a whole extra pixel.
     */
    public static int getPixelFromXDpi(int d) {
        return (int) Math.ceil(xdpi * d / 160);
    }

    /**
     * Same as the x version but uses ydpi.
     */
    public static int getPixelFromYDpi(int d) {
        return (int) Math.ceil(ydpi * d / 160);
    }

    /**
     * Inverse of getPixelFromXDpi. For example, p 15 at xdpi 240 gives 10. While xdpi is still 0,
     * a positive p gives Integer.MAX_VALUE and 0 gives 0.
     */
    public static int getDpiFromXPixel(int p) {
        return (int) Math.ceil(p * 160f / xdpi);
    }

    /**
     * Same as the x version but uses ydpi.
     */
    public static int getDpiFromYPixel(int p) {
        return (int) Math.ceil(p * 160f / ydpi);
    }

    public static String formatDate(Date d) {
        return "";
    }

    /**
     * Show application toast message
     *
     * @param mActivity return activity context
     * @param MessageID return id message
     */
    public static void echo(Context mActivity, int MessageID) {
        // The string is looked up through the given context, so it follows that context's locale.
        Resources resource = mActivity.getResources();
        Toast toast = Toast.makeText(mActivity, resource.getString(MessageID),
                Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Get Book image Resource
     *
     * @param tagSelected book tag
     * @return return book image resource
     */
    public static int getImgResource(int tagSelected) {
        // Tags 1 to 38 map to book_1 through book_38. Any other tag returns 0, which is not a
        // resource id.
        int Img = 0;

        switch (tagSelected) {
            case 1:
                Img = R.drawable.book_1;
                break;
            case 2:
                Img = R.drawable.book_2;
                break;
            case 3:
                Img = R.drawable.book_3;
                break;
            case 4:
                Img = R.drawable.book_4;
                break;
            case 5:
                Img = R.drawable.book_5;
                break;
            case 6:
                Img = R.drawable.book_6;
                break;
            case 7:
                Img = R.drawable.book_7;
                break;
            case 8:
                Img = R.drawable.book_8;
                break;
            case 9:
                Img = R.drawable.book_9;
                break;
            case 10:
                Img = R.drawable.book_10;
                break;
            case 11:
                Img = R.drawable.book_11;
                break;
            case 12:
                Img = R.drawable.book_12;
                break;
            case 13:
                Img = R.drawable.book_13;
                break;
            case 14:
                Img = R.drawable.book_14;
                break;
            case 15:
                Img = R.drawable.book_15;
                break;
            case 16:
                Img = R.drawable.book_16;
                break;
            case 17:
                Img = R.drawable.book_17;
                break;
            case 18:
                Img = R.drawable.book_18;
                break;
            case 19:
                Img = R.drawable.book_19;
                break;
            case 20:
                Img = R.drawable.book_20;
                break;
            case 21:
                Img = R.drawable.book_21;
                break;
            case 22:
                Img = R.drawable.book_22;
                break;
            case 23:
                Img = R.drawable.book_23;
                break;
            case 24:
                Img = R.drawable.book_24;
                break;
            case 25:
                Img = R.drawable.book_25;
                break;
            case 26:
                Img = R.drawable.book_26;
                break;
            case 27:
                Img = R.drawable.book_27;
                break;
            case 28:
                Img = R.drawable.book_28;
                break;
            case 29:
                Img = R.drawable.book_29;
                break;
            case 30:
                Img = R.drawable.book_30;
                break;
            case 31:
                Img = R.drawable.book_31;
                break;
            case 32:
                Img = R.drawable.book_32;
                break;
            case 33:
                Img = R.drawable.book_33;
                break;
            case 34:
                Img = R.drawable.book_34;
                break;
            case 35:
                Img = R.drawable.book_35;
                break;
            case 36:
                Img = R.drawable.book_36;
                break;
            case 37:
                Img = R.drawable.book_37;
                break;
            case 38:
                Img = R.drawable.book_38;
                break;

        }

        return Img;
    }
}
