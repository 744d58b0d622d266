/*
 * Shows the history text of one law as right-to-left HTML inside a custom web view, with a header
 * made of a title image, title text and a back button. The host must call loadAll with the law id
 * and title before the first draw. The first onDraw fills the header (when mFragment is set) and
 * starts LoadWebData. That task reads the history records for law_id on a background thread and
 * stores a description through setDescription. Its onPostExecute then calls loadWebView, which
 * builds the page in loadHTMLData and adds the web view to the layout, while isCustomInvalidation
 * keeps this setup to a single run.
 */
package com.velrodor.main.home.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.db.LawDetailsDataSource;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.model.LawDetailsBean;
import com.velrodor.utils.Constants;
import com.velrodor.utils.CustomWebView;
import com.velrodor.utils.Utils;

import java.util.List;

public class HistoryFragment extends ScreenBaseFragment implements Constants {
    /**
     * Starts empty, so loadHTMLData renders a bare page until LoadWebData stores text.
     */
    private String description = "";
    private String law_id;
    private String lawTitle;
    /**
     * Stays true until onDraw has run its one-time setup; the early return on a null law_id leaves
     * it true, so the next draw tries again.
     */
    private boolean isCustomInvalidation = true;

    private CustomWebView customWebView;
    /**
     * Context kept from whichever constructor ran, used for resources, the web view and the data
     * source.
     */
    private Context thisClass;

    public HistoryFragment(Context context) {
        super(context);
        thisClass = context;
    }

