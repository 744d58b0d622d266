/*
 * Shows the child entries of one law node as a list and lets the user drill further down. The
 * owner calls loadData with the language, node id and titles. On the first onDraw the view
 * switches its button images for language 2, wires the back, history and bookmark clicks, and
 * starts a LoadData task if an id is set. LoadData reads the law name when it is missing and
 * fetches the child rows on a background thread; onPostExecute then fills the title, book image
 * and name and attaches a HomeListView adapter. Tapping a row of type 7 opens a
 * LawDetailsFragment, and any other row stacks a new HierarchyListFragment into mFragment with the
 * title extended by the row name.
 */
package com.velrodor.main.home.booksListing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.db.LawDetailsDataSource;
import com.velrodor.language.model.LanguageSelectionBean;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.history.HistoryFragment;
import com.velrodor.main.home.model.BookMarkObjectBean27;
import com.velrodor.main.home.model.BookMarkSerialization27;
import com.velrodor.main.home.model.LawDetailsBean;
import com.velrodor.utils.Constants;
import com.velrodor.utils.Utils;
import com.velrodor.utils.serailize.Objectrive;

import java.util.ArrayList;
import java.util.List;

public class HierarchyListFragment extends ScreenBaseFragment implements Constants {
    /**
     * Makes the setup in onDraw run on the first draw only; that setup sets it to false at its
     * end.
     */
    private boolean isCustomInvalidation = true;
    private String htmlDetailedText = "";
    private String law_heirarchy_title = "";
    private String lawName = "";
    private String lawHeirarchyName = "";
    private String[] lawDetailsArray;
    private String law_id;
    /**
     * When this is 1, onPostExecute splits htmlDetailedText on "@@" into lawDetailsArray, which
     * switches HomeListView to its decoded-text row mode.
     */
    private int listingArticles;

    private ArrayList<LawDetailsBean> detailBeanList;
    private LanguageSelectionBean languageSelectionBean;

    /**
     * Holds the last row that getLaw returned in LoadData; it is written on the background thread.
     */
    LawDetailsBean thisLawObject;

