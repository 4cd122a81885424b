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

/** The city news list and an article, for a signed-in user. */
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
    public void homesMoreNewsArrowOpensTheListAndATappedRowItsArticle() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        gov.alvavo.card.Finger.tap(gov.alvavo.card.fragment.HomepageFragmentTest.swipedTo(((gov.alvavo.card.fragment.HomepageFragment) main.getHomepageFragment()).getBinding2().storeImage));
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(main, NewsListActivity.class)).setup().get();
        RecyclerView list = news.findViewById(R.id.spacer);
        SignedIn.await(() -> news.getNewsAdapter().getItemCount() > 0 && list.getChildCount() == 2);
        assertEquals(2, news.getNewsAdapter().getItemCount());
        String row = gov.alvavo.card.ViewTexts.of(list.getChildAt(0));
        gov.alvavo.card.Finger.tap(list.getChildAt(0));
        NewsDetailActivity article = article(gov.alvavo.card.fragment.HomepageFragmentTest.started(news, NewsDetailActivity.class));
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