    public HistoryFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        thisClass = context;
    }

    public HistoryFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thisClass = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This method will be called when this view changed in size. It will not be
     * called if the size is not changed even if the layout appeared again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only when language is 2, the logo and title trade places. Example: title at x 20 and
        // logo at x 300, 50 wide, gives logo at 20 and title at 350.
        if (language == 2) {
            RelativeLayout rl = (RelativeLayout) mFragment.findViewById(R.id.historyBarTextLogoId);
            TextView txtView = (TextView) rl.findViewById(R.id.bookName);
            float x = 0;
            float x1 = 0;
            if (txtView != null) {
                x = txtView.getX();

                ImageView imgView = (ImageView) rl.findViewById(R.id.logoimgview);
                if (imgView != null) {
                    x1 = imgView.getX();

                    // Swap the logo and the title positions
                    imgView.setX(x);
                    txtView.setX(imgView.getWidth() + x1);
                    Log.v("test", "Trace " + x + " ;" + x1 + " ;" + imgView.getWidth() + "; Total");
                }
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isCustomInvalidation) {
            if (mFragment != null) {

                if (language == 2) {
                    ImageButton imgButton = (ImageButton) mFragment.findViewById(R.id.backButton);
                    if (imgButton != null) {
                        imgButton.setImageResource(R.drawable.back1_eng);
                    }
                }

                ImageView imageTitleView = (ImageView) mFragment.findViewById(R.id.imageBookText);

                // Returning here skips the task start and the flag reset, so setup is retried once
                // loadAll has supplied an id.
                if (law_id == null)
                    return;

                // The second dot-separated part picks the image. Example: "3.12.5" gives "1.12",
                // so 12 is parsed; "7" has no dot, leaves "1.", and parsing "" throws into the
                // catch below.
                String[] split = law_id.split("\\.");
                String id = "1.";
                if (split != null && split.length > 1) {
                    id = "1." + split[1];
                }

                // The number after "1." picks the title image, as on the hierarchy screen. Any
                // failure while resolving it leaves the image as it was.
                try {
                    int bookId = Utils.getImgResource(Integer.parseInt(id.substring(2)));
                    Resources res = thisClass.getResources();
                    imageTitleView.setImageDrawable(res.getDrawable(bookId));
                } catch (Exception e) {
                }
                ImageButton backButton = (ImageButton) mFragment.findViewById(R.id.backButton);
                // Back closes this screen through removeThis.
                backButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        removeThis();

                    }
                });

                TextView tv = (TextView) mFragment.findViewById(R.id.bookName);

                tv.setText(lawTitle);
            }

            // Starts even when mFragment is null, but only once, because the flag is cleared right
            // after.
            LoadWebData task = new LoadWebData();
            task.execute("");
            isCustomInvalidation = false;
        }
    }

    private void loadWebView() {
        // Builds a new web view on each call; it is called from LoadWebData.onPostExecute, on the
        // UI thread.
        customWebView = new CustomWebView(thisClass);

        customWebView.onloadFinished(webLoadFinished);
        // Content is loaded before the view is attached; if rlWebView is not found, the view is
        // never added.
        loadHTMLData();
        customWebView.setBackgroundColor(Color.TRANSPARENT);
        customWebView.setOnLongClickListener(webListner);
        RelativeLayout rl = (RelativeLayout) mFragment.findViewById(R.id.rlWebView);
        if (rl != null) {
            rl.addView(customWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            rl.invalidate();
        }

    }


    /**
     * Must run before the first draw so onDraw has the id and title; language is passed to the
     * base class.
     */
    public void loadAll(View root, int language, String lawId, String lawTitle) {
        super.loadAll(root, language);
        this.law_id = lawId;
        this.lawTitle = lawTitle;
    }


    /**
     * A long press sends a shift key-down to the web view and returns false, so the long click is
     * not consumed.
     */
    OnLongClickListener webListner = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            emulateShiftHeld(customWebView);
            return false;
        }
    };

    private CustomWebView.LoadFinished webLoadFinished = new CustomWebView.LoadFinished() {

        @Override
        public void loadFinished(String url) {

        }
    };

    /**
     * With an empty description the page is only the styled skeleton with an open right-aligned
     * paragraph; otherwise the text sits in an RTL paragraph sized by Utils.getCurrentfontsize.
     */
    private void loadHTMLData() {

        if (customWebView != null) {
            String htmlDetailedText = "<html><head>"
                    + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>"
                    + "<style>"
                    + "body{"
                    + "background-color:transparent;"
                    + "font-family : 'myfont';"
                    + "} @font-face{font-family: 'myfont'; src: url('file:///android_asset/fonts/af_najed.ttf');}" +

                    "</style>"
                    + "</head>" + "<body>"
                    + "<P ALIGN=Right>"

                    + "</body></html>";

            if (!description.equals("")) {
                // CRLF is replaced before LF so a Windows line end becomes a single break:
                // "a\r\nb" gives "a<br/>b", not a stray carriage return.
                description = description.replace("\r\n", "<br/>");
                description = description.replace("\n", "<br/>");

                htmlDetailedText = "<html><head>"
                        + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>"
                        + "<style>"
                        + "body{"
                        + "background-color:'transparent';"
                        + "font-family : 'myfont';"
                        + "} @font-face{font-family: 'myfont'; src: url('file:///android_asset/fonts/af_najed.ttf');}" +

                        "</style>"
                        + "</head>" + "<body>"
                        + "<P ALIGN=Right dir=\"RTL\">"
                        + "<font size ='" + Integer.toString((int) Utils.getCurrentfontsize()) + "'>" + description + "</font><br>"

                        + "</p></body></html>";
            }
            // No base URL or history URL is given; the font is referenced by its own asset file
            // URL inside the style block.
            customWebView.loadDataWithBaseURL(null, htmlDetailedText, "text/html", "utf-8", null);
        }
    }

    public void setDescription(String description) {
        this.description = description;

    }

    /**
     * Dispatches a synthetic left-shift key-down to the view; any exception is ignored.
     */
    private void emulateShiftHeld(WebView view) {
        try {
            KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            shiftPressEvent.dispatch(view);
        } catch (Exception e) {
        }
    }

    /**
     * The query runs in doInBackground; onPostExecute runs on the UI thread, where the web view is
     * built.
     */
    public class LoadWebData extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            LawDetailsDataSource src = new LawDetailsDataSource(thisClass, language);

            // Each record overwrites the description, so only the last record's text is shown; an
            // empty list leaves the previous value in place.
            List<LawDetailsBean> lawDetailsList = src.getLawHistory(law_id);
            LawDetailsBean bean;

            for (int i = 0; i < lawDetailsList.size(); i++) {
                bean = lawDetailsList.get(i);
                setDescription(bean.getDescription());
            }


            return null;

        }

        @Override
        protected void onPreExecute() {
            // IT WILL BE CALLED AT THE BEGINNING
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // IT WILL BE CALLED AT THE END AFTER COMPLETING
            // doInBackground() METHOD

            loadWebView();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }

}
