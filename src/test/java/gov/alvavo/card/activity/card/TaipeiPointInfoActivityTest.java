package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C12: the points screen shows the signed-in user's health-point balance from the server. */
@RunWith(RobolectricTestRunner.class)
public class TaipeiPointInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void showsThisYearsPoints() {
        gov.alvavo.card.activity.MainActivityTest.openMain(gov.alvavo.card.activity.MainActivityTest.signIn());
        TaipeiPointInfoActivity points = Robolectric.buildActivity(TaipeiPointInfoActivity.class).setup().get();
        TextView pointText = points.viewBinding.pointText;
        gov.alvavo.card.SignedIn.await(() -> pointText.getText().toString().equals("$120"));
        assertEquals("$120", pointText.getText().toString());
    }
}
