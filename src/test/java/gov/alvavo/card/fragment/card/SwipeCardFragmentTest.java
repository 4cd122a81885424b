package gov.alvavo.card.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import androidx.fragment.app.Fragment;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.AgreementActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.card.TaipeiPassActivity;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** On a device that reports NFC, the pinned wallet shortcut opens the pass hub's wallet (swipe) page with the launching extras. */
@RunWith(RobolectricTestRunner.class)
public class SwipeCardFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void swipeTabOpensOnAnNfcDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn().setAction(Intent.ACTION_VIEW).putExtra("shortcut", "showSwipeCard"));
        assertNotNull(NfcAdapter.getDefaultAdapter(main));
        TaipeiPassActivity hub = Robolectric.buildActivity(TaipeiPassActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(main, TaipeiPassActivity.class)).setup().get();
        SignedIn.await(() -> swipe(hub) != null);
        SwipeCardFragment f = swipe(hub);
        assertEquals("swipe", f.requireArguments().getString("tab"));
    }

    /**
     * With no pass yet the page offers the card; its tap first asks for the pending wallet agreement, and once that is
     * agreed and submitted the server's save-to-wallet JWT for the held TaipeiPASS card goes to the pass client; back on the
     * page the card is shown with no "Please wait" left over it and opens its wallet object.
     * Then the code tab, reached by finger, counts one minute down a second at a time and signs one new code when it is up.
     */
    @Test
    public void cardIsSavedToTheWalletAfterItsAgreement() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        PresentCardQrCodeFragmentTest.awaitCard();
        // the code's minute runs on a clock the test moves, some seconds on between the user's steps
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ActivityController<TaipeiPassActivity> c = Robolectric.buildActivity(TaipeiPassActivity.class,
                    new Intent(main, TaipeiPassActivity.class).putExtra("tab", "swipe").putExtra("cardName", "Citizen card")).setup();
            TaipeiPassActivity hub = c.get();
            String empty = hub.getString(gov.alvavo.card.R.string.card_management);
            SignedIn.await(() -> swipe(hub) != null && empty.contentEquals(swipe(hub).getViewBinding().titleView.getText())
                    && swipe(hub).getPresenter().findPendingAgreement().getSecond() != null);
            SwipeCardFragment f = swipe(hub);
            while (shadowOf(hub).getNextStartedActivity() != null) { }
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            gov.alvavo.card.Finger.tap(f.getViewBinding().swipeCard);
            Intent agreement = shadowOf(hub).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());

            AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
            SignedIn.await(8_000, () -> terms.getBinding().contentText.getText().length() > 0);
            gov.alvavo.card.Finger.tap(terms.getBinding().checkBox);
            gov.alvavo.card.Finger.tap(terms.getBinding().submitButton);
            SignedIn.await(8_000, terms::isFinishing);
            shadowOf(hub).receiveResult(agreement, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
            String save = awaitView(hub);
            assertTrue(save, save.startsWith("https://pay.google.com/gp/v/save/"));

            // back from the wallet app: the saved card shows with no "Please wait" left over it
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            c.pause().stop().start().resume();
            SignedIn.await(() -> f.getViewBinding().cardContainer.getVisibility() == View.VISIBLE && !hub.getProgressHud().isShowing());
            assertFalse("no \"Please wait\" is left over the saved card", hub.getProgressHud().isShowing());
            gov.alvavo.card.Finger.tap(f.getViewBinding().cardContainer);
            assertEquals("https://pay.google.com/gp/v/object/citizen01.TaipeiPASS", awaitView(hub));

            // the code tab: one reading goes down a second at a time, and the code changes only when it is up
            gov.alvavo.card.Finger.tap(hub.getBinding().getFirstTab());
            SignedIn.await(() -> { clock.triggerActions(); return hub.getBinding().getViewPager().getCurrentItem() == 0 && !hub.getProgressHud().isShowing(); });
            String prefix = hub.getString(gov.alvavo.card.R.string.refresh_qr_code);
            for (int second = 0; second < 60; second++) {
                String before = PresentCardQrCodeFragmentTest.text(hub, gov.alvavo.card.R.id.timeCountText);
                Object image = PresentCardQrCodeFragmentTest.code(hub).requireBinding().codeImage.getDrawable();
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                SignedIn.await(() -> { clock.triggerActions(); String now = PresentCardQrCodeFragmentTest.text(hub, gov.alvavo.card.R.id.timeCountText);
                    return !now.equals(before) && !now.endsWith("00:00") && !hub.getProgressHud().isShowing(); });
                int left = Integer.parseInt(before.substring(prefix.length(), prefix.length() + 2)) * 60 + Integer.parseInt(before.substring(prefix.length() + 3));
                assertEquals(prefix + (left == 1 ? "01:00" : String.format("00:%02d", left - 1)), PresentCardQrCodeFragmentTest.text(hub, gov.alvavo.card.R.id.timeCountText));
                assertEquals("a new code only when the minute is up", left == 1, image != PresentCardQrCodeFragmentTest.code(hub).requireBinding().codeImage.getDrawable());
            }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** With no pass yet the page listens on the app's bus for an added card; closing the screen ends that, so the bus keeps no dead page. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void closedPageStopsListeningForAddedCards() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        PresentCardQrCodeFragmentTest.awaitCard();
        // the page's own subscriptions to the bus: those its no-pass handler makes
        java.util.List<io.reactivex.rxjava3.disposables.Disposable> page = new java.util.ArrayList<>();
        io.reactivex.rxjava3.functions.BiFunction prev = RxJavaPlugins.getOnObservableSubscribe();
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> {
            io.reactivex.rxjava3.core.Observer o = (io.reactivex.rxjava3.core.Observer) prev.apply(source, observer);
            if (source != bus.EventBus2.INSTANCE.subject || java.util.Arrays.stream(new Throwable().getStackTrace())
                    .noneMatch(e -> e.getClassName().equals(agreement.SwipeCardHandler.class.getName()))) return o;
            return new io.reactivex.rxjava3.internal.observers.LambdaObserver<Object>(o::onNext, o::onError, o::onComplete, d -> { page.add(d); o.onSubscribe(d); });
        });
        ActivityController<TaipeiPassActivity> c = Robolectric.buildActivity(TaipeiPassActivity.class,
                new Intent(main, TaipeiPassActivity.class).putExtra("tab", "swipe").putExtra("cardName", "Citizen card")).setup();
        String empty = c.get().getString(gov.alvavo.card.R.string.card_management);
        SignedIn.await(() -> swipe(c.get()) != null && empty.contentEquals(swipe(c.get()).getViewBinding().titleView.getText()));
        assertEquals(1, page.size());
        c.pause().stop().destroy();
        assertTrue("the closed page's bus subscription is released", page.get(0).isDisposed());
    }

    /** With no pass yet, the wallet page's help button (btnAdd; the card tab's library card, its wallet button) explains tap to pay, and the dialog's button opens the help page. */
    @Test
    public void helpButtonOpensTheHelpPage() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        System.setProperty("taipeicard.config.1283494666092757293", "http://127.0.0.1/help");
        try {
            MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), gov.alvavo.card.R.id.nav_card);
            CardFragment tab = (CardFragment) main.getCardFragment();
            SignedIn.await(() -> CardFragmentTest.page(tab, "Library card") != null);
            tab.getViewBinding().cardPager.setCurrentItem(1, false);
            TaipeiPassActivity hub = CardFragmentTest.tap(main, CardFragmentTest.page(tab, "Library card").getBinding().getCardActions().nfcActionLayout);
            SignedIn.await(() -> swipe(hub) != null && swipe(hub).getViewBinding().btnAdd.isShown());
            gov.alvavo.card.Finger.tap(swipe(hub).getViewBinding().btnAdd);
            String title = hub.getString(gov.alvavo.card.R.string.swipe_card_user_real_name);
            SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(title) != null);
            assertTrue(gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog(title)).contains(hub.getString(gov.alvavo.card.R.string.swipe_card_alert_solar_leap)));
            while (shadowOf(hub).getNextStartedActivity() != null) { }
            gov.alvavo.card.activity.user.Dialogs.tap(hub.getString(gov.alvavo.card.R.string.swipe_card_move_solar_dir));
            Intent page = gov.alvavo.card.fragment.HomepageFragmentTest.started(hub, gov.alvavo.card.activity.TPSWebViewActivity.class);
            assertEquals("http://127.0.0.1/help", page.getStringExtra("url"));
        } finally {
            System.clearProperty("taipeicard.config.1283494666092757293");
        }
    }

    public static String awaitView(Activity a) {
        String[] url = {null};
        SignedIn.await(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) url[0] = i.getDataString();
            return url[0] != null;
        });
        return url[0];
    }

    public static SwipeCardFragment swipe(TaipeiPassActivity hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (f instanceof SwipeCardFragment && f.getView() != null) return (SwipeCardFragment) f;
        return null;
    }
}
