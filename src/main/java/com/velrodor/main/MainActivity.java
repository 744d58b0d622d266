package com.velrodor.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.velrodor.R;
import com.velrodor.utils.Constants;

/**
 * The start: shows one of the five screens at a time, chosen from the bar of buttons below it.
 * It starts in Arabic (language 1); the action bar's menu switches between Arabic and English.
 */
public class MainActivity extends ActionBarActivity implements Constants {

    private static final int[] TABS = {R.id.tabHome, R.id.tabBookmark, R.id.tabNotes,
            R.id.tabSearch, R.id.tabFeedback};
    private static final int[] SCREENS = {R.layout.activity_book_listing, R.layout.activity_book_mark,
            R.layout.activity_notes, R.layout.activity_search, R.layout.activity_feedback};
    /**
     * Each tab's label, in Arabic then in English: the titles the screens show.
     */
    private static final int[][] TITLES = {{R.string.app_name_ar, R.string.app_name},
            {R.string.Tab_bokkmark, R.string.Tab_bokkmark_en},
            {R.string.notes_screen_title, R.string.notes_screen_title_en},
            {R.string.title_search_ar, R.string.title_search},
            {R.string.feedback_dialog_title, R.string.feedback_dialog_title_en}};

    private int language = 1;
    private int shownTab = -1;
    private ScreenBaseFragment screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            final int tab = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        showTab(0);
    }

    /**
     * Shows the tab's screen; the tab already shown goes back to its own top.
     */
    private void showTab(int tab) {
        if (tab == shownTab) {
            screen.gotoHomeView(null);
            return;
        }
        shownTab = tab;
        loadScreen();
    }

    private void loadScreen() {
        FrameLayout container = (FrameLayout) findViewById(R.id.screenContainer);
        container.removeAllViews();
        screen = (ScreenBaseFragment) LayoutInflater.from(this).inflate(SCREENS[shownTab], container, false);
        container.addView(screen);
        screen.loadAll(screen, language);
        for (int i = 0; i < TABS.length; i++) {
            ((Button) findViewById(TABS[i])).setText(TITLES[i][language - 1]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            language = (language == 1) ? 2 : 1;
            loadScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
