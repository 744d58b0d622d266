/*
 * Builds the search form. Its first draw sets the labels from one of two string sets. A background
 * task then loads every law into a multi-select spinner, while setup on the UI thread wires the
 * radio group, the advanced-search checkbox, the spinner and the search button. Those listeners
 * keep searchType, lawBean and checkButtonStatus current for the search button. A click runs the
 * query here to confirm it has hits, then adds a SearchResultListFragment and passes it the text,
 * search type, chosen law positions and simple-or-advanced flag. The last accepted text lives in a
 * static field, so a later form starts with it filled in.
 */
package com.velrodor.main.search;

import android.content.Context;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.db.LawDetailsDataSource;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.model.LawDetailsBean;
import com.velrodor.utils.Constants;
import com.velrodor.utils.Utils;
import com.velrodor.utils.custom_view.MultiSelectSpinner;

import java.util.ArrayList;
import java.util.List;

public class SearchListingFragment extends ScreenBaseFragment implements Constants {
    /**
     * Context from whichever constructor ran; it is used for the data sources, for inflation and
     * for toasts.
     */
    private Context thisClass;
    private View viewToLoad;
    /**
     * Lets onDraw do its setup only once. It is cleared after the first draw even when mFragment
     * was null then, and in that case the labels and the law load never happen.
     */
    private boolean isCustomInvalidtion = true;
    /**
     * Query mode for the typed search, set by the radio group: 0 literal, 1 clause, 2 all words, 3
     * any word. It stays 0 until the user picks a button.
     */
    private int searchType;
    /**
     * All laws, written by the background load and read on the UI thread. Spinner positions index
     * into this list because the spinner is filled in the list's order.
     */
    private List<LawDetailsBean> bean;
    /**
     * Currently chosen law. It defaults to the first loaded law, and while it is null the search
     * button rejects the input.
     */
    private LawDetailsBean lawBean;
    private RadioGroup searchSelectionRadioGrp;
    /**
     * Advanced-search checkbox state. It is read at setup, then refreshed by verifyAnySerachResult
     * just before the click handler uses it to set the simple-search flag.
     */
    private boolean checkButtonStatus = false;
    /**
     * Static, so every instance shares it and it outlives this view; it is set only after a search
     * has hits.
     */
    private static String searchText = "";

    public SearchListingFragment(Context context) {
        super(context);
        thisClass = context;
    }

