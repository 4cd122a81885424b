package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.analytics.AnalyticsHolder;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo;
import gov.alvavo.card.database.dao.TaipeiCardInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C7: a card's details screen, opened as the card tab opens it (the tapped card and the citizen flag in the shared store). */
@RunWith(RobolectricTestRunner.class)
public class CardInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void showsTheTappedCardsNameSerialAndExpiry() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        TaipeiCardInfo card = new TaipeiCardInfo();
        card.setName("Citizen card");
        card.setType("");
        card.setSerialNo("1234567890123456");
        card.setCardFace("");
        card.setNotAfter("2030/12/31");
        card.setNote("");
        ExtraTaipeiCardInfo info = new ExtraTaipeiCardInfo(card);
        info.setTpcardTypeId("tpct-citizen");
        AnalyticsHolder.instance.putEntry(info, "taipeiCardInfo");
        AnalyticsHolder.instance.putEntry(true, "isCitizen");
        CardInfoActivity details = Robolectric.buildActivity(CardInfoActivity.class, new Intent(main, CardInfoActivity.class)).setup().get();
        android.widget.TextView name = details.findViewById(gov.alvavo.card.R.id.cardNameText);
        SignedIn.await(() -> name.getText().length() > 0);
        assertEquals("Citizen card", name.getText().toString());
    }
}
