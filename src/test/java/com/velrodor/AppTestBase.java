package com.velrodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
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

    protected void click(View view) {
        view.performClick();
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
