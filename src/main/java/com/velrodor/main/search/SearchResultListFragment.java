/*
 * Shows the results of a search started on the form screen. loadAll stores the text, search type,
 * law positions and simple-search flag, and must run before the first draw; the form calls it in
 * the same click handler that adds this view. The first draw parses the positions, clears the
 * title, wires the back button and starts ListResult. That task runs the simple or typed query in
 * the background, then fills the ListView with an adapter and a count, or shows a toast when
 * nothing matched. A row click opens a LawDetailsFragment for that result.
 */
package com.velrodor.main.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.R;
import com.velrodor.db.LawDetailsDataSource;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.booksListing.LawDetailsFragment;
import com.velrodor.main.home.model.LawDetailsBean;
import com.velrodor.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListFragment extends ScreenBaseFragment implements Constants {
    private Context thisClass;
    private String completeSearchString;
    private ArrayList<LawDetailsBean> searchBeanList;
    private String searchLawName;
    private String lawId;
    private int searchType;
    /**
     * Picks the query: true runs the clause search on the text alone, false runs the typed search.
     */
    private boolean isSimpleSearch = true;
    /**
     * Law positions parsed from lawId on the first draw and passed to the typed search.
     */
    private ArrayList<Integer> selectedLawIDList = new ArrayList<Integer>();
    private String lawNameList = "";
    private boolean isCustomInvalidtion = true;
    private static String searchText = "";

    public SearchResultListFragment(Context context) {
        super(context);
        thisClass = context;
    }

    public SearchResultListFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        thisClass = context;
    }

    public SearchResultListFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thisClass = context;
    }

    public void loadAll(View v, int language) {
        super.loadAll(v, language);
    }

    public void loadAll(View v, int language, String completeTextString, int serachType, String searchLawName, String choosenLawId, boolean isSimpleSearch) {
        super.loadAll(v, language);
        this.completeSearchString = completeTextString;
        this.searchType = serachType;
        this.searchLawName = searchLawName;
        this.lawId = choosenLawId;
        this.isSimpleSearch = isSimpleSearch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Setup runs once, because the flag is cleared after the first draw.
        if (isCustomInvalidtion == true) {
            if (mFragment != null) {
                // Splits the @@-joined positions back into integers; for example, "0@@3@@" gives 0
                // and 3, since split drops the trailing empty string. A null or empty lawId leaves
                // the list empty, and a non-numeric piece makes parseInt throw.
                if (lawId != null && lawId.equals("") == false) {
                    String[] splitRes = lawId.split("@@");
                    for (int i = 0; i < splitRes.length; i++) {
                        selectedLawIDList.add(Integer.parseInt(splitRes[i]));
                    }
                }
                TextView tv = (TextView) findViewById(R.id.tv_law_details_title);
                if (tv != null) {
                    tv.setText("");
                }

                ImageButton backButton = (ImageButton) findViewById(R.id.backButtonSearchList);
                if (backButton != null) {
                    backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

                // Setting a listener replaces any earlier one, so when both lookups find the same
                // button, its click calls removeThis.
                ImageButton imgButtton = (ImageButton) mFragment.findViewById(R.id.backButtonSearchList);
                if (imgButtton != null) {
                    imgButtton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeThis();
                        }
                    });
                }
            }
            ListResult task = new ListResult();
            task.execute("");
            isCustomInvalidtion = false;
        }
    }

    private class ListResult extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            LawDetailsDataSource detailSrc = new LawDetailsDataSource(thisClass, language);
            // Uses the same flag, text, type and positions as the form's hit check, so it runs the
            // same query that check ran.
            if (isSimpleSearch == true) {
                searchBeanList = detailSrc.getCaseDetailsListFromClause(completeSearchString);
            } else {
                searchBeanList = detailSrc.getDetailsListFromClause(searchType, completeSearchString, selectedLawIDList);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null list shows nothing, and an empty list shows a toast instead of the list.
            if (searchBeanList != null) {
                if (searchBeanList.size() > 0) {
                    ListView searchList = (ListView) mFragment.findViewById(R.id.heirarchyListHome);
                    if (searchList != null) {

                        // A clicked position indexes searchBeanList directly, which works because
                        // the adapter shows that list in the same order.
                        searchList.setOnItemClickListener(listClickListner);
                        SearchResultListAdapter searchResultListView = new SearchResultListAdapter(thisClass, searchBeanList, getResources(), (SearchResultListFragment) mFragment, language);
                        if (searchResultListView != null) {
                            TextView tv = (TextView) findViewById(R.id.tv_law_search_details_title);
                            if (tv != null) {
                                // The count goes into the separate search title; for example, 5
                                // results give " (5)".
                                tv.setText(" (" + Integer.toString(searchBeanList.size()) + ")");
                            }
                            searchList.setAdapter(searchResultListView);
                        }
                    }
                } else {
                    Resources res = getResources();
                    if (res != null) {
                        Toast toast = Toast.makeText(thisClass, R.string.search_result_list_empty, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    private AdapterView.OnItemClickListener listClickListner = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Looks up the parent law by its "1." key. When none is found, or the law has no name,
            // the details screen gets an empty law name.
            LawDetailsBean detailCellBean = searchBeanList.get(position);
            LawDetailsDataSource source = new LawDetailsDataSource(thisClass, language);
            List<LawDetailsBean> lawList = source.getLaw("1." + Long.toString(detailCellBean.getLawNumber()));
            LawDetailsBean law = null;
            if (lawList != null && lawList.size() > 0) {
                law = lawList.get(0);
            }

            // The details screen is added as a child of mFragment and then given the result's
            // parent ID, the law name and the result's own ID.
            LawDetailsFragment lawDetailsFragment = (LawDetailsFragment) LayoutInflater.from(thisClass).inflate(R.layout.activity_law_details, null);
            mFragment.addView(lawDetailsFragment);
            lawDetailsFragment.loadData(lawDetailsFragment, language, detailCellBean.getParentID(), ((law == null || law.getName() == null) ? "" : law.getName()), detailCellBean.getId());
        }
    };
}
