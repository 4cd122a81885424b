package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** B10: saving a car plate through the query screen the parking list opens with "save", then the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPaymentActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void savedPlateListedOnParkingList() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryParkingPaymentActivity.class).putExtra("save", true);
        QueryParkingPaymentActivity query = Robolectric.buildActivity(QueryParkingPaymentActivity.class, intent).setup().get();
        query.getBinding().plateNumberEditText.setText("ABC1234");
        query.getBinding().startQueryButton.performClick();
        SignedIn.await(query::isFinishing);
        assertTrue(query.isFinishing());
        Intent next = Shadows.shadowOf(query).getNextStartedActivity();
        ParkingPaymentActivity list = Robolectric.buildActivity(ParkingPaymentActivity.class, next).setup().get();
        SignedIn.await(() -> list.adapter.getItemCount() == 1 && list.getBinding().list.getChildCount() == 1);
        assertEquals(1, list.getBinding().list.getChildCount());
        assertTrue(ViewTexts.of(list.getBinding().list), ViewTexts.of(list.getBinding().list).contains("ABC1234"));
    }
}
