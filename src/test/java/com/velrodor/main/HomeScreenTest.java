/*
 * Starts the app as the launcher does and checks the home screen. By default it shows the title,
 * the two law books and their covers in Arabic; after the menu's language switch it shows English
 * titles and tab labels.
 */
package com.velrodor.main;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.AppTestBase;
import com.velrodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestBase {

    private String bookName(int position) {
        ListView books = (ListView) activity.findViewById(R.id.lawBooksListingID);
        return ((TextView) books.getChildAt(position).findViewById(R.id.bookNameID)).getText().toString();
    }

    @Test
    public void launcherOpensTheHomeScreenWithTheBooksInArabic() throws Exception {
        start();
        // Covers load on Picasso's threads, so they are awaited before assertImage reads them.
        waitForPicasso();
        assertEquals("مكتبة القوانين", ((TextView) activity.findViewById(R.id.tv_law_details_title)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.lawBooksListingID)).getAdapter().getCount());
        assertEquals("القانون المدني", bookName(0));
        assertEquals("قانون العمل", bookName(1));
        // assertImage compares only the top-left pixel of the cover with that of the drawable.
        assertImage(R.drawable.book_1, cover(0));
        assertImage(R.drawable.book_2, cover(1));
    }

    @Test
    public void theMenuSwitchesToEnglish() throws Exception {
        start();
        // Only text is checked here, so the covers are not awaited.
        switchLanguage();
        assertEquals("Laws Library", ((TextView) activity.findViewById(R.id.tv_law_details_title)).getText().toString());
        assertEquals("Civil Law", bookName(0));
        assertEquals("Labour Law", bookName(1));
        // The tab labels change too, because every reload of a screen resets each tab's text in
        // the current language.
        assertEquals("Bookmarks", ((TextView) activity.findViewById(R.id.tabBookmark)).getText().toString());
    }
}
