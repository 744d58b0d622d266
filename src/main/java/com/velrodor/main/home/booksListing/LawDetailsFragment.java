/*
 * Shows the clauses of one law one at a time inside a custom view: loadData stores the law id, the
 * title and the id to open, and the first onDraw wires the header buttons and starts LoadData.
 * LoadData reads the law's entries from LawDetailsDataSource off the UI thread and finds the
 * selected entry's index in itemCount. Back on the UI thread it sets the title image, book name,
 * clause title and list buttons before rendering. Each entry is rendered in one of two ways: its
 * description as a right-to-left HTML page in a CustomWebView created on first use, or, when it
 * has attachments, its '&'-separated images one at a time in the imageWeb WebView. The list
 * buttons move itemCount and re-render, and the image buttons move attachItemCount, which is reset
 * to 0 whenever an entry is rendered. The bookmark button saves the current entry to a serialized
 * bookmark list, and the history button opens a history view over this one.
 */
package com.velrodor.main.home.booksListing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.db.LawDetailsDataSource;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.history.HistoryFragment;
import com.velrodor.main.home.model.BookMarkObjectBean27;
import com.velrodor.main.home.model.BookMarkSerialization27;
import com.velrodor.main.home.model.LawDetailsBean;
import com.velrodor.utils.Constants;
import com.velrodor.utils.CustomWebView;
import com.velrodor.utils.Utils;
import com.velrodor.utils.serailize.Objectrive;

import java.util.List;

public class LawDetailsFragment extends ScreenBaseFragment implements Constants{

    private boolean isCustomInvalidation = true; // set up the views and load the data once, on first draw

    /**
     * Context given to the constructor; used for resources, the data source and inflation, and
     * cast to Activity when bookmarking.
     */
    public Context thisClass;

    /**
     * Index into lawDetailsList of the entry on screen; LoadData sets it to the selected entry's
     * position, and the list buttons keep it between 0 and size-1.
     */
    private int itemCount = 0;

    /**
     * Created by loadHTMLData for the first entry without attachments and reused afterwards;
     * hidden while an attachment entry is shown.
     */
    private CustomWebView customWebView = null;

    /**
     * Becomes true after the first measured layout of rlWebView; until then loadNextImage leaves
     * loading to its layout listener.
     */
    private boolean inflatedRLweb = false;

    /**
     * Last measured pixel height of imageWeb (width below likewise); both stay 0 until the first
     * global layout.
     */
    private int height=0;

    private int width = 0;

    /**
     * Each constructor keeps the context in thisClass for later resource, database and inflation
     * calls.
     */
    public LawDetailsFragment(Context context) {
        super(context);
        thisClass = context;

    }

