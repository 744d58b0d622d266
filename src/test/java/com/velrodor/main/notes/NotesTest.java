/*
 * Exercises the notes tab: creating notes in the editor, refusing empty ones, listing, reopening
 * and updating them, deleting through a toggled delete control, and a long list. write fills the
 * editor and taps save, and newNote wraps it between the add button and back so the test ends on
 * the list again. stored reads the same serialized NotesSerialization the app writes, and the last
 * test writes that store itself before opening the tab, so the tab must load its notes from it.
 */
package com.velrodor.main.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velrodor.AppTestBase;
import com.velrodor.R;
import com.velrodor.main.home.model.NotesObjectBean;
import com.velrodor.main.home.model.NotesSerialization;
import com.velrodor.utils.serailize.Objectrive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends AppTestBase {

    private EditText field(int id) {
        return (EditText) top().findViewById(id);
    }

    /** Types into the editor's fields, as a user does by tapping them, and taps save. */
    private void write(String title, String text) {
        field(R.id.remarksTitle).setText(title);
        field(R.id.notesEditor).requestFocus();
        field(R.id.notesEditor).setText(text);
        click(top().findViewById(R.id.updateNotesButton));
    }

    private void newNote(String title, String text) {
        click(top().findViewById(R.id.addNotesButton));
        write(title, text);
        // Back leaves the editor, so the caller is on the list again, where list and rowText look
        // for rows.
        click(top().findViewById(R.id.backButtonSearchList));
    }

    private NotesSerialization stored() {
        // Returns null while nothing has been saved, which the empty-input test checks.
        return (NotesSerialization) new Objectrive(activity, "NotesSeralzation", 1).retrieveSeralizedObject();
    }

    @Test
    public void aNewNoteIsSavedWithTodaysDateAndItsTitleLocked() throws Exception {
        start();
        click(R.id.tabNotes);
        assertEquals("الملاحظات", text(R.id.notes_screen_id));
        click(top().findViewById(R.id.addNotesButton));
        assertTrue(top() instanceof NotesEditorFragment);
        // Only the first six characters of the locale date string are compared, so the time part
        // of the label is not checked.
        assertEquals(new Date().toLocaleString().substring(0, 6), text(R.id.dateAndTimeLabel).substring(0, 6));

        write("عقد الإيجار", "راجع المادة (3)");
        assertEquals("تم حفظ الملاحظة", dialogMessage());
        // Once saved, the title field is disabled, so a saved note's title cannot be edited.
        assertFalse(field(R.id.remarksTitle).isEnabled());
        assertEquals("راجع المادة (3)", stored().getNotesObjetBeanList().get(0).getRemarksDescription());
    }

    @Test
    public void anEmptyTitleOrTextIsRefused() throws Exception {
        start();
        click(R.id.tabNotes);
        click(top().findViewById(R.id.addNotesButton));
        write("", "نص");
        // An empty title and an empty text give the same dialog; nothing is stored and the title
        // stays editable.
        assertEquals("العنوان والنص مطلوبان / The title and the text are required", dialogMessage());
        write("عنوان", "");
        assertEquals("العنوان والنص مطلوبان / The title and the text are required", dialogMessage());
        assertNull(stored());
        assertTrue(field(R.id.remarksTitle).isEnabled());
    }

    @Test
    public void theListShowsTheSavedNotes() throws Exception {
        start();
        click(R.id.tabNotes);
        newNote("الأولى", "نص أول");
        assertEquals(1, list(R.id.notesListing).getCount());
        assertEquals("الأولى", rowText(R.id.notesListing, 0, R.id.notesTitle));
        // The row shows the stored note's date string, and a new note is appended as the last row.
        assertEquals(stored().getNotesObjetBeanList().get(0).getDate(), rowText(R.id.notesListing, 0, R.id.notesDate));
        newNote("الثانية", "نص ثان");
        assertEquals(2, list(R.id.notesListing).getCount());
        assertEquals("الثانية", rowText(R.id.notesListing, 1, R.id.notesTitle));
    }

    @Test
    public void anOpenedNoteIsUpdated() throws Exception {
        start();
        click(R.id.tabNotes);
        newNote("الأولى", "نص أول");
        // The date is read before reopening, so the editor can be checked to show the saved date
        // rather than the current one.
        String date = rowText(R.id.notesListing, 0, R.id.notesDate);
        tapRow(R.id.notesListing, 0);
        assertEquals("الأولى", field(R.id.remarksTitle).getText().toString());
        assertFalse(field(R.id.remarksTitle).isEnabled());
        assertEquals("نص أول", field(R.id.notesEditor).getText().toString());
        assertEquals(date, text(R.id.dateAndTimeLabel));

        field(R.id.notesEditor).requestFocus();
        field(R.id.notesEditor).setText("نص جديد");
        // Saving an opened note updates it in place: the dialog differs from the one for creation,
        // and the list still has one row.
        click(top().findViewById(R.id.updateNotesButton));
        assertEquals("تم تحديث الملاحظة", dialogMessage());
        click(top().findViewById(R.id.backButtonSearchList));
        assertEquals(1, list(R.id.notesListing).getCount());
        tapRow(R.id.notesListing, 0);
        assertEquals("نص جديد", field(R.id.notesEditor).getText().toString());
    }

    @Test
    public void deletingNotesEmptiesTheListAndTheStore() throws Exception {
        start();
        click(R.id.tabNotes);
        newNote("الأولى", "نص أول");
        newNote("الثانية", "نص ثان");
        // Child 1 of a row is its delete control, invisible until the toggle is tapped.
        View row = ((ViewGroup) list(R.id.notesListing).getChildAt(0)).getChildAt(1);
        assertEquals(View.INVISIBLE, row.getVisibility());
        click(top().findViewById(R.id.deleteButtonToggleButton));
        assertEquals(View.VISIBLE, row.getVisibility());

        // Deleting the first row leaves the second note first, both in the list and in the store.
        click(row);
        assertEquals(1, list(R.id.notesListing).getCount());
        assertEquals("الثانية", rowText(R.id.notesListing, 0, R.id.notesTitle));
        assertEquals("الثانية", stored().getNotesObjetBeanList().get(0).getTitle());
        assertTrue(top().findViewById(R.id.deleteButtonToggleButton).isEnabled());
        click(((ViewGroup) list(R.id.notesListing).getChildAt(0)).getChildAt(1));
        // With the store empty the toggle is disabled; adding a note enables it again.
        assertEquals(0, stored().getNotesObjetBeanList().size());
        assertFalse(top().findViewById(R.id.deleteButtonToggleButton).isEnabled());
        newNote("الثالثة", "نص ثالث");
        assertTrue(top().findViewById(R.id.deleteButtonToggleButton).isEnabled());
        // The store is emptied again before leaving; on return the tab shows the empty-list
        // message, which is hidden once a note exists.
        click(((ViewGroup) list(R.id.notesListing).getChildAt(0)).getChildAt(1));

        click(R.id.tabHome);
        click(R.id.tabNotes);
        assertEquals(View.VISIBLE, top().findViewById(R.id.notesErrorTV).getVisibility());
        assertEquals("لا توجد ملاحظات", text(R.id.notesErrorTV));
        newNote("الرابعة", "نص رابع");
        assertEquals(View.GONE, top().findViewById(R.id.notesErrorTV).getVisibility());
    }

    @Test
    public void theDeleteToggleReachesTheRowsScrolledTo() throws Exception {
        start();
        // Twenty notes are written straight to the store before the tab opens, giving the list
        // enough rows for the shared check to scroll to.
        NotesSerialization notes = new NotesSerialization();
        for (int i = 1; i <= 20; i++) {
            NotesObjectBean note = new NotesObjectBean();
            note.setTitle("ملاحظة " + i);
            note.setRemarksDescription("نص");
            note.setDate("1/1/2026");
            notes.addObjectToList(note);
        }
        new Objectrive(activity, "NotesSeralzation", 1).serializeObject(notes);
        click(R.id.tabNotes);
        assertDeleteToggleReachesScrolledRows(R.id.notesListing);
    }
}
