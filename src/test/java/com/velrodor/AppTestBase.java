package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrodor.main.ScreenBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as the launcher does and runs its screens' tasks and draws until it settles.
 */
public abstract class AppTestBase {

    protected PausedExecutorService executor;
    protected Activity activity;

    @Before
    public void overrideAsyncTasks() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void forgetPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Starts the manifest's launcher activity.
     */
    protected Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        return activity;
    }

    /**
     * Draws frames and runs the background tasks until none is left.
     */
    protected void settle() {
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = executor.runAll() > 0 ? 0 : quiet + 1;
        }
    }

    /**
     * Picasso loads the book covers on its own threads: waits until the shown ones are in.
     */
    protected void waitForPicasso() throws InterruptedException {
        ListView books = (ListView) activity.findViewById(R.id.lawBooksListingID);
        for (int tries = 0; tries < 250; tries++) {
            boolean loaded = books.getChildCount() > 0;
            for (int i = 0; i < books.getChildCount(); i++) {
                loaded &= ((ImageButton) books.getChildAt(i).findViewById(R.id.bookImgId)).getDrawable() != null;
            }
            if (loaded) {
                return;
            }
            Thread.sleep(20);
            settle();
        }
    }

    /** The cover of a book on the home screen. */
    protected ImageButton cover(int position) {
        ListView books = (ListView) activity.findViewById(R.id.lawBooksListingID);
        return (ImageButton) books.getChildAt(position).findViewById(R.id.bookImgId);
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    protected void click(int tab) {
        click(activity.findViewById(tab));
    }

    /**
     * The screen on top: the last screen stacked on the shown one, and so on.
     */
    protected ScreenBaseFragment top() {
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.screenContainer)).getChildAt(0);
        while (screen.getChildAt(screen.getChildCount() - 1) instanceof ScreenBaseFragment) {
            screen = (ViewGroup) screen.getChildAt(screen.getChildCount() - 1);
        }
        return (ScreenBaseFragment) screen;
    }

    protected String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    protected ListView list(int id) {
        return (ListView) top().findViewById(id);
    }

    /** Taps a row of a list on the top screen. */
    protected void tapRow(int listId, int position) {
        ListView list = list(listId);
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    /** Scrolls the list down and taps the delete toggle: each shown row's delete button shows. */
    protected void assertDeleteToggleReachesScrolledRows(int listId) {
        list(listId).setSelection(12);
        settle();
        click(top().findViewById(R.id.deleteButtonToggleButton));
        assertTrue(list(listId).getFirstVisiblePosition() > 0);
        for (int i = 0; i < list(listId).getChildCount(); i++) {
            assertEquals(View.VISIBLE, ((ViewGroup) list(listId).getChildAt(i)).getChildAt(1).getVisibility());
        }
    }

    protected String rowText(int listId, int position, int id) {
        return ((TextView) list(listId).getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Whether the image shows the drawable: their corner pixels are alike. */
    protected void assertImage(int drawable, ImageView view) {
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0),
                ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }

    /** The message of the dialog shown last. */
    protected String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The html that a web view loaded last. */
    protected String html(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** The html of the text the top screen shows: its web view added last to rlWebView. */
    protected String shownText() {
        ViewGroup webViews = (ViewGroup) top().findViewById(R.id.rlWebView);
        return html((WebView) webViews.getChildAt(webViews.getChildCount() - 1));
    }

    protected void switchLanguage() {
        shadowOf(activity).clickMenuItem(R.id.action_language);
        settle();
    }

    protected void screenshot(String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File("target", name));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