    public SearchListingFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        thisClass = context;
    }

    public SearchListingFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thisClass = context;

    }

    public void loadAll(View v, int language) {
        super.loadAll(v, language);
    }

    public void loadAll(View v, int language, String completeTextString, int serachType, String searchLawName, String choosenLawId, boolean isSimpleSearch) {
        super.loadAll(v, language);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs the label and load setup only on the first draw pass, so later redraws do not
        // restart the law load.
        if (isCustomInvalidtion == true) {
            if (mFragment != null) {
                // A language value of 2 takes the plain string resources; any other value takes
                // the _ar variants.
                if (language == 2) {
                    TextView tv = ((TextView) mFragment.findViewById(R.id.tv_law_details_title));
                    tv.setText(getResources().getString(R.string.title_search));

                    tv = ((TextView) mFragment.findViewById(R.id.textView3));
                    tv.setText(getResources().getString(R.string.findTheWordOrPhrase));

                    tv = ((TextView) mFragment.findViewById(R.id.textView1));
                    tv.setText(getResources().getString(R.string.serach_case_listing));

                    CheckBox chBox = (CheckBox) mFragment.findViewById(R.id.CheckBoxAdvancedSearch);
                    chBox.setText(getResources().getString(R.string.advancedSearch_checkbox));


                    RadioButton rdBtn = (RadioButton) mFragment.findViewById(R.id.seatchLiteralRB);
                    rdBtn.setText(getResources().getString(R.string.search_literal));

                    rdBtn = (RadioButton) mFragment.findViewById(R.id.searchClauseRB);
                    rdBtn.setText(getResources().getString(R.string.search_Clause));

                    rdBtn = (RadioButton) mFragment.findViewById(R.id.searchAllWordsRB);
                    rdBtn.setText(getResources().getString(R.string.search_Allwords));

                    rdBtn = (RadioButton) mFragment.findViewById(R.id.searchAnyWordRB);
                    rdBtn.setText(getResources().getString(R.string.search_AnyWord));

                    Button srchBtn = (Button) mFragment.findViewById(R.id.searchButton);
                    srchBtn.setText(getResources().getString(R.string.title_search));

                } else {
                    TextView tv = ((TextView) mFragment.findViewById(R.id.tv_law_details_title));
                    tv.setText(getResources().getString(R.string.title_search_ar));

                    tv = ((TextView) mFragment.findViewById(R.id.textView3));
                    tv.setText(getResources().getString(R.string.findTheWordOrPhrase_ar));

                    tv = ((TextView) mFragment.findViewById(R.id.textView1));
                    tv.setText(getResources().getString(R.string.serach_case_listing_ar));

                    CheckBox chBox = (CheckBox) mFragment.findViewById(R.id.CheckBoxAdvancedSearch);
                    chBox.setText(getResources().getString(R.string.advancedSearch_checkbox_ar));


                    RadioButton rdBtn = (RadioButton) mFragment.findViewById(R.id.seatchLiteralRB);
                    rdBtn.setText(getResources().getString(R.string.search_literal_ar));

                    rdBtn = (RadioButton) mFragment.findViewById(R.id.searchClauseRB);
                    rdBtn.setText(getResources().getString(R.string.search_Clause_ar));

                    rdBtn = (RadioButton) mFragment.findViewById(R.id.searchAllWordsRB);
                    rdBtn.setText(getResources().getString(R.string.search_Allwords_ar));

                    rdBtn = (RadioButton) mFragment.findViewById(R.id.searchAnyWordRB);
                    rdBtn.setText(getResources().getString(R.string.search_AnyWord_Ar));

                    Button srchBtn = (Button) mFragment.findViewById(R.id.searchButton);
                    srchBtn.setText(getResources().getString(R.string.title_search_ar));

                }
                // Started only after the labels are set. Its onPreExecute wires the listeners on
                // this thread before the background load begins.
                LoadLaws loadLaws = new LoadLaws();
                loadLaws.execute("");
            }
            isCustomInvalidtion = false;
        }
    }

    @Override
    public void gotoHomeView(ViewGroup viewgroup) {

    }

    /**
     * Loads the law list off the UI thread. onPreExecute wires the views first, and onPostExecute
     * fills the spinner once the list exists.
     */
    private class LoadLaws extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            LawDetailsDataSource src = new LawDetailsDataSource(thisClass, language);
            bean = src.getAllLaw();

            // A null or empty result leaves lawBean as it was, which is null on the first load, so
            // every search is refused until a law exists.
            if (bean != null && !bean.isEmpty())
                lawBean = bean.get(0);

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            searchSelectionRadioGrp = (RadioGroup) findViewById(R.id.searchSlectionRadioGroup);
            if (searchSelectionRadioGrp != null) {
                searchSelectionRadioGrp.setOnCheckedChangeListener(radioGrpEventListner);
            }

            Button searchButton = (Button) findViewById(R.id.searchButton);
            if (searchButton != null) {
                searchButton.setOnClickListener(buttonSearchButtonListner);
            }

            MultiSelectSpinner spinner = (MultiSelectSpinner) findViewById(R.id.lawListingSpinner);
            if (spinner != null) {
                spinner.setOnItemSelectedListener(spinnerSelection);
            }

            CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBoxAdvancedSearch);
            if (checkBox != null) {
                // The initial checkbox state decides whether the controls under rlMain start
                // enabled.
                checkButtonStatus = checkBox.isChecked();
                checkBox.setOnCheckedChangeListener(advCheckedChangeListner);
            }

            RelativeLayout relativeLayout = (RelativeLayout) mFragment.findViewById(R.id.rlMain);
            if (relativeLayout != null) {
                changeActivationForAdvSearchElements(checkButtonStatus, relativeLayout);
            }

            // Restores the last successful search text from the shared static field, if there is
            // one.
            if (searchText.equals("") == false) {
                EditText edtTxt = (EditText) findViewById(R.id.searchInputText);
                edtTxt.setText(searchText);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null list leaves the spinner empty; the cast requires getAllLaw to have returned
            // an ArrayList.
            if (bean != null) {
                fillLawsInSpinner((ArrayList<LawDetailsBean>) bean);
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }

    //  RadioGroup.OnCheckedChangeListener
    private RadioGroup.OnCheckedChangeListener radioGrpEventListner = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Maps the checked button to searchType. The last branch also catches the all-words
            // button, so any id other than the three named ones gives 2.
            if (checkedId == R.id.seatchLiteralRB) {
                searchType = 0;
            } else if (checkedId == R.id.searchAnyWordRB) {
                searchType = 3;
            } else if (checkedId == R.id.searchClauseRB) {
                searchType = 1;
            } else {
                searchType = 2;
            }
        }
    };

    //  CompoundButton.OnCheckedChangeListener
    private CompoundButton.OnCheckedChangeListener advCheckedChangeListner = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Enables or disables every view under rlMain to match the new checkbox state.
            RelativeLayout relativeLayout = (RelativeLayout) mFragment.findViewById(R.id.rlMain);
            if (relativeLayout != null) {
                changeActivationForAdvSearchElements(isChecked, relativeLayout);
            }
        }
    };

    // AdapterView.OnItemSelectedListener
    private AdapterView.OnItemSelectedListener spinnerSelection = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The spinner lists laws in the order of bean, so its position picks the matching
            // bean.
            lawBean = bean.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    // View.OnClickListener
    private View.OnClickListener buttonSearchButtonListner = new View.OnClickListener() {
        @Override
        public void onClick(View button) {
            EditText edtTxt = (EditText) findViewById(R.id.searchInputText);
            if (edtTxt != null) {
                String tempStr = edtTxt.getText().toString();
                // Empty text, or no law loaded, is rejected with a toast before any query runs.
                if (tempStr.equals("") == true || lawBean == null) {
                    Utils.echo(thisClass, R.string.invaid_Input_text);
                } else {
                    // Runs the query on the UI thread only to test for hits. It also refreshes
                    // checkButtonStatus, which the flag passed below relies on.
                    if (verifyAnySerachResult(tempStr, lawBean.getName()) == false) {
                        Utils.echo(thisClass, R.string.search_result_empty);
                    } else {
                        searchText = edtTxt.getText().toString();
                        MultiSelectSpinner spinner = (MultiSelectSpinner) findViewById(R.id.lawListingSpinner);
                        String choosenLaw = "";
                        ArrayList<Integer> selectedLaws = spinner.getSelectedItemLocation();
                        // Appends each selected spinner position followed by @@; for example,
                        // positions 0 and 3 give "0@@3@@". The result screen splits on @@ to get
                        // them back.
                        for (int i = 0; i < selectedLaws.size(); i++) {
                            choosenLaw += selectedLaws.get(i).toString();
                            choosenLaw += "@@";
                        }

                        // The result screen is added as a child of mFragment, and loadAll then
                        // stores its parameters before its first draw. That first draw runs the
                        // query again.
                        SearchResultListFragment searchResultListFragment = (SearchResultListFragment) LayoutInflater.from(thisClass).inflate(R.layout.search_result_list, null);
                        mFragment.addView(searchResultListFragment);

                        // Passes !checkButtonStatus, so an unchecked advanced box means a simple
                        // search.
                        searchResultListFragment.loadAll(searchResultListFragment, language, tempStr, searchType, lawBean.getName(), choosenLaw, !checkButtonStatus);
                    }
                }
            }

        }
    };

    /**
     * Copies the names in list order, so spinner position i names element i of listLaw.
     */
    private void fillLawsInSpinner(ArrayList<LawDetailsBean> listLaw) {
        MultiSelectSpinner spinner = (MultiSelectSpinner) findViewById(R.id.lawListingSpinner);
        ArrayList<String> lawName = new ArrayList<String>();
        for (int i = 0; i < listLaw.size(); i++) {
            lawName.add(listLaw.get(i).getName());
        }

        spinner.setItems(lawName);
    }

    /**
     * Walks the tree depth first and sets enabled on every descendant of grp, with nested groups
     * set after their children; grp itself keeps its state.
     */
    private void changeActivationForAdvSearchElements(boolean status, ViewGroup grp) {
        for (int index = 0; index < grp.getChildCount(); index++) {
            if (grp.getChildAt(index) != null) {
                if (ViewGroup.class.isAssignableFrom(grp.getChildAt(index).getClass()) == true) {
                    changeActivationForAdvSearchElements(status, (ViewGroup) grp.getChildAt(index));
                }
                grp.getChildAt(index).setEnabled(status);
            }
        }
    }

    private boolean verifyAnySerachResult(String completeSearch, String lawName) {
        LawDetailsDataSource detailSrc = new LawDetailsDataSource(thisClass, language);
        ArrayList<LawDetailsBean> searchBeanList = null;
        CheckBox checkBox = (CheckBox) mFragment.findViewById(R.id.CheckBoxAdvancedSearch);
        checkButtonStatus = checkBox.isChecked();
        // Unchecked means a clause search on the text alone; checked means a typed search using
        // searchType and the spinner's selected positions. Returns true only for a non-empty list.
        if (checkButtonStatus == false) {
            searchBeanList = detailSrc.getCaseDetailsListFromClause(completeSearch);
        } else {
            MultiSelectSpinner spinner = (MultiSelectSpinner) findViewById(R.id.lawListingSpinner);
            searchBeanList = detailSrc.getDetailsListFromClause(searchType, completeSearch, spinner.getSelectedItemLocation());
        }
        return (searchBeanList != null && searchBeanList.size() > 0);
    }
}
