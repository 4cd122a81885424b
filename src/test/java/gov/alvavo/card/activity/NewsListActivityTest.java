package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** N3: the city news list and an article, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Opens the article screen with the intent that was sent to it and waits until the article from the server is in its page. */
    public static NewsDetailActivity article(Intent detail) {
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        SignedIn.await(() -> shadowOf(article.getBinding().contentWebView).getLastLoadData() != null);
        return article;
    }

    @Test
    public void listShowsServerNewsAndTapOpensArticle() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.spacer);
        SignedIn.await(() -> news.getNewsAdapter().getItemCount() > 0);
        assertEquals(2, news.getNewsAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String row = gov.alvavo.card.ViewTexts.of(list.getChildAt(0));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity article = article(detail);
        String title = article.getBinding().titleText.getText().toString();
        String body = shadowOf(article.getBinding().contentWebView).getLastLoadData().data;
        // The article tapped, from the server: title on screen, body in the page.
        assertTrue(row, !title.isEmpty() && row.contains(title));
        assertTrue(body, body.contains(title.equals("Typhoon warning") ? "Offices close at noon." : "Fireworks and concerts."));
        // Neither item has an end time: its row and the article show the range left open.
        assertTrue(row, row.matches("(?s).*\\d{4}/\\d{2}/\\d{2}~\n.*"));
        assertTrue(article.getBinding().dateText.getText().toString().matches("\\d{4}/\\d{2}/\\d{2}~"));
    }
}
