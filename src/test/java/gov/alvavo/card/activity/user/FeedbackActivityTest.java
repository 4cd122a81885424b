/*
 * Drives the feedback form through the path a user takes. open() goes to the personal page through
 * UserFeatureActivityTest.open(), taps its enableAccountButton and takes the FeedbackActivity
 * started from it. Each test runs against the server that the CityServerRule field sets up. Tests
 * that need the category list wait up to 5000 ms until its recycler shows two rows before checking
 * anything that depends on the categories. Dialogs are then found by their message string through
 * ViewTexts.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A message is checked for its content first, then for a chosen category, before it is sent to the server; the form is labelled and its customer-service line dials. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * The form is reached by tapping from the personal page, so it opens with whatever state the
     * sign-in left, not as an activity built alone.
     */
    private static FeedbackActivity open() {
        UserFeatureActivity page = UserFeatureActivityTest.open();
        gov.alvavo.card.Finger.tap(page.getViewBinding().enableAccountButton);
        return UserFeatureActivityTest.next(page, FeedbackActivity.class);
    }

    @Test
    public void emptyContentThenMissingCategoryAreRefused() {
        // The same view is tapped twice, with only the message text set in between. So the second
        // refusal, about the category, can only show once content is present.
        FeedbackActivity a = open();
        gov.alvavo.card.Finger.tap(a.findViewById(2131363941));
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.input_feedback_content)).isShowing());
        ((EditText) a.findViewById(2131362213)).setText("The bus stop sign is broken");
        gov.alvavo.card.Finger.tap(a.findViewById(2131363941));
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.choose_feedback_category)).isShowing());
    }

    @Test
    public void labelledFormAndServiceLineDials() {
        FeedbackActivity a = open();
        // Two rows in the list is taken as the categories having arrived, so the labels are only
        // read after the form has been filled from the server.
        SignedIn.await(5000, () -> a.getFeedbackBinding().scrollList.getRecyclerView().getChildCount() == 2);
        app.binding.FeedbackBinding b = a.getFeedbackBinding();
        // The four views' texts are joined in screen order, each shown text ending in a newline,
        // and compared as one string so any wrong or missing label fails at once.
        assertEquals("Choose a type\nYour message\nYour app version is sent with your message.\nCustomer service line: 02-12345678\n", gov.alvavo.card.ViewTexts.of(b.categoryText)
                + gov.alvavo.card.ViewTexts.of((android.view.View) a.findViewById(R.id.feedbackTextView2)) + gov.alvavo.card.ViewTexts.of((android.view.View) a.findViewById(R.id.feedbackTextView3)) + gov.alvavo.card.ViewTexts.of(b.privacyText));
        com.google.android.material.textfield.TextInputLayout field = a.findViewById(R.id.feedbackTextInputLayout);
        // The field's hint is the same string the empty-content dialog shows.
        assertEquals(a.getString(R.string.input_feedback_content), String.valueOf(field.getHint()));
        // Send comes after the message field
        assertTrue(b.submitButton.getTop() >= field.getBottom());
        gov.alvavo.card.Finger.tap(b.privacyText);
        // Action and data are joined into one string, so a failure shows both the wrong action and
        // the wrong number.
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL + " tel:02-12345678", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void messageWithCategoryIsSent() {
        FeedbackActivity a = open();
        RecyclerView list = a.getFeedbackBinding().scrollList.getRecyclerView();
        SignedIn.await(5000, () -> list.getChildCount() == 2);
        // the categories have come: no "Please wait" lies over the form
        assertFalse(a.getProgressHud().isShowing());
        // Every row whose text contains Services is tapped. If none matched, no category would be
        // chosen and the send would be refused.
        for (int i = 0; i < list.getChildCount(); i++) if (gov.alvavo.card.ViewTexts.of(list.getChildAt(i)).contains("Services")) gov.alvavo.card.Finger.tap(list.getChildAt(i));
        ((EditText) a.findViewById(2131362213)).setText("The bus stop sign is broken");
        gov.alvavo.card.Finger.tap(a.findViewById(2131363941));
        // The popup is awaited rather than asserted at once, because it only shows after the
        // server has answered the send.
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.personal_feedback_popup)) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.personal_feedback_popup)).isShowing());
        assertFalse(a.getProgressHud().isShowing());
    }
}
