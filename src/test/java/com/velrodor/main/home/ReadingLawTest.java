/*
 * Walks the home tab's law books under Robolectric: opening a cover, stepping down the hierarchy
 * list by tapping rows, reading an article, stepping through its attached images, showing a law's
 * history, saving bookmarks and switching to English. The helpers chain: openBook starts the app
 * and taps a cover, and openFirstArticle taps row 0 three more times from there. The expected
 * titles, counts and texts are those the app shows for the data these tests run against, so
 * changing that data breaks these assertions. Bookmarks are read back from the serialized store
 * through Objectrive rather than from the screen.
 */
package com.velrodor.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.velrodor.AppTestBase;
import com.velrodor.R;
import com.velrodor.main.home.booksListing.BookListingFragment;
import com.velrodor.main.home.booksListing.HierarchyListFragment;
import com.velrodor.main.home.booksListing.LawDetailsFragment;
import com.velrodor.main.home.history.HistoryFragment;
import com.velrodor.main.home.model.BookMarkSerialization27;
import com.velrodor.utils.serailize.Objectrive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingLawTest extends AppTestBase {

    /**
     * position indexes the covers on the home screen: 0 opens the civil law and 1 the labour law,
     * as the title checks below show.
     */
    private void openBook(int position) throws Exception {
        start();
        click(cover(position));
    }

    /** Opens the civil law's first chapter and its first article. */
    private void openFirstArticle() throws Exception {
        // Three taps on row 0 go book part, then chapter, then article, which ends on the
        // article's details screen.
        openBook(0);
        tapRow(R.id.heirarchyListHome, 0);
        tapRow(R.id.heirarchyListHome, 0);
        tapRow(R.id.heirarchyListHome, 0);
    }

    @Test
    public void aBooksHierarchyWalksDownItsLevelsAndBackUp() throws Exception {
        openBook(0);
        assertTrue(top() instanceof HierarchyListFragment);
        assertEquals("القانون المدني", text(R.id.tv_law_details_title));
        assertEquals("القانون المدني", text(R.id.bookName));
        assertImage(R.drawable.book_1, (ImageView) top().findViewById(R.id.imageBookText));
        // The book level has two rows, and each row's icon shows its kind: a book part for row 0,
        // definitions for row 1.
        assertEquals(2, list(R.id.heirarchyListHome).getCount());
        assertEquals("الكتاب الأول: الالتزامات", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowLabel));
        assertImage(R.drawable.book, (ImageView) list(R.id.heirarchyListHome).getChildAt(0).findViewById(R.id.icon_text));
        assertImage(R.drawable.definitions, (ImageView) list(R.id.heirarchyListHome).getChildAt(1).findViewById(R.id.icon_text));

        tapRow(R.id.heirarchyListHome, 0);
        // The title joins the names on the path with hyphens; it grows by one name per tap and
        // loses one per back.
        assertEquals("القانون المدني-الكتاب الأول: الالتزامات", text(R.id.tv_law_details_title));
        assertImage(R.drawable.chapter, (ImageView) list(R.id.heirarchyListHome).getChildAt(0).findViewById(R.id.icon_text));
        tapRow(R.id.heirarchyListHome, 0);
        assertEquals("القانون المدني-الكتاب الأول: الالتزامات-الفصل الأول: العقود", text(R.id.tv_law_details_title));
        assertEquals(3, list(R.id.heirarchyListHome).getCount());
        // A chapter level mixes kinds: its row 2 is an article with the article icon.
        assertImage(R.drawable.article, (ImageView) list(R.id.heirarchyListHome).getChildAt(2).findViewById(R.id.icon_text));

        // Each back press pops one level, here from the chapter to the book part and then to the
        // book.
        click(top().findViewById(R.id.backButtonSearchList));
        assertEquals("القانون المدني-الكتاب الأول: الالتزامات", text(R.id.tv_law_details_title));
        click(top().findViewById(R.id.backButtonSearchList));
        assertEquals("القانون المدني", text(R.id.tv_law_details_title));
    }

    @Test
    public void anArticleShowsItsTextAndStepsToTheNextAndPrevious() throws Exception {
        openFirstArticle();
        assertTrue(top() instanceof LawDetailsFragment);
        assertEquals("القانون المدني", text(R.id.bookName));
        assertEquals("المادة (1)", text(R.id.lawDetailsClauseTitle));
        assertTrue(shownText().contains("ينعقد العقد بتطابق الإيجاب والقبول."));
        View previous = top().findViewById(R.id.details_page_listing_previous_button);
        View next = top().findViewById(R.id.details_page_listing_next_button);
        // Previous is disabled on the first article; two taps on next reach article 3, where next
        // is disabled, and two taps back re-enable next.
        assertFalse(previous.isEnabled());

        click(next);
        click(next);
        assertEquals("المادة (3)", text(R.id.lawDetailsClauseTitle));
        assertTrue(shownText().contains("لا يلزم العقد إلا طرفيه وورثتهما."));
        assertFalse(next.isEnabled());
        click(previous);
        click(previous);
        assertEquals("المادة (1)", text(R.id.lawDetailsClauseTitle));
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());
    }

    @Test
    public void anArticlesAttachedImagesStepThroughTheirFiles() throws Exception {
        openFirstArticle();
        // The text view is taken as the last child of rlWebView before moving on, so the same view
        // can be checked hidden and then shown again.
        ViewGroup webViews = (ViewGroup) top().findViewById(R.id.rlWebView);
        View text = webViews.getChildAt(webViews.getChildCount() - 1);
        // Article 2 has attached images: its text is hidden and the image WebView shows the first
        // file, which exists in the app's attachements directory.
        click(top().findViewById(R.id.details_page_listing_next_button));
        assertEquals(View.GONE, text.getVisibility());
        WebView images = (WebView) top().findViewById(R.id.imageWeb);
        View previousImage = top().findViewById(R.id.previous_button);
        View nextImage = top().findViewById(R.id.next_button);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertTrue(html(images).contains("contract_1.png"));
        assertTrue(new java.io.File(activity.getDir("attachements", 0), "contract_1.png").exists());
        // Image arrows are hidden rather than disabled at either end: previous on the first image,
        // next on the last.
        assertEquals(View.GONE, previousImage.getVisibility());

        click(nextImage);
        assertTrue(html(images).contains("contract_2.png"));
        assertEquals(View.GONE, nextImage.getVisibility());
        assertEquals(View.VISIBLE, previousImage.getVisibility());
        click(previousImage);
        assertTrue(html(images).contains("contract_1.png"));
        assertEquals(View.GONE, previousImage.getVisibility());

        click(nextImage);
        // Moving on to article 3, which has no images, hides the WebView and shows the text view
        // again.
        click(top().findViewById(R.id.details_page_listing_next_button));
        assertEquals(View.GONE, images.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
        // Clicking the hidden image arrow leaves the screen on article 3.
        click(previousImage);
        assertEquals("المادة (3)", text(R.id.lawDetailsClauseTitle));
    }

    @Test
    public void theHistoryButtonShowsTheLawsHistory() throws Exception {
        // On the labour law, the history button opens HistoryFragment with the book's name, cover
        // and history text.
        openBook(1);
        tapRow(R.id.heirarchyListHome, 0);
        click(top().findViewById(R.id.history));
        assertTrue(top() instanceof HistoryFragment);
        assertEquals("قانون العمل", text(R.id.bookName));
        assertImage(R.drawable.book_2, (ImageView) top().findViewById(R.id.imageBookText));
        assertTrue(shownText().contains("صدر عام 1976 لتنظيم علاقات العمل."));

        // Back returns to the hierarchy; the same button on an article screen shows the same law's
        // history.
        click(top().findViewById(R.id.backButton));
        tapRow(R.id.heirarchyListHome, 0);
        tapRow(R.id.heirarchyListHome, 1);
        assertEquals("المادة (2)", text(R.id.lawDetailsClauseTitle));
        click(top().findViewById(R.id.history));
        assertTrue(top() instanceof HistoryFragment);
        assertTrue(shownText().contains("صدر عام 1976 لتنظيم علاقات العمل."));
    }

    /**
     * Reads the stored bookmark list straight from storage; the name and the 1 are passed to
     * Objectrive exactly as the app's own store uses them.
     */
    private BookMarkSerialization27 bookmarks() {
        return (BookMarkSerialization27) new Objectrive(activity, "BookMearkSeralzation27", 1).retrieveSeralizedObject();
    }

    @Test
    public void theBookmarkButtonsSaveTheLevelAndTheArticleOnce() throws Exception {
        openBook(0);
        tapRow(R.id.heirarchyListHome, 0);
        // Bookmarking a hierarchy level shows a dialog; a second tap adds no second entry, so the
        // list holds one item with the level's id 1.1.1.
        click(top().findViewById(R.id.bookMarkButton));
        assertEquals("تم حفظ الإشارة المرجعية", dialogMessage());
        click(top().findViewById(R.id.bookMarkButton));
        assertEquals(1, bookmarks().getmLawDetailsList().size());
        assertEquals("1.1.1", bookmarks().getmLawDetailsList().get(0).getLaw_id());

        tapRow(R.id.heirarchyListHome, 0);
        tapRow(R.id.heirarchyListHome, 1);
        // An article is stored as a second entry, with its dotted id 1.1.1.1.2 and type 7.
        click(top().findViewById(R.id.bookMarkButton));
        assertEquals("تم حفظ الإشارة المرجعية", dialogMessage());
        assertEquals(2, bookmarks().getmLawDetailsList().size());
        assertEquals("1.1.1.1.2", bookmarks().getmLawDetailsList().get(1).getLaw_id());
        assertEquals(7, bookmarks().getmLawDetailsList().get(1).getType());
    }

    @Test
    public void homeAgainReturnsToTheBookList() throws Exception {
        openBook(0);
        tapRow(R.id.heirarchyListHome, 0);
        // Tapping the home tab from inside a book returns to the listing of both books.
        click(R.id.tabHome);
        assertTrue(top() instanceof BookListingFragment);
        assertEquals(2, ((ListView) top().findViewById(R.id.lawBooksListingID)).getCount());
    }

    @Test
    public void inEnglishTheScreensReadTheEnglishTable() throws Exception {
        start();
        // The language is switched before any book opens, so every later screen reads English,
        // down to the back button image and the history text.
        switchLanguage();
        click(cover(0));
        assertImage(R.drawable.back_eng, (ImageView) top().findViewById(R.id.backButtonSearchList));
        assertEquals("Book One: Obligations", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowLabel));
        tapRow(R.id.heirarchyListHome, 0);
        tapRow(R.id.heirarchyListHome, 0);
        assertEquals("Civil Law-Book One: Obligations-Chapter One: Contracts", text(R.id.tv_law_details_title));
        tapRow(R.id.heirarchyListHome, 0);
        assertEquals("Article (1)", text(R.id.lawDetailsClauseTitle));
        assertTrue(shownText().contains("A contract is formed when an offer meets an acceptance."));
        click(top().findViewById(R.id.history));
        assertTrue(shownText().contains("Issued by decree in 1980 and amended in 1996."));
    }
}
