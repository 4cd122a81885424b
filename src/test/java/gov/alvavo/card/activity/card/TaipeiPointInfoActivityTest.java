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

/** The points screen, opened by the home's points tile, shows this year and the signed-in user's health-point balance from the server. */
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

    /** The "?" beside the points shows its hint in a dialog (the info layout's dialogTextView), which its OK closes. */
    @Test
    public void questionMarkShowsItsHintAndOkClosesIt() {
        TaipeiPointInfoActivity points = BindEasyCardActivityTest.openPoints().get();
        Finger.tap(points.viewBinding.pointsInfoQuestionText);
        Dialog hint = ViewTexts.dialog(points.getString(R.string.hint_taipei_point_not_contract_msg));
        assertTrue(ViewTexts.of(hint), hint != null && hint.isShowing() && ViewTexts.of(hint).contains(points.getString(R.string.hint_taipei_point_not_contract_title)));
        assertFalse(hint.findViewById(R.id.message).isShown() || hint.findViewById(R.id.tv_message).isShown() || hint.findViewById(R.id.message_layout).isShown());
        Dialogs.tap(points.getString(R.string.ok));
        assertFalse(hint.isShowing());
    }

    /** A year picked by finger shows that year's total and history; the filter chips sit in one row above the list; "Use" keeps the used rows, each labelled so, and "Add" the added rows, with no label or card number of the row shown before. */
    @Test
    public void pickedYearShowsItsTotalAndHistory() {
        TaipeiPointInfoActivity points = BindEasyCardActivityTest.openPoints().get();
        SignedIn.await(() -> points.viewBinding.pointText.getText().toString().equals("$120"));
        Finger.tap(points.viewBinding.yearSelector);
        Dialogs.tap("2025" + points.getString(R.string.year_unit));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list's item click runs after the press shows
        SignedIn.await(() -> points.viewBinding.pointText.getText().toString().equals("$80") && ViewTexts.of(points.viewBinding.pointsHistoryList).contains("Store purchase"));
        String rows = ViewTexts.of(points.viewBinding.pointsHistoryList);
        assertTrue(rows, rows.contains("2025/05/01") && rows.contains("Walking challenge") && points.viewBinding.pointsHistoryList.getChildAt(0).getHeight() > 0);
        assertTrue(points.findViewById(R.id.pointsHistoryAdd).getTop() == points.findViewById(R.id.pointsHistoryUse).getTop() && points.findViewById(R.id.pointsHistoryUse).getRight() <= points.viewBinding.pointsExchangeGroup.getWidth());
        Finger.tap(points.findViewById(R.id.pointsHistoryUse));
        SignedIn.await(() -> !ViewTexts.of(points.viewBinding.pointsHistoryList).contains("Walking challenge"));
        assertTrue(ViewTexts.of(points.viewBinding.pointsHistoryList).contains("Points used"));
        Finger.tap(points.findViewById(R.id.pointsHistoryAdd));
        SignedIn.await(() -> !ViewTexts.of(points.viewBinding.pointsHistoryList).contains("Store purchase"));
        String added = ViewTexts.of(points.viewBinding.pointsHistoryList);
        assertTrue(added, added.contains("Walking challenge") && !added.contains("Points used") && !added.contains("1234567890123456"));
    }
}
