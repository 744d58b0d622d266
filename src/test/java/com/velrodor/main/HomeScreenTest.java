package com.velrodor.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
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

    /** The corner colour of the cover shown in a row, and of the book's own image. */
    private void assertCover(int position, int image) {
        ListView books = (ListView) activity.findViewById(R.id.lawBooksListingID);
        ImageButton cover = (ImageButton) books.getChildAt(position).findViewById(R.id.bookImgId);
        int shown = ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0);
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), image).getPixel(0, 0), shown);
    }

    @Test
    public void launcherOpensTheHomeScreenWithTheBooksInArabic() throws Exception {
        start();
        waitForPicasso();
        assertEquals("مكتبة القوانين", ((TextView) activity.findViewById(R.id.tv_law_details_title)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.lawBooksListingID)).getAdapter().getCount());
        assertEquals("القانون المدني", bookName(0));
        assertEquals("قانون العمل", bookName(1));
        assertCover(0, R.drawable.book_1);
        assertCover(1, R.drawable.book_2);
    }

    @Test
    public void theMenuSwitchesToEnglish() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_language);
        settle();
        assertEquals("Laws Library", ((TextView) activity.findViewById(R.id.tv_law_details_title)).getText().toString());
        assertEquals("Civil Law", bookName(0));
        assertEquals("Labour Law", bookName(1));
        assertEquals("Bookmarks", ((TextView) activity.findViewById(R.id.tabBookmark)).getText().toString());
    }
}
