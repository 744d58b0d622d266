package com.velrodor.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrodor.utils.Constants;

/**
 * Base of every screen. Other screens are stacked on it full size with addView, and each screen
 * sets itself up on its first draw, so it draws even without a background.
 */
public class ScreenBaseFragment extends FrameLayout implements Constants {

    /**
     * The screen's root, on which other screens are stacked; set by loadAll.
     */
    protected ViewGroup mFragment;

    /**
     * 1 is Arabic, 2 is English.
     */
    protected int language = 1;

    public ScreenBaseFragment(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ScreenBaseFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ScreenBaseFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void loadAll(View root, int language) {
        this.mFragment = (ViewGroup) root;
        this.language = language;
    }

    /**
     * Removes the given screen stacked on this one; null does nothing.
     */
    public void gotoHomeView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            removeView(viewGroup);
        }
    }

    /**
     * Removes this screen from the screen it is stacked on.
     */
    public void removeThis() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
