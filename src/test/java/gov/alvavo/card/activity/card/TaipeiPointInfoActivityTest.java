package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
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
}
