/*
 * Exercises the 1999 hotline and the terms gate in front of city services under Robolectric. Runs
 * go from the services tab or the case centre through the terms screen, the call's role dialog and
 * the call screen to the SIP service. No screen here is launched by the framework: each is built
 * from the intent its predecessor queued, found with started. The SIP service is created and given
 * its start command by hand from the queued service intent, and tests that start it send it a
 * "Stop" action at the end. started is also used by the check-in and services-editor tests.
 */
package gov.alvavo.card.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.AgreementActivity;
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** City services: a service's terms gate and the 1999 call. */
@RunWith(RobolectricTestRunner.class)
public class CityServiceTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void callingOneNineNineAsksForItsTermsThenCallsAndMutes() {
        gov.alvavo.card.activity.MainActivityTest.openMain(gov.alvavo.card.activity.MainActivityTest.signIn());
        // Granted up front, before the call button is tapped, so the permission is already held
        // when the call is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        GalnoVikHomepageActivity home = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        // The tap waits until the presenter's lookup for voip1999 returns a non-null second value,
        // that is, until the 1999 terms have been fetched.
        SignedIn.await(8_000, () -> home.presenter.findAgreementByServiceName("voip1999").getSecond() != null);
        Finger.tap(home.findViewById(R.id.announceButton));
        // Read straight from the queue: the terms gate must be the very first screen the tap
        // starts.
        Intent gate = shadowOf(home).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), gate.getComponent().getClassName());

        AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class, gate).setup().get();
        SignedIn.await(8_000, () -> terms.getBinding().contentText.getText().length() > 0);
        assertEquals("You agree to share your contact data.", terms.getBinding().contentText.getText().toString());
        // Submit stays disabled until the box is ticked, which is why agree ticks the box before
        // it taps submit.
        assertFalse(terms.getBinding().submitButton.isEnabled());
        agree(terms);
        SignedIn.await(8_000, terms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());

        // Back on the case centre, agreeing leads on to the call's role dialog; its button opens the call screen.
        shadowOf(home).receiveResult(gate, Activity.RESULT_OK, null);
        // Runs the main looper's pending tasks so that the dialog the result leads to is showing
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        android.app.Dialog role = gov.alvavo.card.ViewTexts.dialog("1999 citizen hotline");
        assertTrue(role.isShowing());
        assertTrue(gov.alvavo.card.ViewTexts.of(role).contains("No network? Call 1999 by phone"));
        Finger.tap(role.findViewById(R.id.multiRoleButton));
        assertFalse(role.isShowing());
        Intent call = started(home, VoipActivity.class);
        VoipActivity voip = Robolectric.buildActivity(VoipActivity.class, call).setup().get();

        // The SIP service starts; the user's call info registers the agent and places the call, which mute silences.
        Intent sip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Flags 0 and start id 1; the stop command at the end goes to a new instance with start id
        // 2.
        Robolectric.buildService(com.sinet.sinetsip.SinetsipService.class, sip).create().startCommand(0, 1);
        // calls is static on the service, so the placed call is read from it once the
        // register-and-call step has added one.
        SignedIn.await(8_000, () -> !com.sinet.sinetsip.SinetsipService.calls.isEmpty());
        com.sinet.sinetsip.Call placed = com.sinet.sinetsip.SinetsipService.calls.get(0);
        assertEquals("sip:27231999@0912345678", placed.peerUri);
        Finger.tap(voip.getBinding().muteButton);
        assertTrue(com.sinet.sinetsip.Api.a.call_ismuted(placed.callp));
        assertEquals(R.drawable.voice_icon_off, shadowOf(voip.getBinding().muteButton.getDrawable()).getCreatedFromResId());
        voip.finish();
        Robolectric.buildService(com.sinet.sinetsip.SinetsipService.class, new Intent().setAction("Stop")).create().startCommand(0, 2);
    }

    @Test
    public void acceptedTermsAreNotAskedAgainInTheSession() {
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), R.id.nav_service);
        gov.alvavo.card.fragment.service.ServiceFragment tab = (gov.alvavo.card.fragment.service.ServiceFragment) main.getServiceFragment();
        // Both the 1999 terms and all three tiles must be loaded, so the tap on row 0 lands on a
        // bound row with a known agreement.
        SignedIn.await(() -> tab.getPresenter().getAgreement("sa-1999").getSecond() != null && tab.serviceAdapter.getItemCount() == 3);
        androidx.recyclerview.widget.RecyclerView mine = tab.getBinding().myServiceList;
        Finger.tap(mine.getChildAt(0));
        Intent gate = started(main, AgreementActivity.class);
        AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class, gate).setup().get();
        SignedIn.await(8_000, () -> terms.getBinding().contentText.getText().length() > 0);
        agree(terms);
        SignedIn.await(8_000, terms::isFinishing);
        // After agreeing, the terms screen itself starts the case centre.
        assertEquals(GalnoVikHomepageActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        // The same service again: the accepted terms are known, so the case centre opens at once.
        SignedIn.await(() -> !tab.getPresenter().getAgreement("sa-1999").getFirst());
        Finger.tap(mine.getChildAt(0));
        // Read directly, because the centre must be the first thing started, with no terms screen
        // before it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GalnoVikHomepageActivity.class.getName(), next.getComponent().getClassName());
        GalnoVikHomepageActivity centre = Robolectric.buildActivity(GalnoVikHomepageActivity.class, next).setup().get();
        assertTrue(centre.findViewById(R.id.history_btn).isShown());
    }

    /** Signs in, taps the 1999 tile on the services tab, accepts its terms and opens the case centre they lead to. */
    public static GalnoVikHomepageActivity openCentre() {
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), R.id.nav_service);
        gov.alvavo.card.fragment.service.ServiceFragment tab = (gov.alvavo.card.fragment.service.ServiceFragment) main.getServiceFragment();
        SignedIn.await(() -> tab.getPresenter().getAgreement("sa-1999").getSecond() != null && tab.serviceAdapter.getItemCount() == 3);
        Finger.tap(tab.getBinding().myServiceList.getChildAt(0));
        AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class, started(main, AgreementActivity.class)).setup().get();
        SignedIn.await(8_000, () -> terms.getBinding().contentText.getText().length() > 0);
        agree(terms);
        SignedIn.await(8_000, terms::isFinishing);
        // The centre is built from the intent the terms screen started, not from one the tab
        // started.
        GalnoVikHomepageActivity centre = Robolectric.buildActivity(GalnoVikHomepageActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();
        // The centre knows the 1999 terms and that the user took them (its own list of the user's agreements may come later).
        SignedIn.await(8_000, () -> centre.presenter.getAccountData() != null && centre.presenter.findAgreementByServiceName("voip1999").getSecond() != null
                && !centre.presenter.findAgreementByServiceName("voip1999").getFirst());
        return centre;
    }

    @Test
    public void callFromTheCaseCentreIsPlacedAndItsButtonsActOnIt() {
        GalnoVikHomepageActivity centre = openCentre();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        assertEquals("Call 1999", ((android.widget.TextView) centre.findViewById(R.id.announceButton)).getText().toString());
        Finger.tap(centre.findViewById(R.id.announceButton));
        // The tile took the terms: the call button offers the call at once.
        Finger.tap(gov.alvavo.card.ViewTexts.dialog("1999 citizen hotline").findViewById(R.id.multiRoleButton));
        VoipActivity voip = Robolectric.buildActivity(VoipActivity.class, started(centre, VoipActivity.class)).setup().get();
        Intent sip;
        // Service intents queue in start order, and others may come before the SIP one, so the
        // queue is drained until the SIP service is reached.
        do sip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); while (!sip.getComponent().getClassName().endsWith("SinetsipService"));
        Robolectric.buildService(com.sinet.sinetsip.SinetsipService.class, sip).create().startCommand(0, 1);
        app.binding.VoipBinding screen = voip.getBinding();
        // A visible call timer is the sign that the call is up, and only then is the placed call's
        // status checked.
        SignedIn.await(8_000, () -> screen.callTimer.getVisibility() == android.view.View.VISIBLE);
        com.sinet.sinetsip.Call placed = com.sinet.sinetsip.SinetsipService.calls.get(0);
        assertEquals("connected", placed.status);

        // The back button's text and the call info group's text are joined, so each must end in a
        // newline exactly as shown.
        assertEquals("Back\n1999\n", gov.alvavo.card.ViewTexts.of(screen.backButton) + gov.alvavo.card.ViewTexts.of(screen.callInfoGroup));
        assertEquals("Mute\nKeypad\nSpeaker\nHang up\n", gov.alvavo.card.ViewTexts.of((android.view.View) screen.keypadButton.getParent()) + gov.alvavo.card.ViewTexts.of(screen.hangUpButton));
        Finger.tap(screen.keypadButton);
        assertTrue(screen.keypadLayout.isShown());
        Finger.tap(screen.dialKey1);
        // Key 1 and then key 12 give "1#", so the twelfth key sends the hash tone.
        Finger.tap(screen.dialKey12);
        assertEquals("1#", placed.digitsSent);
        Finger.tap(screen.speakerButton);
        // getAm returns the screen's audio manager, and the speaker tap is what turns its
        // speakerphone on.
        assertTrue(voip.getAm().isSpeakerphoneOn());
        assertEquals(R.drawable.translate_icon_selected, shadowOf(screen.speakerButton.getDrawable()).getCreatedFromResId());
        Finger.tap(screen.muteButton);
        assertTrue(com.sinet.sinetsip.Api.a.call_ismuted(placed.callp));
        Finger.tap(screen.hangUpButton);
        // Hanging up both removes the call from the static list and finishes the call screen.
        assertTrue(com.sinet.sinetsip.SinetsipService.calls.isEmpty() && voip.isFinishing());
        Robolectric.buildService(com.sinet.sinetsip.SinetsipService.class, new Intent().setAction("Stop")).create().startCommand(0, 2);
    }

    /** Ticks the terms' box and sends them, as the user does. */
    static void agree(AgreementActivity terms) {
        // Ticking comes first, because submit stays disabled until the box is ticked.
        Finger.tap(terms.getBinding().checkBox);
        Finger.tap(terms.getBinding().submitButton);
    }

    @Test
    public void roleDialogsPhoneLineOpensTheDialer() {
        GalnoVikHomepageActivity centre = openCentre();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        Finger.tap(centre.findViewById(R.id.announceButton));
        android.app.Dialog role = gov.alvavo.card.ViewTexts.dialog("1999 citizen hotline");
        android.widget.TextView phone = role.findViewById(R.id.titleText14);
        assertEquals("No network? Call 1999 by phone", phone.getText().toString());
        Finger.tap(phone);
        // The phone line starts a view intent with a tel: URI, which leaves the dialling to
        // whatever handles it, and it closes the dialog.
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel: 1999", dial.getDataString());
        assertFalse(role.isShowing());
    }

    /** The next activity of that class that the screen started. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent next;
        // Skips queued intents that have no component, such as implicit ones, and those for other
        // classes. It stops on a match, or returns null once the queue is empty. For example, with
        // a queue of [dial, AgreementActivity] and screen AgreementActivity, the second intent is
        // returned.
        do next = shadowOf(from).getNextStartedActivity(); while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName())));
        return next;
    }

    @Test
    public void oneNineNineCallRunsWithItsNotificationAndEndsFromIt() {
        // Signs in through the login screen and turns down the biometric offer, so the call screen
        // starts with a signed-in user.
        AccountLoginActivity login = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        // Built straight from an intent carrying only recordAuth, with no tab or dialog in
        // between.
        VoipActivity voip = Robolectric.buildActivity(VoipActivity.class, new Intent().putExtra("recordAuth", true)).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The call screen starts two services in this order: the SIP service with the "Start"
        // action, then VoipService.
        Intent sip = app.getNextStartedService();
        assertEquals("com.sinet.sinetsip.SinetsipService", sip.getComponent().getClassName());
        assertEquals("Start", sip.getAction());
        Intent call = app.getNextStartedService();
        assertEquals(VoipService.class.getName(), call.getComponent().getClassName());

        // After its start command the service runs in the foreground, and its last foreground
        // notification is the one checked below.
        VoipService service = Robolectric.buildService(VoipService.class, call).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("1999通話中", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("結束通話", shown.actions[0].title.toString());
        // The end action's PendingIntent holds the intent it would deliver, which is then started
        // on a fresh VoipService instance with start id 2.
        Intent end = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        Robolectric.buildService(VoipService.class, end).create().startCommand(0, 2);
        // Running the looper lets the end command reach the call screen, which must then be
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(voip.isFinishing());
    }
}
