package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's first-use intro opens the first time the account reaches it, pages to its start button, and not again. */
@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void homeIntroShowsOncePerAccount() {
        Intent next = MainActivityTest.signIn();
        Intent home = null;
        for (Intent i : intros(MainActivityTest.openTab(next, R.id.nav_homepage))) if ("home".equals(i.getStringExtra("area"))) home = i;
        assertTrue(home != null);
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, home).setup().get();
        assertEquals(3, intro.getBinding().pager.getAdapter().getCount());
        // Each page shows its words under its art: the home intro's first page, and its next button (the skip button, which no code answers, is hidden).
        String words = gov.alvavo.card.ViewTexts.of((android.view.View) nextButton(intro).getParent());
        assertTrue(words, words.startsWith("Welcome\nThe city's services, news and your cards") && words.contains("Next\n") && !((android.view.View) nextButton(intro).getParent()).findViewById(R.id.btnSkip).isShown());
        next(intro);
        next(intro);
        TextView start = nextButton(intro);
        assertEquals(2, intro.getBinding().pager.getCurrentItem());
        assertEquals(intro.getString(R.string.intro_start), start.getText().toString());
        gov.alvavo.card.Finger.tap(start);
        assertTrue(intro.isFinishing());

        assertEquals(List.of(), intros(MainActivityTest.openTab(next, R.id.nav_homepage)));
    }

    /** The intros the main screen opened (its tabs' first-use intros). */
    private static List<Intent> intros(MainActivity main) {
        List<Intent> intros = new ArrayList<>();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AppIntroActivity.class.getName())) intros.add(i);
        return intros;
    }

    /** Taps the page's next button and lets the pager's scroll to the next page finish, as the screen's frames would. */
    private static void next(AppIntroActivity intro) {
        gov.alvavo.card.Finger.tap(nextButton(intro));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        intro.getBinding().pager.computeScroll();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The next (or start) button of the page on screen. */
    private static TextView nextButton(AppIntroActivity intro) {
        for (Fragment f : intro.getSupportFragmentManager().getFragments()) if (f.isResumed()) return f.getView().findViewById(R.id.btnNext);
        throw new AssertionError("no page shown");
    }
}
