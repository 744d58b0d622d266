/*
 * Drives the search tab: the form's labels and advanced options, simple search, each advanced
 * criterion limited to chosen laws, opening a result, and the English texts. openSearch keeps the
 * form fragment in form, and search and advanced act on it. results reads the result rows and then
 * presses back, so after each call the test is on the form again and can search anew. After
 * switchLanguage the form field is read again from top().
 */
package com.velrodor.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.velrodor.AppTestBase;
import com.velrodor.R;
import com.velrodor.main.home.booksListing.LawDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    /**
     * Set by openSearch; search and advanced look up views on it rather than on top(), so it must
     * be the form currently shown.
     */
    private SearchListingFragment form;

    private void openSearch() throws Exception {
        start();
        click(R.id.tabSearch);
        form = (SearchListingFragment) top();
    }

    private void search(String text) {
        ((EditText) form.findViewById(R.id.searchInputText)).setText(text);
        click(form.findViewById(R.id.searchButton));
    }

    /** Ticks advanced search and the criterion's radio button, and taps the laws at these spinner positions. */
    private void advanced(int criterion, int... laws) {
        // The checkbox toggles, so it is clicked only when unticked; ticking it enables the
        // criterion buttons and the law spinner.
        if (!((android.widget.CheckBox) form.findViewById(R.id.CheckBoxAdvancedSearch)).isChecked()) {
            click(form.findViewById(R.id.CheckBoxAdvancedSearch));
        }
        click(form.findViewById(criterion));
        // The spinner opens a list dialog; the given positions are tapped in the given order, and
        // OK closes it before settle.
        click(form.findViewById(R.id.lawListingSpinner));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        for (int law : laws) {
            // The drawn child at each position is clicked, so every position must be below the
            // number of laws listed, three here.
            choices.performItemClick(choices.getChildAt(law), law, law);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The names and law names of the results shown, then back to the form. */
    private List<String> results() {
        // Each entry joins the article label and its law name with " / ", the form the assertions
        // compare.
        List<String> rows = new ArrayList<String>();
        ListView list = list(R.id.heirarchyListHome);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(rowText(R.id.heirarchyListHome, i, R.id.lawDetailsRowLabel) + " / "
                    + rowText(R.id.heirarchyListHome, i, R.id.lawDetailsRowParentTitle));
        }
        // Back is pressed before returning, so the caller is on the form again.
        click(top().findViewById(R.id.backButtonSearchList));
        return rows;
    }

    @Test
    public void theFormShowsItsLabelsAndTheLawsWithAdvancedOptionsOff() throws Exception {
        openSearch();
        assertEquals("بحث", text(R.id.tv_law_details_title));
        assertEquals("ابحث عن الكلمة أو العبارة", text(R.id.textView3));
        assertEquals("بحث متقدم", text(R.id.CheckBoxAdvancedSearch));
        assertEquals("رقم المادة", text(R.id.searchClauseRB));
        assertFalse(form.findViewById(R.id.searchClauseRB).isEnabled());
        assertFalse(form.findViewById(R.id.lawListingSpinner).isEnabled());
        click(form.findViewById(R.id.CheckBoxAdvancedSearch));
        assertTrue(form.findViewById(R.id.searchClauseRB).isEnabled());
        assertTrue(form.findViewById(R.id.lawListingSpinner).isEnabled());

        click(form.findViewById(R.id.lawListingSpinner));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog lists three laws; position 0 is the constitution and 2 the labour law, the
        // positions the advanced tests pass.
        assertEquals(3, choices.getCount());
        assertEquals("الدستور", choices.getItemAtPosition(0));
        assertEquals("قانون العمل", choices.getItemAtPosition(2));
    }

    @Test
    public void simpleSearchListsTheArticlesThatHoldTheText() throws Exception {
        openSearch();
        search("العقد");
        assertTrue(top() instanceof SearchResultListFragment);
        // The results title shows the count in parentheses after a space.
        assertEquals(" (3)", text(R.id.tv_law_search_details_title));
        List<String> rows = results();
        assertEquals(3, rows.size());
        assertEquals("المادة (1) / القانون المدني", rows.get(0));
        assertEquals("المادة (3) / القانون المدني", rows.get(2));

        search("ضريبة");
        // No match and an empty input are each reported by a toast.
        assertEquals("لا توجد نتائج / No result found", ShadowToast.getTextOfLatestToast());
        search("");
        assertEquals("أدخل نصا للبحث / Enter a text to search", ShadowToast.getTextOfLatestToast());

        click(R.id.tabHome);
        click(R.id.tabSearch);
        // Returning to the tab shows the text of the last search that found results, not the later
        // failed or empty ones.
        assertEquals("العقد", text(R.id.searchInputText));
    }

    @Test
    public void advancedSearchAppliesEachCriterionToTheChosenLaws() throws Exception {
        openSearch();
        // The same phrase gives one result with position 2 chosen and none after tapping positions
        // 2 and 1.
        advanced(R.id.seatchLiteralRB, 2);
        search("العمل العادي");
        assertEquals(1, results().size());
        advanced(R.id.seatchLiteralRB, 2, 1);
        search("العمل العادي");
        assertEquals("لا توجد نتائج / No result found", ShadowToast.getTextOfLatestToast());

        // Number search for 2 lists the constitution's article before the labour law's, although
        // position 1 was tapped first.
        advanced(R.id.searchClauseRB, 1, 0, 2);
        search("2");
        List<String> rows = results();
        assertEquals(2, rows.size());
        assertEquals("المادة (2) / الدستور", rows.get(0));
        assertEquals("المادة (2) / قانون العمل", rows.get(1));

        advanced(R.id.searchAllWordsRB, 0, 2, 1);
        search("العقد طرفيه");
        assertEquals(1, results().size());

        // With any-word search one of the two words is enough, giving the labour law's article 3.
        advanced(R.id.searchAnyWordRB, 1, 2);
        search("الإيجاب الإضافي");
        rows = results();
        assertEquals(1, rows.size());
        assertEquals("المادة (3) / قانون العمل", rows.get(0));
    }

    @Test
    public void aResultOpensItsArticleAndBackReturnsToTheResultsThenTheForm() throws Exception {
        openSearch();
        search("يدفع");
        // Row 1 of these results is the labour law's article 3.
        tapRow(R.id.heirarchyListHome, 1);
        assertTrue(top() instanceof LawDetailsFragment);
        assertEquals("المادة (3)", text(R.id.lawDetailsClauseTitle));
        assertEquals("قانون العمل", text(R.id.bookName));
        assertTrue(shownText().contains("يدفع عن العمل الإضافي"));

        // An article opened from search is left through backbutton_details, which returns to the
        // results; the results' back then returns to the form.
        click(top().findViewById(R.id.backbutton_details));
        assertTrue(top() instanceof SearchResultListFragment);
        click(top().findViewById(R.id.backButtonSearchList));
        assertTrue(top() instanceof SearchListingFragment);
    }

    @Test
    public void inEnglishTheSearchReadsTheEnglishTable() throws Exception {
        openSearch();
        switchLanguage();
        // Re-read after the switch, so search acts on the form shown at that point.
        form = (SearchListingFragment) top();
        assertEquals("Search", text(R.id.tv_law_details_title));
        assertEquals("Any of the words", text(R.id.searchAnyWordRB));
        // The English search reads the English table: three results, the first from the labour
        // law.
        search("wage");
        List<String> rows = results();
        assertEquals(3, rows.size());
        assertEquals("Article (1) / Labour Law", rows.get(0));
    }
}
