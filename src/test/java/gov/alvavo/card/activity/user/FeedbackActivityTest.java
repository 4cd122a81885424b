package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** U11: a message is checked for its content first, then for a chosen category, before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String lastDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : text(d.getWindow().getDecorView());
    }

    @Test
    public void emptyContentThenMissingCategoryAreRefused() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.findViewById(2131363941).performClick();
        assertTrue(lastDialogText(), lastDialogText().contains(a.getString(R.string.input_feedback_content)));
        ((EditText) a.findViewById(2131362213)).setText("The bus stop sign is broken");
        a.findViewById(2131363941).performClick();
        assertTrue(lastDialogText(), lastDialogText().contains(a.getString(R.string.choose_feedback_category)));
    }
}