    public LawDetailsFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        thisClass = context;
    }

    public LawDetailsFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        thisClass = context;
    }


    private ImageButton nextButton;

    private ImageButton previousButton;

    /**
     * Filled by LoadData on a worker thread and read by every handler afterwards, so handlers must
     * not run before onPostExecute.
     */
    private List<LawDetailsBean> lawDetailsList;

    private String law_id;

    private String html;

    private String baseUrl;

    /**
     * Id of the entry to open first; LoadData matches it against each entry's id.
     */
    private String itemSelected;


    private String lawTitle;

    /**
     * Index into the current entry's '&'-split attachment list.
     */
    private int attachItemCount;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isCustomInvalidation) {
            if(mFragment!=null) {
                // Language 2 swaps the three header buttons to their _eng drawables.
                if(language == 2) {
                    ImageButton backImgButton = (ImageButton) mFragment.findViewById(R.id.backbutton_details);
                    if(backImgButton!=null){
                        backImgButton.setImageResource(R.drawable.back_eng);
                    }
                    ImageButton historyImgButton = (ImageButton)mFragment.findViewById(R.id.history);
                    if(historyImgButton!=null){
                        historyImgButton.setImageResource(R.drawable.namenumberlaw_eng);
                    }
                    ImageButton bookmarkImgButton = (ImageButton)mFragment.findViewById(R.id.bookMarkButton);
                    if(bookmarkImgButton!=null){
                        bookmarkImgButton.setImageResource(R.drawable.bookmark_button_eng);
                    }
                }

                // On the very first draw customWebView is still null, because loadHTMLData creates
                // it only after LoadData finishes; on a later setup it is cleared and itemSelected
                // is taken from the current entry.
                if(customWebView!=null)
                {
                    itemSelected = lawDetailsList.get(itemCount).getId();
                    customWebView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
                }

                //history button
                ImageButton historyButton = (ImageButton)mFragment.findViewById(R.id.history);
                // These lookups are used without null checks, so the layout must contain the
                // history, previous, next and back ids.
                historyButton.setOnClickListener(historyButtonclick);

                // Attachments button

                ImageButton prevImgButton = (ImageButton)mFragment.findViewById(R.id.previous_button);
                prevImgButton.setOnClickListener(prevImgListner);

                ImageButton nextImgButton = (ImageButton)mFragment.findViewById(R.id.next_button);
                nextImgButton.setOnClickListener(nextImgListner);

                ImageButton backButton = (ImageButton)mFragment.findViewById(R.id.backbutton_details);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeThis();
                    }
                });

                // The argument 0 is ignored by doInBackground.
                if (law_id != null) {
                    LoadData loadData = new LoadData();
                    loadData.execute(0);
                }
            }
            // Cleared even when mFragment is null, so setup is not retried on later draws.
            isCustomInvalidation = false;
        }

    }

    /**
     * Stores the arguments for the next first draw; a null title becomes "", so the title text and
     * the bookmark name are never null.
     */
    public void loadData(View root, int language, String lawId, String lawTitle, String itemSelected) {
        super.loadAll(root, language);
        this.law_id = lawId;
        this.lawTitle = lawTitle == null ? "" : lawTitle;
        this.itemSelected = itemSelected;

    }

    /**
     * doInBackground does only the query and the index search; all view work waits for
     * onPostExecute on the UI thread. The Integer result is always null.
     */
    private class LoadData extends AsyncTask<Integer, String, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            LawDetailsDataSource src = new LawDetailsDataSource(thisClass, language);
            lawDetailsList = src.getLawsWithDetails(law_id);
            // Linear search for the selected id; if none matches, itemCount keeps its value (0 on
            // a fresh view). Example: ids a, b, c with itemSelected b give itemCount 1. Each
            // bean's id must be non-null.
            for(int i=0;i<lawDetailsList.size();i++)
            {
                LawDetailsBean bean = lawDetailsList.get(i);
                if(bean.getId().equals(itemSelected))
                {
                    itemCount = i;
                    break;
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer integer) {

            super.onPostExecute(integer);

            // Runs after doInBackground has set itemCount, because the initial enabled state of
            // the list buttons depends on it.
            setupActivity();
            Resources res = thisClass.getResources();
            ImageView imageTitleView =(ImageView)mFragment.findViewById(R.id.imageBookText);
            // The title image comes from the first entry's law number, turned into a string and
            // parsed back to int, so the list must hold at least one entry here. A parse failure
            // or a missing drawable throws and is swallowed, which leaves the image unchanged.
            String id = Long.toString(lawDetailsList.get(0).getLawNumber());
            try
            {
                int bookId = Utils.getImgResource(Integer.parseInt(id));
                imageTitleView.setImageDrawable(res.getDrawable(bookId));
            }catch(Exception e)
            {

            }

            TextView tv = (TextView)mFragment.findViewById(R.id.bookName);
            tv.setText(lawTitle);

            setHeirarchyTitle();

            loadHTMLData();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Finds the list navigation buttons, installs their handlers and sets their starting enabled
     * state and drawables from itemCount.
     */
    private void setupActivity() {
        nextButton = (ImageButton) mFragment.findViewById(R.id.details_page_listing_next_button);
        nextButton.setEnabled(true);
        nextButton.setClickable(true);
        nextButton.setImageResource(R.drawable.next_tap_gray);
        previousButton = (ImageButton) mFragment.findViewById(R.id.details_page_listing_previous_button);
        nextButton.setEnabled(true);
        nextButton.setClickable(true);
        previousButton.setImageResource(R.drawable.back_tap_gray);

        // Moves one entry forward unless already on the last, re-enables both buttons and
        // refreshes the title and content; it then disables next when the last entry is reached.
        // Example: with 3 entries and itemCount 1, a tap gives 2 and greys out next.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                Log.v("test", "Rejupal " + itemCount);
                if (itemCount < lawDetailsList.size()-1) {
                    itemCount++;
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);
                    nextButton.setImageResource(R.drawable.next_tap_gray);
                    previousButton.setEnabled(true);
                    previousButton.setClickable(true);
                    previousButton.setImageResource(R.drawable.back_tap_gray);
                    setHeirarchyTitle();
                    loadHTMLData();
                }
                if (itemCount >= lawDetailsList.size()-1) {
                    nextButton.setEnabled(false);
                    nextButton.setClickable(false);
                    nextButton.setImageResource(R.drawable.next_tap_dissabled);
                    previousButton.setImageResource(R.drawable.back_tap_gray);
                    previousButton.setEnabled(true);
                    previousButton.setClickable(true);
                }
            }
        });
        // Mirror of the next handler: steps back unless at 0, and disables previous once index 0
        // is reached.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                Log.v("test", "Rejupal " + itemCount);
                if (itemCount > 0) {
                    itemCount--;
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);
                    nextButton.setImageResource(R.drawable.next_tap_gray);
                    previousButton.setEnabled(true);
                    previousButton.setClickable(true);
                    previousButton.setImageResource(R.drawable.back_tap_gray);
                    setHeirarchyTitle();
                    loadHTMLData();
                }
                if (itemCount <= 0) {
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);
                    nextButton.setImageResource(R.drawable.next_tap_gray);
                    previousButton.setEnabled(false);
                    previousButton.setClickable(false);
                    previousButton.setImageResource(R.drawable.back_tap_dissabled);
                }
            }
        });

        // Starting state: index 0 disables previous, and the last index disables next, so a
        // single-entry list disables both. An empty list gives size-1 = -1, and 0 >= -1 also
        // disables next.
        if (itemCount == 0) {
            previousButton.setEnabled(false);
            previousButton.setClickable(false);
            previousButton.setImageResource(R.drawable.back_tap_dissabled);
        }
        if (itemCount >= lawDetailsList.size()-1) {
            nextButton.setEnabled(false);
            nextButton.setClickable(false);
            nextButton.setImageResource(R.drawable.next_tap_dissabled);
        }

        ImageButton imgButtonBookmark = (ImageButton) mFragment.findViewById(R.id.bookMarkButton);
        if (imgButtonBookmark != null) {

            imgButtonBookmark.setOnClickListener(bookMarkButtonClick);
        }


        ImageButton backButton = (ImageButton)mFragment.findViewById(R.id.backButtonSearchList);
        if(backButton!=null)
        {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }

    }


    /**
     * Re-splits the current entry's attachments on '&' on every tap; with one part nothing
     * happens. The handler advances and loads while more images remain, then shows next only if
     * one is still ahead and previous only if the index is above 0. Example: "a.png&b.png&c.png"
     * at index 1 goes to 2, next is hidden and previous is shown.
     */
    View.OnClickListener nextImgListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageButton prevImgButton = (ImageButton)mFragment.findViewById(R.id.previous_button);
            ImageButton nextImgButton = (ImageButton)mFragment.findViewById(R.id.next_button);
            String[] attachList = lawDetailsList.get(itemCount).getAttachments().split("&");
            if (attachList.length > 1) {
                if (attachList.length-1 > attachItemCount) {
                    attachItemCount++;
                    loadNextImage(attachList);
                }
                if (attachList.length-1 > attachItemCount) {
                    changeButton(nextImgButton, true);
                } else {
                    changeButton(nextImgButton, false);
                }
                if (attachItemCount > 0) {
                    changeButton(prevImgButton, true);
                }
                else {
                    changeButton(prevImgButton,false);
                }
            }
        }
    };

    /**
     * Loads the image at the current index, then, if the index is above 0, steps back one and
     * loads that image; the buttons follow the same visibility rules as the next handler.
     */
    private View.OnClickListener prevImgListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageButton prevImgButton = (ImageButton)mFragment.findViewById(R.id.previous_button);
            ImageButton nextImgButton = (ImageButton)mFragment.findViewById(R.id.next_button);
            String[] attachList = lawDetailsList.get(itemCount).getAttachments().split("&");
            if (attachList.length > 1) {
                loadNextImage(attachList);
                if(attachItemCount>0) {
                    attachItemCount--;
                    loadNextImage(attachList);
                }
                if (attachList.length-1 > attachItemCount) {
                    changeButton(nextImgButton, true);
                } else {
                    changeButton(nextImgButton, false);
                }
                if (attachItemCount > 0) {
                    changeButton(prevImgButton, true);
                }
                else {
                    changeButton(prevImgButton,false);
                }
            }
        }
    };


    /**
     * String resource id for the OK label, using the _eng variant for language 2.
     */
    private int getNeutralButton()
    {
        return language == 2 ? R.string.button_ok_eng:R.string.button_ok;
    }

    /**
     * False uses GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
     */
    private void changeButton(ImageButton button, boolean visibility) {

        if (visibility)
        {
            button.setVisibility(View.VISIBLE);
        }
        else
        {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Attachments of "NULL" or "" mean the entry has none.
     */
    private boolean hasAttachments(LawDetailsBean bean) {
        // getAttachments must not return null; the comparison is case-sensitive, so any other
        // value, "null" included, is treated as attachments.
        return !bean.getAttachments().equals("NULL") && !bean.getAttachments().equals("");
    }

    /**
     * Renders the entry at itemCount; an empty list leaves the views unchanged.
     */
    private void loadHTMLData()
    {
        if (lawDetailsList.size() > 0) {
            LawDetailsBean bean = lawDetailsList.get(itemCount);
            if (!hasAttachments(bean)) {

                // Built once and added to rlWebView so that it fills it; if rlWebView is absent,
                // the view is created but never attached.
                if(customWebView==null)
                {
                    customWebView = new CustomWebView(thisClass);
                    customWebView.onloadFinished(webLoadFinished);
                    customWebView.setBackgroundColor(Color.TRANSPARENT);
                    // A long press first dispatches a shift key-down to the web view; returning
                    // false lets the default long-press handling continue.
                    customWebView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if(customWebView!=null)
                            {
                                emulateShiftHeld(customWebView);
                            }
                            return false;
                        }
                    });
                    RelativeLayout rl = (RelativeLayout)mFragment.findViewById(R.id.rlWebView);
                    if(rl!=null)
                    {
                        rl.addView(customWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        rl.invalidate();
                    }

                }
                customWebView.setVisibility(View.VISIBLE);
                mFragment.findViewById(R.id.imageWeb).setVisibility(View.GONE);
                // CRLF is replaced before LF so that each Windows line break becomes one <br/>; in
                // the other order a stray \r would remain. Example: "a\r\nb" becomes "a<br/>b".
                String content = bean.getDescription().replace("\r\n", "<br/>").replace("\n", "<br/>");
                // The page has a transparent background, the af_najed asset font, a right-aligned
                // RTL paragraph and a font size from Utils.getCurrentfontsize truncated to int.
                // The description is inserted unescaped, so any markup in it renders as HTML.
                String htmlDetailedText = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>" +
                        "<style>body{background-color:'transparent';font-family : 'myfont';} @font-face{font-family: 'myfont'; src: url('file:///android_asset/fonts/af_najed.ttf');}</style>" +
                        "</head><body><P ALIGN=Right dir=\"RTL\"><font size ='"+Integer.toString((int)Utils.getCurrentfontsize())+"'>"+content+"</font><br></p></body></html>";
                customWebView.loadDataWithBaseURL(null,htmlDetailedText,"text/html","utf-8",null);
            }
            else {
                // Each entry with attachments starts at its first image, over a hidden text view.
                // Previous is hidden, and next is shown only when there is more than one image.
                if(customWebView!=null)
                    customWebView.setVisibility(View.GONE);
                attachItemCount = 0;
                // Each '&' separates one image name: "a.jpg&b.jpg" gives two images, and a string
                // without '&' gives one.
                String[] attachList = bean.getAttachments().split("&");
                loadNextImage(attachList);
                ImageButton prevImgButton = (ImageButton)mFragment.findViewById(R.id.previous_button);
                ImageButton nextImgButton = (ImageButton)mFragment.findViewById(R.id.next_button);
                changeButton(prevImgButton,false);
                if (attachList.length > 1) {
                    changeButton(nextImgButton,true);
                } else {
                    changeButton(nextImgButton,false);
                }
            }
        }
    }
    /**
     * Loads the stored bookmark list, or starts a new one when nothing is stored, then appends the
     * current entry's id and name with the law title and type 7, and writes the list back.
     * thisClass must be an Activity, or the cast throws.
     */
    private View.OnClickListener bookMarkButtonClick = new View.OnClickListener() {
        @Override
        public void onClick (View bookMarkButton){

            Objectrive serialize = new Objectrive((Activity) thisClass, "BookMearkSeralzation27", language);
            BookMarkSerialization27 bookmarkSerial = (BookMarkSerialization27) serialize.retrieveSeralizedObject();
           if (bookmarkSerial == null) {
                bookmarkSerial = new BookMarkSerialization27();
            }
            BookMarkObjectBean27 bookmarkBean = new BookMarkObjectBean27();
            bookmarkBean.setLaw_id(lawDetailsList.get(itemCount).getId());
            bookmarkBean.setLaw_name(lawTitle);
            bookmarkBean.setName(lawDetailsList.get(itemCount).getName());
            bookmarkBean.setType(7);
            bookmarkSerial.addObjectToList(bookmarkBean);
            Resources res = thisClass.getResources();
            // The result starts as the failure message and is replaced only when serializeObject
            // returns true.
            String result = res.getString(R.string.book_mark_fail);
            if (language == 2)
            {
                result = res.getString(R.string.book_mark_fail_eng);
            }
            if (serialize.serializeObject(bookmarkSerial))
            {
                if (language == 2)
                {
                    result = res.getString(R.string.book_mark_success_eng);
                }
                else
                {
                    result = res.getString(R.string.book_mark_success);
                }
            }

            Utils.messageBox(thisClass, thisClass, language, res, null, result);
        }
    };

    /**
     * Inflates the history layout, adds it as a child on top of mFragment and passes it the law id
     * and title; it stays attached until something removes it.
     */
    private View.OnClickListener historyButtonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

                HistoryFragment historyFragment = (HistoryFragment) LayoutInflater.from(thisClass)
                        .inflate(R.layout.activity_history_fragment, null);
                mFragment.addView(historyFragment);
                historyFragment.loadAll(historyFragment, language,law_id, lawTitle);

        }
    };


    private CustomWebView.LoadFinished webLoadFinished = new CustomWebView.LoadFinished() {
        @Override
        public void loadFinished(String url)
        {

        }
    };

    /**
     * Dispatches a synthetic left-shift key-down to the view; any exception is logged with the
     * select_text_now string as its message.
     */
    private void emulateShiftHeld(WebView view)
    {
        try
        {
            KeyEvent shiftPressEvent = new KeyEvent(0,0, KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_SHIFT_LEFT,0,0);
            shiftPressEvent.dispatch(view);
        }
        catch(Exception e)
        {
            Log.e("dd",thisClass.getResources().getString(R.string.select_text_now), e);
        }
    }


    /**
     * Shows the current entry's name; called after loading and after each list move.
     */
    private void setHeirarchyTitle()
    {
        TextView clauseTitleView = (TextView)mFragment.findViewById(R.id.lawDetailsClauseTitle);
        LawDetailsBean bean = lawDetailsList.get(itemCount);
        clauseTitleView.setText(bean.getName());
    }

    /**
     * Shows the attachment at attachItemCount in imageWeb with zoom, a wide viewport and
     * JavaScript enabled. The loading itself happens either in a one-shot layout listener or
     * immediately, depending on inflatedRLweb.
     */
    private void loadNextImage(String[] attchment)
    {
        if(attchment!=null)
        {
            thisClass.getCacheDir();
            html = "<html><body><img src='"+attchment[attachItemCount]+"' height='"+Integer.toString(height)+"' width='"+Integer.toString(width)+"'></body></html>";
            // Attachment names are relative, so they resolve against this directory; for example,
            // "b.png" loads from app_attachements/b.png.
            baseUrl = "file:///data/data/com.velrodor/app_attachements/";
            WebView mWebview = (WebView)mFragment.findViewById(R.id.imageWeb);
            WebSettings setting = mWebview.getSettings();
            setting.setBuiltInZoomControls(true);
            setting.setSupportZoom(true);
            setting.setUseWideViewPort(true);
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.setVisibility(View.VISIBLE);
            // Installing any WebViewClient keeps navigation inside this WebView instead of handing
            // the URL to another app.
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }
                @Override
                public void onPageFinished (WebView view, String url){
                    super.onPageFinished(view, url);

                }
            });
            RelativeLayout rl = (RelativeLayout)mFragment.findViewById(R.id.rlWebView);
            if(rl!=null)
            {
                // once the layout is measured, reload the image sized to the web view
                ViewTreeObserver vto = rl.getViewTreeObserver();
                // A new listener is added on each call, and each one removes itself after its
                // first run that finds the WebView.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        WebView mWebview = (WebView)mFragment.findViewById(R.id.imageWeb);
                        if (mWebview != null) {
                            height = mWebview.getHeight();
                            width = mWebview.getWidth();
                            // itemCount and attachItemCount are read when the layout fires, not
                            // when the listener was added, so the listener shows whatever entry
                            // and image are current at that moment.
                            LawDetailsBean bean = lawDetailsList.get(itemCount);
                            if (hasAttachments(bean)) {
                                String[] attachListTemp = bean.getAttachments().split("&");
                                if (attachListTemp.length > 0) {
                                    // The container takes the measured pixel size and clips
                                    // overflow, and the image is drawn at half its width and
                                    // height. Example: an 800x600 view shows a 400x300 image.
                                    html = "<html><head><style type=\"text/css\">" +
                                            ".container {width: "+Integer.toString(width)+"px; height: "+Integer.toString(height)+"px; position: relative;overflow:hidden;}" +
                                            ".container img{width: 50%; height: 50%;position: absolute;}" +
                                            "</style></head>"+"<body><div class=\"container\"><img src=\"" + attachListTemp[attachItemCount] +
                                            "\" /></div></body></html>";
                                    mWebview.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);

                                }

                            }
                            // After the first measured layout, later calls load the image at once
                            // using the last measured size, and each listener runs once.
                            inflatedRLweb = true;
                            rl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
            }
            // On the first call this is false and only the listener loads; later calls load at
            // once with the last measured size.
            if(inflatedRLweb)
            {
                html = "<html><head><style type=\"text/css\">" +
                        ".container {width: "+Integer.toString(width)+"px; height: "+Integer.toString(height)+"px; position: relative;overflow:hidden;}" +
                        ".container img{width: 50%; height: 50%;position: absolute;}" +
                        "</style></head>"+"<body><div class=\"container\"><img src=\"" + attchment[attachItemCount] +
                        "\" /></div></body></html>";
                mWebview.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
            }
        }
    }
}