    /**
     * The context passed to the constructors, used for inflating views, data sources and
     * resources; the bookmark and adapter code cast it to Activity and ActionBarActivity.
     */
    public Context thisClass;
    private OnClickListener historyButtonclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            LayoutInflater inflater = LayoutInflater.from(thisClass);
            View vi = inflater.inflate(R.layout.activity_history_fragment, null);
            // Combining tag 103 with the law id lets the history view be found again by its tag
            // right after it is added to mFragment.
            String historyTag = Utils.createViewID(103, law_id);
            vi.setTag(historyTag);
            mFragment.addView(vi);
            HistoryFragment historyFragment = (HistoryFragment) vi.findViewWithTag(historyTag);
            // The cast holds only if the root of activity_history_fragment is a HistoryFragment.
            historyFragment.loadAll(vi, language, law_id, lawName);
        } // End of onClick() method

    }; // End of historyButtonclick

    private OnClickListener bookMarkButtonClick = new OnClickListener() {

        @Override
        public void onClick(View bookMarkButton) {
            //// Adding to the book mark
            LawDetailsDataSource source = new LawDetailsDataSource(thisClass, language);
            // Takes the first row stored for this id; an id with no rows makes get(0) throw.
            LawDetailsBean bean = source.getLaw(law_id).get(0);
            Objectrive objectrive = new Objectrive((Activity) thisClass, "BookMearkSeralzation27", language);
            // Loads the bookmark list stored under this key for this language; if none is stored
            // yet the result is null, and it is replaced by an empty collection before the new
            // bookmark is appended.
            BookMarkSerialization27 bookmarkSerial = (BookMarkSerialization27) objectrive.retrieveSeralizedObject();
            if (bookmarkSerial == null) bookmarkSerial = new BookMarkSerialization27();
            BookMarkObjectBean27 bookmarkBean = new BookMarkObjectBean27();
            bookmarkBean.setLaw_id(law_id);
            bookmarkBean.setLaw_name(lawName);
            bookmarkBean.setName(bean.getName());
            bookmarkBean.setType(bean.getType());
            bookmarkSerial.addObjectToList(bookmarkBean);
            //// Popping up a message box for saving BookMark function
            Resources res = thisClass.getResources();
            // Starts with the failure text, in English when language is 2, and switches to the
            // matching success text only when serializeObject returns true.
            String result = res.getString(R.string.book_mark_fail);
            if (language == 2) result = res.getString(R.string.book_mark_fail_eng);
            if (objectrive.serializeObject(bookmarkSerial))
                if (language == 2) result = res.getString(R.string.book_mark_success_eng);
                else result = res.getString(R.string.book_mark_success);
            Utils.messageBox(thisClass, thisClass, language, res, null, result);
        } // End of onClick()

    }; // End of bookMarkButtonClick

    /**
     * Each constructor stores the context in thisClass, because the listeners and LoadData need it
     * after construction.
     */
    public HierarchyListFragment(Context context) {
        super(context);
        thisClass = context;
    }

    public HierarchyListFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        thisClass = context;
    }

    public HierarchyListFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        thisClass = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (isCustomInvalidation) {
            if (language == 2) {
                ImageButton imgButton = (ImageButton) mFragment.findViewById(R.id.backButtonSearchList);
                if (imgButton != null) imgButton.setImageResource(R.drawable.back_eng);
                imgButton = (ImageButton) mFragment.findViewById(R.id.history);
                if (imgButton != null) imgButton.setImageResource(R.drawable.namenumberlaw_eng);
                imgButton = (ImageButton) mFragment.findViewById(R.id.bookMarkButton);
                if (imgButton != null) imgButton.setImageResource(R.drawable.bookmark_button_eng);
            }
            // Data loads only after loadData has supplied an id; with no id the screen shows just
            // its layout.
            if (law_id != null) {
                LoadData loadData = new LoadData();
                loadData.execute(new String[]{""});
            }
            if (mFragment != null) {
                ImageButton backButton = (ImageButton) mFragment.findViewById(R.id.backButtonSearchList);
                if (backButton != null) {
                    backButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            removeThis();
                        }
                    });
                }

                //// Click listeners
                ImageButton historyButton = (ImageButton) mFragment.findViewById(R.id.history);
                historyButton.setOnClickListener(historyButtonclick);
                ImageButton bookMarkButton = (ImageButton) mFragment.findViewById(R.id.bookMarkButton);
                bookMarkButton.setOnClickListener(bookMarkButtonClick);
            }
            // Cleared only after the listeners are attached, so later redraws neither reload data
            // nor rebind the buttons.
            isCustomInvalidation = false;
        }
    }

    /**
     * Must be called before the first draw, because onDraw reads law_id to decide whether to start
     * LoadData; lawHeirarchyTitle becomes the title shown above the list.
     */
    public void loadData(View root, int language, String lawId, String lawTitle, String lawHeirarchyTitle) {
        super.loadAll(root, language);
        this.law_id = lawId;
        this.lawName = lawTitle;
        this.lawHeirarchyName = lawHeirarchyTitle;
    }

    /**
     * Adds a LawDetailsFragment over this view in mFragment and passes it the current law id and
     * name together with the id of the selected row.
     */
    private void showDetailedScreen(String selectedLaw) {

        LayoutInflater inflater = LayoutInflater.from(thisClass);
        LawDetailsFragment lawDetailsFragment = (LawDetailsFragment) inflater.inflate(R.layout.activity_law_details, null);
        mFragment.addView(lawDetailsFragment);
        lawDetailsFragment.loadData(lawDetailsFragment, language, law_id, lawName, selectedLaw);     //// Passes the values to the loadData function
    }

    private class LoadData extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // An empty name means the caller supplied none, so both the name and the hierarchy
            // title come from the last row that getLaw returns; an empty result leaves
            // thisLawObject as it was.
            if (lawName.equals("")) {
                LawDetailsDataSource src = new LawDetailsDataSource(thisClass, language);
                List<LawDetailsBean> bean = src.getLaw(law_id);
                for (int i = 0; i < bean.size(); i++) {
                    thisLawObject = bean.get(i);
                }
                lawName = thisLawObject.getName();
                lawHeirarchyName = thisLawObject.getName();
            }

            LawDetailsDataSource detailSrc = new LawDetailsDataSource(thisClass, language);
            // Kept in a field so that onPostExecute and the row click listener can both read the
            // child rows.
            detailBeanList = detailSrc.getLawDetailsBean(law_id);
            return "";
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TextView lawTileView = (TextView) mFragment.findViewById(R.id.tv_law_details_title);
            if (lawTileView != null) {
                // The hierarchy title takes priority; the law name is shown only when the
                // hierarchy title is null.
                if (lawHeirarchyName == null) lawTileView.setText(lawName);
                else lawTileView.setText(lawHeirarchyName);
            }

            Resources res = getResources();
            ImageView imageTitleView = (ImageView) mFragment.findViewById(R.id.imageBookText);
            // The image comes from the second dot-separated part of the id: "12.3.4" gives 3,
            // which is passed to Utils.getImgResource. An id with no dot, or a result of 0, leaves
            // the image unchanged, and a non-numeric part throws NumberFormatException.
            String split[] = law_id.split("\\.");
            int imageInt = 0;
            if (split.length > 1)
                imageInt = Utils.getImgResource(Integer.parseInt(split[1]));

            if (imageInt != 0) {
                Drawable image = res.getDrawable(imageInt);
                imageTitleView.setImageDrawable(image);
            }
            TextView tv = (TextView) mFragment.findViewById(R.id.bookName);
            tv.setText(lawName);

            if (detailBeanList != null) {
                ListView list = ((ListView) mFragment.findViewById(R.id.heirarchyListHome));
                if (list != null) {
                    list.setOnItemClickListener(listClickListner);
                    if (listingArticles == 1) {
                        if (htmlDetailedText != null) { // html
                            lawDetailsArray = htmlDetailedText.split("@@");
                        } // end of if
                    } // end of if
                    // If lawDetailsArray is null here, the adapter shows name and number rows; if
                    // it is set, the adapter shows decoded text rows.
                    HomeListView homeListAdapter = new HomeListView((ActionBarActivity) thisClass, detailBeanList, law_heirarchy_title, lawDetailsArray);
                    if (homeListAdapter != null) {
                        list.setAdapter(homeListAdapter);
                    } //// End of inner if

                } //// End of if important
            } //// End of if

        } //// End of onPostExecute

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    //// List click listener
    AdapterView.OnItemClickListener listClickListner = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {

            // position indexes detailBeanList directly, because the adapter shows that list in the
            // same order.
            LawDetailsBean detailCellBean = detailBeanList.get(position);
            if (detailCellBean.getType() == 7) showDetailedScreen(detailCellBean.getId());
            else {
                TextView txtView = (TextView) mFragment.findViewById(R.id.tv_law_details_title);
                // The current title, or the law name when lawHeirarchyName is null, gets "-" and
                // the row name appended: "Civil Law" with the row "Book 1" gives "Civil Law-Book
                // 1", so each level adds one segment.
                String hierarchyName = txtView.getText().toString();
                if (lawHeirarchyName == null) hierarchyName = lawName;
                hierarchyName = hierarchyName + "-" + detailCellBean.getName();
                LayoutInflater inflater = LayoutInflater.from(thisClass);
                HierarchyListFragment hierarchyListFragment = (HierarchyListFragment) inflater.inflate(R.layout.activity_heirarchy_list, null);
                mFragment.addView(hierarchyListFragment);
                hierarchyListFragment.loadData(hierarchyListFragment, language, detailCellBean.getId(), lawName, hierarchyName);
            } // end of else
        } // end of onItemClick()

    }; //// End of list click listener

}
