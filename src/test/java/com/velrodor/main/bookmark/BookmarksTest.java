/*
 * Checks bookmarks from end to end: they are saved from the law screens, listed with the name of
 * their law, opened again, deleted through the delete toggle, and kept per language. Each test
 * starts the app and drives it through clicks. It reads the stored list back through Objectrive
 * under the same store name and language that the screens use.
 */
package com.velrodor.main.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.velrodor.AppTestBase;
import com.velrodor.R;
import com.velrodor.main.home.booksListing.HierarchyListFragment;
import com.velrodor.main.home.booksListing.LawDetailsFragment;
import com.velrodor.main.home.model.BookMarkObjectBean27;
import com.velrodor.main.home.model.BookMarkSerialization27;
import com.velrodor.utils.serailize.Objectrive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest extends AppTestBase {

    /** Bookmarks the civil law's first book, then its third article, through their screens. */
    private void bookmarkALevelAndAnArticle() {
        // Opens the civil law, then its first level, and bookmarks that level. It then goes down
        // into the first level below it, opens its third article, and bookmarks the article too.
        click(cover(0));
        tapRow(R.id.heirarchyListHome, 0);
        click(top().findViewById(R.id.bookMarkButton));
        tapRow(R.id.heirarchyListHome, 0);
        tapRow(R.id.heirarchyListHome, 2);
        click(top().findViewById(R.id.bookMarkButton));
    }

    private void openBookmarks() {
        // Passes through another tab first, because tapping the tab already shown only calls
        // gotoHomeView(null), which does nothing. The switch makes the bookmarks screen rebuild
        // and read the store again.
        click(R.id.tabNotes);
        click(R.id.tabBookmark);
    }

    private View deleteButton(int row) {
        // The row's second child is its delete button.
        return ((ViewGroup) list(R.id.heirarchyListHome).getChildAt(row)).getChildAt(1);
    }

    @Test
    public void theBookmarksAreListedWithTheirLawsName() throws Exception {
        start();
        bookmarkALevelAndAnArticle();
        openBookmarks();
        // The two rows appear in the order saved, the level first.
        assertEquals(2, list(R.id.heirarchyListHome).getCount());
        assertEquals("الكتاب الأول: الالتزامات", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowLabel));
        // The parent title shows the bookmark's law name, here the civil law for both rows.
        assertEquals("القانون المدني", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowParentTitle));
        assertEquals("المادة (3)", rowText(R.id.heirarchyListHome, 1, R.id.lawDetailsRowLabel));
        assertEquals("القانون المدني", rowText(R.id.heirarchyListHome, 1, R.id.lawDetailsRowParentTitle));
        assertEquals("الإشارات المرجعية", text(R.id.tv_law_details_title));
    }

    @Test
    public void aBookmarkOpensItsArticleOrItsLevel() throws Exception {
        start();
        bookmarkALevelAndAnArticle();
        openBookmarks();
        // Row 1 is the article, so it opens the article screen with its title and text.
        tapRow(R.id.heirarchyListHome, 1);
        assertTrue(top() instanceof LawDetailsFragment);
        assertEquals("المادة (3)", text(R.id.lawDetailsClauseTitle));
        assertTrue(shownText().contains("لا يلزم العقد إلا طرفيه وورثتهما."));

        // Going back uncovers the bookmark list, so row 0, the level, can be tapped next.
        click(top().findViewById(R.id.backbutton_details));
        tapRow(R.id.heirarchyListHome, 0);
        assertTrue(top() instanceof HierarchyListFragment);
        // The level's screen joins the names from the law down as its title and lists the level
        // below.
        assertEquals("القانون المدني-الكتاب الأول: الالتزامات", text(R.id.tv_law_details_title));
        assertEquals("الفصل الأول: العقود", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowLabel));
    }

    @Test
    public void deletingABookmarkRemovesItFromTheListAndTheStore() throws Exception {
        start();
        bookmarkALevelAndAnArticle();
        openBookmarks();
        // Delete buttons stay hidden until the toggle shows them on every row; a second tap hides
        // them again.
        assertEquals(View.INVISIBLE, deleteButton(0).getVisibility());
        click(top().findViewById(R.id.deleteButtonToggleButton));
        assertEquals(View.VISIBLE, deleteButton(0).getVisibility());
        assertEquals(View.VISIBLE, deleteButton(1).getVisibility());
        click(top().findViewById(R.id.deleteButtonToggleButton));
        assertEquals(View.INVISIBLE, deleteButton(1).getVisibility());

        click(top().findViewById(R.id.deleteButtonToggleButton));
        // A delete removes the row from the list and rewrites the stored list, which now holds one
        // bookmark.
        click(deleteButton(0));
        assertEquals(1, list(R.id.heirarchyListHome).getCount());
        assertEquals("المادة (3)", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowLabel));
        BookMarkSerialization27 stored = (BookMarkSerialization27) new Objectrive(activity, "BookMearkSeralzation27", 1).retrieveSeralizedObject();
        assertEquals(1, stored.getmLawDetailsList().size());

        // Reopening reads the store again, so the deletion has lasted.
        openBookmarks();
        assertEquals(1, list(R.id.heirarchyListHome).getCount());
        click(top().findViewById(R.id.deleteButtonToggleButton));
        click(deleteButton(0));
        // With the store empty, the screen shows the Arabic no-bookmarks message instead of a
        // list.
        openBookmarks();
        assertEquals(View.VISIBLE, top().findViewById(R.id.feedbackErrorTV).getVisibility());
        assertEquals("لا توجد إشارات مرجعية محفوظة", text(R.id.feedbackErrorTV));
    }

    @Test
    public void theDeleteToggleReachesTheRowsScrolledTo() throws Exception {
        start();
        // Writes 20 article bookmarks (type 7) straight to the Arabic store. This happens before
        // the tab is opened, so the screen reads them.
        BookMarkSerialization27 bookmarks = new BookMarkSerialization27();
        for (int i = 1; i <= 20; i++) {
            BookMarkObjectBean27 bookmark = new BookMarkObjectBean27();
            bookmark.setLaw_id("1.2.1." + i);
            bookmark.setLaw_name("قانون العمل");
            bookmark.setName("المادة (" + i + ")");
            bookmark.setType(7);
            bookmarks.addObjectToList(bookmark);
        }
        new Objectrive(activity, "BookMearkSeralzation27", 1).serializeObject(bookmarks);
        click(R.id.tabBookmark);
        // Scrolls to row 12 before the toggle, so rows made after scrolling must show their delete
        // buttons too.
        assertDeleteToggleReachesScrolledRows(R.id.heirarchyListHome);
    }

    @Test
    public void englishBookmarksAreListedInEnglish() throws Exception {
        start();
        bookmarkALevelAndAnArticle();
        click(R.id.tabHome);
        // After the switch, bookmarks go to the English store, which is kept apart from the Arabic
        // one.
        switchLanguage();
        click(cover(1));
        // Bookmarks the labour law from its own screen, so the row's name and its law name are
        // both the law's title.
        click(top().findViewById(R.id.bookMarkButton));
        assertEquals("Bookmark saved", dialogMessage());
        openBookmarks();
        assertEquals("Bookmarks", text(R.id.tv_law_details_title));
        // Only the English bookmark is listed; the two Arabic ones made earlier stay in the Arabic
        // store.
        assertEquals(1, list(R.id.heirarchyListHome).getCount());
        assertEquals("Labour Law", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowLabel));
        assertEquals("Labour Law", rowText(R.id.heirarchyListHome, 0, R.id.lawDetailsRowParentTitle));
    }
}
