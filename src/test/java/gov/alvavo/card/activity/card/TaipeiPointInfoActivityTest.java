package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.user.Dialogs;
import gov.alvavo.card.SignedIn;
import java.util.Calendar;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C12: the points screen, opened by the home's points tile, shows this year and the signed-in user's health-point balance from the server. */
@RunWith(RobolectricTestRunner.class)
public class TaipeiPointInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void showsThisYearsPoints() {
        TaipeiPointInfoActivity points = BindEasyCardActivityTest.openPoints().get();
        SignedIn.await(() -> points.viewBinding.pointText.getText().toString().equals("$120"));
        assertEquals("$120", points.viewBinding.pointText.getText().toString());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), points.viewBinding.yearSelector.getText().toString());
    }

    /** C12: the "?" beside the points shows its hint in a dialog (the info layout's dialogTextView), which its OK closes. */
    @Test
    public void questionMarkShowsItsHintAndOkClosesIt() {
        TaipeiPointInfoActivity points = BindEasyCardActivityTest.openPoints().get();
        Finger.tap(points.viewBinding.pointsInfoQuestionText);
        Dialog hint = ViewTexts.dialog(points.getString(R.string.hint_taipei_point_not_contract_msg));
        assertTrue(ViewTexts.of(hint), hint != null && hint.isShowing() && ViewTexts.of(hint).contains(points.getString(R.string.hint_taipei_point_not_contract_title)));
        Dialogs.tap(points.getString(R.string.ok));
        assertFalse(hint.isShowing());
    }
}
