/*
 * Drives the feedback tab under Robolectric: each test starts the app, opens the tab, fills the
 * four editable fields, then checks the labels, draft saving, the mail intent or the validation
 * toasts. field and fill look up views on whatever top() currently returns, so they only work
 * after the tab is opened. send clears the recorded toasts first, so each validation round sees
 * only its own toasts.
 */
package com.velrodor.main.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.velrodor.AppTestBase;
import com.velrodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    /**
     * The cast is unchecked, so pass only ids of EditText views on the current screen; an id not
     * found gives null, and the following setText or getCurrentTextColor then throws.
     */
    private EditText field(int id) {
        return (EditText) top().findViewById(id);
    }

    /**
     * Sets the fields without pressing any button; an empty string leaves a field blank, which the
     * validation rounds below use to trigger each message.
     */
    private void fill(String cc, String from, String subject, String description) {
        field(R.id.ccFeedbackEdtText).setText(cc);
        field(R.id.fromFeedbackEdtTxt).setText(from);
        field(R.id.subjectFeedbackEdtTxt).setText(subject);
        field(R.id.descriptionFeedbackEdtTxt).setText(description);
    }

    /** Taps send; the toasts shown before are forgotten. */
    private void send() {
        // Without this reset, shownToastCount and showedToast would also count toasts from earlier
        // rounds, and the single-toast check in the invalid-fields test would fail.
        ShadowToast.reset();
        click(top().findViewById(R.id.sendFeedbackButton));
    }

    @Test
    public void theFormShowsItsLabelsTheAddressAndNoDraft() throws Exception {
        start();
        click(R.id.tabFeedback);
        // Arabic is the starting language, and switchLanguage later turns the same views to
        // English, so each label is read again after the switch.
        assertEquals("الملاحظات والاقتراحات", text(R.id.notes_screen_id));
        assertEquals("إرسال", text(R.id.sendFeedbackButton));
        assertEquals("حفظ كمسودة", text(R.id.addToDraftButton));
        // The recipient is shown, not typed; the send test expects this same address as the mailto
        // target.
        assertEquals("feedback@mail.example", text(R.id.toEditText));
        // An empty subject shows that no draft is loaded on first opening.
        assertEquals("", text(R.id.subjectFeedbackEdtTxt));

        switchLanguage();
        assertEquals("Feedback", text(R.id.notes_screen_id));
        assertEquals("Send", text(R.id.sendFeedbackButton));
        assertEquals("Save draft", text(R.id.addToDraftButton));
    }

    @Test
    public void aSavedDraftFillsTheFormAgain() throws Exception {
        start();
        click(R.id.tabFeedback);
        fill("copy@mail.example", "reader@mail.example", "اقتراح", "أضيفوا قانون التجارة");
        // The draft is checked first by its toast, then by leaving for home and coming back, so
        // the values must survive leaving the tab.
        click(top().findViewById(R.id.addToDraftButton));
        assertEquals("تم حفظ المسودة / Draft saved", ShadowToast.getTextOfLatestToast());
        click(R.id.tabHome);
        click(R.id.tabFeedback);
        assertEquals("copy@mail.example", text(R.id.ccFeedbackEdtText));
        assertEquals("reader@mail.example", text(R.id.fromFeedbackEdtTxt));
        assertEquals("اقتراح", text(R.id.subjectFeedbackEdtTxt));
        assertEquals("أضيفوا قانون التجارة", text(R.id.descriptionFeedbackEdtTxt));
    }

    @Test
    public void sendStartsAMailAppForTheFeedbackAddress() throws Exception {
        start();
        click(R.id.tabFeedback);
        fill("copy@mail.example", "reader@mail.example", "اقتراح", "أضيفوا قانون التجارة");
        click(top().findViewById(R.id.sendFeedbackButton));
        // Send starts a chooser that wraps the mail intent, so the SENDTO intent is read from
        // EXTRA_INTENT rather than taken as the started intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("اقتراح", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // CC goes as a one-element array, not as a single string.
        assertArrayEquals(new String[] {"copy@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        // trim lets the body carry surrounding whitespace around the typed description.
        assertEquals("أضيفوا قانون التجارة", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
    }

    @Test
    public void invalidFieldsAreRefusedWithTheirMessages() throws Exception {
        start();
        click(R.id.tabFeedback);
        // Round one has a bad sender with a valid subject and description: the sender turns red
        // and exactly one toast, the general one, appears.
        fill("", "not an address", "اقتراح", "نص");
        send();
        assertEquals(Color.RED, field(R.id.fromFeedbackEdtTxt).getCurrentTextColor());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("تحقق من الحقول / Check the fields"));

        // Round two has a valid sender, so its colour returns to black, and an empty subject adds
        // its own toast as well as the general one.
        fill("", "reader@mail.example", "", "نص");
        send();
        assertEquals(Color.BLACK, field(R.id.fromFeedbackEdtTxt).getCurrentTextColor());
        assertTrue(ShadowToast.showedToast("أدخل الموضوع / Enter the subject"));
        assertTrue(ShadowToast.showedToast("تحقق من الحقول / Check the fields"));

        fill("", "reader@mail.example", "اقتراح", "");
        send();
        assertTrue(ShadowToast.showedToast("أدخل الوصف / Enter the description"));
        assertTrue(ShadowToast.showedToast("تحقق من الحقول / Check the fields"));
        // None of the three refused rounds starts an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
