/*
 * Drives the venue check-in flow end to end: a scanner built by the scanner test decodes an
 * SMS-style venue text, the check-in screen it starts is built from that intent, and then the
 * result and records screens are built the same way. `scanVenue` is the shared entry point; it
 * blocks until the check-in presenter holds the user, because each test taps buttons right after
 * it returns. The tests cover party size and its cap, leaving a venue, the newest-first records
 * view, a refused code that leaves no record, and the consent gate in front of the GPS comparison.
 */
package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static gov.alvavo.card.fragment.HomepageFragmentTest.started;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.EpidemicPreventionCheckInActivity;
import gov.alvavo.card.activity.EpidemicPreventionCheckInResultActivity;
import gov.alvavo.card.activity.EpidemicPreventionRecordsActivity;
import gov.alvavo.card.activity.user.EPGPSAgreementActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A venue's 1922 code read by the scanner checks the user in with companions; the record is kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class EpidemicPreventionCheckInTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Opens a fresh scanner, which signs in and grants the camera, and then scans with it.
     */
    static EpidemicPreventionCheckInActivity scanVenue(String sms) {
        return scanVenue(ScanCardQRCodeActivityTest.openScanner(), sms);
    }

    /**
     * Scans the given text and returns the started check-in screen once its presenter holds the
     * user; the scanner must still be open.
     */
    static EpidemicPreventionCheckInActivity scanVenue(ScanCardQRCodeActivity scan, String sms) {
        // Without a media info provider, Robolectric's shadow player has no info for the beep's
        // source and playback fails.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo()); // the device plays the beep
        ScanCardQRCodeActivityTest.decode(scan, sms);
        SignedIn.await(scan::isFinishing);
        EpidemicPreventionCheckInActivity checkIn = Robolectric.buildActivity(EpidemicPreventionCheckInActivity.class, started(scan, EpidemicPreventionCheckInActivity.class)).setup().get();
        SignedIn.await(() -> { // the screen sends nothing until it has the user
            try {
                // `presenter` is a private field, so it is read reflectively; if the field is
                // renamed, the error is rethrown as an `AssertionError` and the test fails instead
                // of waiting.
                java.lang.reflect.Field f = EpidemicPreventionCheckInActivity.class.getDeclaredField("presenter");
                f.setAccessible(true);
                return ((gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInPresenter) f.get(checkIn)).getUserInfo() != null;
            } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        });
        return checkIn;
    }

    @Test
    public void checkInWithCompanionIsShownAndRecorded() throws Exception {
        EpidemicPreventionCheckInActivity checkIn = scanVenue("SMSTO:1922:場所代碼：1234 5678 9012 345 場域名稱：市府大樓 本次實聯簡訊限防疫目的使用。");
        // A first check-in shows the agreement under its heading.
        android.view.View agreement = checkIn.findViewById(R.id.agreementGroup);
        assertTrue(agreement.isShown());
        assertEquals("Agreement\n" + checkIn.getString(R.string.epidemic_prevention_agreement) + "\n",
                ViewTexts.of(checkIn.findViewById(R.id.agreementTitle)) + ViewTexts.of(agreement));
        gov.alvavo.card.Finger.tap(checkIn.findViewById(R.id.plusBtn));
        gov.alvavo.card.Finger.tap(checkIn.findViewById(R.id.nextBtn));
        SignedIn.await(checkIn::isFinishing);
        Intent result = started(checkIn, EpidemicPreventionCheckInResultActivity.class);
        EpidemicPreventionCheckInResultActivity shown = Robolectric.buildActivity(EpidemicPreventionCheckInResultActivity.class, result).setup().get();
        android.widget.LinearLayout page = (android.widget.LinearLayout) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ViewTexts.of(page), ViewTexts.of(page).contains("市府大樓") && ViewTexts.of(page).contains("2 "));
        SignedIn.await(() -> { // leaving needs the screen's user
            // Until the Kotlin `lateinit` user is set, reading it throws, and that counts as not
            // ready yet.
            try { return shown.getPresenter().getUser() != null; } catch (kotlin.UninitializedPropertyAccessException e) { return false; }
        });
        gov.alvavo.card.Finger.tap(page.getChildAt(1)); // leaving the venue
        // The leave button hides once leaving completes, and only then is the text read.
        SignedIn.await(() -> page.getChildAt(1).getVisibility() != android.view.View.VISIBLE);
        String[] lines = ((android.widget.TextView) page.getChildAt(0)).getText().toString().split("\n");
        assertEquals(4, lines.length);
        // Checked in and left a moment apart: both times read in the one zone.
        java.text.SimpleDateFormat at = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Both times are parsed with one formatter in the default zone, so for example 12:00:05
        // and 12:00:40 differ by 35000 ms and pass, while a zone mismatch between the two would
        // put them hours apart.
        assertTrue(lines[1] + " / " + lines[3], Math.abs(at.parse(lines[3]).getTime() - at.parse(lines[1]).getTime()) < 60_000);
        // This is built with no intent, so whatever it lists comes from what the check-in stored.
        EpidemicPreventionRecordsActivity records = Robolectric.buildActivity(EpidemicPreventionRecordsActivity.class).setup().get();
        SignedIn.await(() -> ViewTexts.of(records.getWindow().getDecorView()).contains("市府大樓"));
        String listed = ViewTexts.of(records.getWindow().getDecorView());
        assertTrue(listed, listed.contains("市府大樓") && listed.contains("123456789012345"));
    }

    @Test
    public void partyStopsAtThreePeople() {
        EpidemicPreventionCheckInActivity checkIn = scanVenue("SMSTO:1922:場所代碼：1234 5678 9012 345 場域名稱：市府大樓 本次實聯簡訊限防疫目的使用。");
        for (int i = 0; i < 3; i++) gov.alvavo.card.Finger.tap(checkIn.findViewById(R.id.plusBtn));
        gov.alvavo.card.Finger.tap(checkIn.findViewById(R.id.nextBtn));
        SignedIn.await(checkIn::isFinishing);
        EpidemicPreventionCheckInResultActivity shown = Robolectric.buildActivity(EpidemicPreventionCheckInResultActivity.class, started(checkIn, EpidemicPreventionCheckInResultActivity.class)).setup().get();
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // The third line of the first child holds the count followed by the person-count label.
        assertEquals("3 " + shown.getString(R.string.person_count), ViewTexts.of(page.getChildAt(0)).split("\n")[2]);
    }

    @Test
    public void recordsShowTheNewestCheckInAndListTheEarlierOnes() {
        ScanCardQRCodeActivity scan = ScanCardQRCodeActivityTest.openScanner();
        // Order matters: the second venue is the newest, so it is expected at the top and the
        // first venue in the list.
        for (String venue : new String[] {"市府大樓", "市立圖書館"}) {
            EpidemicPreventionCheckInActivity checkIn = scanVenue(scan, "SMSTO:1922:場所代碼：1234 5678 9012 345 場域名稱：" + venue + " 本次實聯簡訊限防疫目的使用。");
            gov.alvavo.card.Finger.tap(checkIn.findViewById(R.id.nextBtn));
            SignedIn.await(checkIn::isFinishing);
            // The previous scanner has finished, so the next scan needs a newly built one.
            scan = Robolectric.buildActivity(ScanCardQRCodeActivity.class).setup().get();
        }
        EpidemicPreventionRecordsActivity records = Robolectric.buildActivity(EpidemicPreventionRecordsActivity.class).setup().get();
        android.widget.TextView newest = records.findViewById(R.id.storeName);
        SignedIn.await(() -> "市立圖書館".contentEquals(newest.getText()));
        // No companion was added, so the party is just the user.
        assertEquals("1 in your party", ((android.widget.TextView) records.findViewById(R.id.withPeopleText)).getText().toString());
        androidx.recyclerview.widget.RecyclerView earlier = records.findViewById(R.id.dataRecyclerView);
        // Only the earlier check-in goes in the list; the newest is shown above it.
        SignedIn.await(() -> earlier.getChildCount() == 1);
        // Each list row renders as the venue name, then its time in yyyy/MM/dd HH:mm:ss.
        assertTrue(ViewTexts.of(earlier), ViewTexts.of(earlier).matches("市府大樓\n\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}\n"));
    }

    @Test
    public void refusedVenueCodeShowsServerMessageAndKeepsNoRecord() {
        // This code has 16 digits and no venue name; the server answers with the message that the
        // test waits for.
        EpidemicPreventionCheckInActivity checkIn = scanVenue("SMSTO:1922:場所代碼：1234 5678 9012 3456");
        gov.alvavo.card.Finger.tap(checkIn.findViewById(R.id.nextBtn));
        SignedIn.await(() -> ViewTexts.dialog("場所代碼錯誤") != null);
        assertTrue(ViewTexts.dialog("場所代碼錯誤").isShowing());
        // On refusal the screen stays open so the user can see the message.
        assertTrue(!checkIn.isFinishing());
        EpidemicPreventionRecordsActivity records = Robolectric.buildActivity(EpidemicPreventionRecordsActivity.class).setup().get();
        // The no-data layout showing proves the refused check-in was not stored.
        SignedIn.await(() -> records.findViewById(R.id.noDataLayout).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void gpsComparisonAsksForConsentFirst() {
        // This test is not started by a scan, so it signs in directly.
        gov.alvavo.card.activity.MainActivityTest.signIn();
        EpidemicPreventionRecordsActivity records = Robolectric.buildActivity(EpidemicPreventionRecordsActivity.class).setup().get();
        gov.alvavo.card.Finger.tap(records.findViewById(R.id.gpsCompareBtn));
        EPGPSAgreementActivity consent = Robolectric.buildActivity(EPGPSAgreementActivity.class, started(records, EPGPSAgreementActivity.class)).setup().get();
        // The buttons stay disabled until the agreement checkbox is tapped.
        assertTrue(!consent.getBinding().buttonLayout.isEnabled());
        gov.alvavo.card.Finger.tap(consent.getBinding().agreementCheckBtn);
        assertTrue(consent.getBinding().buttonLayout.isEnabled());
    }
}
