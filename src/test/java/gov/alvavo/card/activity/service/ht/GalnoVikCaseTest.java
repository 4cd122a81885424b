package gov.alvavo.card.activity.service.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 1999 cases: the case centre, reporting a case, a case's details. */
@RunWith(RobolectricTestRunner.class)
public class GalnoVikCaseTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs the seed account in on the login screen, as the user does, and declines the biometric offer. */
    static void signIn() {
        assertNotNull(gov.alvavo.card.activity.MainActivityTest.signIn());
    }

    /** Signs in, opens the case centre's history and its "my cases" page, and waits for the list. */
    static GalnoVikCaseListFragment myCases() {
        signIn();
        GalnoVikHomepageActivity home = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        home.findViewById(R.id.history_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.viewpager.widget.ViewPager) home.galnoVikCaseInquireFragment.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        GalnoVikCaseListFragment list = home.galnoVikCaseInquireFragment.getGalnoVikCaseListFragment();
        gov.alvavo.card.SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void caseCentreListsMyCases() {
        GalnoVikCaseListFragment list = myCases();
        assertEquals(2, list.getCaseListAdapter().getItemCount());
        assertEquals("1999-0001", ((gov.alvavo.card.api.entity.galnovik.MyCaseItem) list.getCaseListAdapter().getItems().get(0)).getCaseNo());
    }

    /** Types the keyword on the search screen that the list's search field opens and hands its answer back to the list. */
    static void search(GalnoVikCaseListFragment list, String keyword) {
        GalnoVikHomepageActivity home = (GalnoVikHomepageActivity) list.requireActivity();
        list.requireBinding().searchInput.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        GalnoVikCaseSearchActivity search = Robolectric.buildActivity(GalnoVikCaseSearchActivity.class, open).setup().get();
        android.widget.EditText field = search.findViewById(R.id.inputField);
        field.setText(keyword);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        shadowOf(home).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void keywordSearchNarrowsMyCases() {
        GalnoVikCaseListFragment list = myCases();
        gov.alvavo.card.SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() == 2);
        search(list, "Pothole");
        gov.alvavo.card.SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() == 1);
        assertEquals("Pothole", list.requireBinding().editText.getText().toString());
        assertEquals("1999-0002", ((gov.alvavo.card.api.entity.galnovik.MyCaseItem) list.getCaseListAdapter().getItems().get(0)).getCaseNo());
    }

    @Test
    public void searchWithNoMatchShowsNoRows() {
        GalnoVikCaseListFragment list = myCases();
        View rows = list.requireBinding().recyclerView;
        gov.alvavo.card.SignedIn.await(8_000, () -> rows.isShown());
        TextView count = list.getView().findViewById(R.id.caseCountText);
        String none = String.format(list.getString(2131953361), 0);
        search(list, "No such case");
        gov.alvavo.card.SignedIn.await(8_000, () -> none.contentEquals(count.getText()));
        assertEquals(none, count.getText().toString());
        assertTrue(!rows.isShown());
    }

    @Test
    public void caseDetailsShowTheCaseItsFilesAndReplies() {
        String site = System.getProperty("taipeicard.base.url");
        System.setProperty("taipeicard.config.1283491728335126829", site);
        signIn();
        Intent open = new Intent().putExtra("caseHashNo", "h-1999-0001");
        GalnoVikCaseDetailsActivity details = Robolectric.buildActivity(GalnoVikCaseDetailsActivity.class, open).setup().get();
        TextView caseNo = details.findViewById(R.id.caseNoText);
        gov.alvavo.card.SignedIn.await(8_000, () -> "1999-0001".contentEquals(caseNo.getText()));
        assertEquals("1999-0001", caseNo.getText().toString());
        assertEquals("Street light out", ((TextView) details.findViewById(R.id.subjectText)).getText().toString());
        assertEquals("light-1.jpg\n", gov.alvavo.card.ViewTexts.of(details.findViewById(R.id.attachmentLayout)));
        assertEquals("processing", ((TextView) details.findViewById(R.id.statusText)).getText().toString());
        assertEquals(1, details.presenter.getCaseReplies().get("1").size());
        // A tap on a file opens it from the 1999 front site (hidden address pointed at the stand-in).
        ((ViewGroup) details.findViewById(R.id.attachmentLayout)).getChildAt(0).performClick();
        assertEquals(site + "Front/Areas/Accept/DownloadFile.ashx?FileType=Apply&FileName=light-1.jpg&FormKey=1999-0001",
                shadowOf(details).getNextStartedActivity().getDataString());
        // The eye beside the masked password shows it, a second tap masks it again.
        TextView password = details.findViewById(R.id.passwordText);
        details.findViewById(R.id.passwordToggle).performClick();
        assertEquals("7788", password.getText().toString());
        details.findViewById(R.id.passwordToggle).performClick();
        assertEquals("****", password.getText().toString());
        // A reply's file opens from the same site as a reply file.
        androidx.recyclerview.widget.RecyclerView replies = details.findViewById(R.id.recyclerView);
        replies.measure(0, 0);
        replies.layout(0, 0, 480, 1600);
        androidx.recyclerview.widget.RecyclerView replyFiles = replies.getChildAt(0).findViewById(R.id.imageView);
        replyFiles.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        String replyFile = shadowOf(details).getNextStartedActivity().getDataString();
        assertTrue(replyFile, replyFile.startsWith(site + "Front/Areas/Accept/DownloadFile.ashx?FileType=Reply&FileName="));
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void disasterReportsListAndOpenOne() {
        signIn();
        GalnoVikHomepageActivity home = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        home.findViewById(R.id.history_btn).performClick();
        ShadowLooper.idleMainLooper();
        gov.alvavo.card.fragment.service.ht.DisasterReportListFragment reports = home.galnoVikCaseInquireFragment.getDisasterReportListFragment();
        gov.alvavo.card.SignedIn.await(8_000, () -> reports.disasterReportCaseAdapter.getItemCount() > 0);
        assertEquals(1, reports.disasterReportCaseAdapter.getItemCount());
        androidx.recyclerview.widget.RecyclerView list = reports.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(home).getNextStartedActivity();
        DisasterReportCaseDetailsActivity report = Robolectric.buildActivity(DisasterReportCaseDetailsActivity.class, open).setup().get();
        String shown = gov.alvavo.card.ViewTexts.of(report.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Fallen tree\n") && shown.contains("2026/10/03 10:00:00\n") && shown.contains("近松壽路口\n"));
    }

    @Test
    public void satisfactionSurveyIsSavedOnceAndLowRatingNeedsAReason() {
        signIn();
        Intent open = new Intent().putExtra("caseNo", "h-1999-0002");
        SatisfactionSurveyActivity survey = Robolectric.buildActivity(SatisfactionSurveyActivity.class, open).setup().get();
        gov.alvavo.card.SignedIn.await(8_000, () -> "Pothole".contentEquals(survey.getBinding().tvCaseTitle.getText()));
        assertEquals("Pothole", survey.getBinding().tvCaseTitle.getText().toString());
        survey.getBinding().ratingBar.setRating(2);
        survey.getBinding().submitButton.performClick();
        ShadowLooper.idleMainLooper();
        String unrated = survey.getString(R.string.satisfaction_survey_without_selected_alert_content);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(unrated) != null);
        gov.alvavo.card.ViewTexts.dialog(unrated).dismiss();
        survey.getBinding().ratingBar.setRating(4);
        survey.getBinding().submitButton.performClick();
        String success = survey.getString(R.string.reply_success_msg);
        gov.alvavo.card.SignedIn.await(8_000, () -> gov.alvavo.card.ViewTexts.dialog(success) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(success) != null);

        // Sent again, the survey is closed: the server's refusal shows and the wait ends.
        Intent again = new Intent().putExtra("caseNo", "h-1999-0002");
        SatisfactionSurveyActivity second = Robolectric.buildActivity(SatisfactionSurveyActivity.class, again).setup().get();
        gov.alvavo.card.SignedIn.await(8_000, () -> "Pothole".contentEquals(second.getBinding().tvCaseTitle.getText()));
        second.getBinding().ratingBar.setRating(4);
        second.getBinding().submitButton.performClick();
        String refused = "no survey open for this case";
        gov.alvavo.card.SignedIn.await(8_000, () -> gov.alvavo.card.ViewTexts.dialog(refused) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(refused).isShowing());
        assertTrue(!second.getProgressHud().isShowing());
    }

    /** Signs in, opens the case centre and taps its first category: the case form the code opens. */
    static CreateGalnoVikCaseActivity openCaseForm() {
        // The 1999 front site's hidden address (attachment uploads), pointed at the stand-in; nothing decoded.
        System.setProperty("taipeicard.config.1283491728335126829", System.getProperty("taipeicard.base.url"));
        signIn();
        GalnoVikHomepageActivity home = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        gov.alvavo.card.SignedIn.await(8_000, () -> home.presenter.getAccountData() != null && home.presenter.getAccountData().getHashMbrId() != null);
        androidx.recyclerview.widget.RecyclerView categories = home.findViewById(R.id.categoryList);
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 1600);
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("TYPEA-AC0903", open.getStringExtra("categoryUID"));

        CreateGalnoVikCaseActivity form = Robolectric.buildActivity(CreateGalnoVikCaseActivity.class, open).setup().get();
        gov.alvavo.card.SignedIn.await(8_000, () -> form.presenter.getUser() != null);
        return form;
    }

    @Test
    public void caseCentreButtonsOpenTheCaseChoice() {
        signIn();
        GalnoVikHomepageActivity home = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        gov.alvavo.card.SignedIn.await(8_000, () -> home.presenter.getAccountData() != null);
        for (int button : new int[] {R.id.reportButton, R.id.inquireButton}) {
            home.findViewById(button).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            SelectGalnoVikCaseActivity choice = Robolectric.buildActivity(SelectGalnoVikCaseActivity.class, open).setup().get();
            assertEquals(choice.getString(R.string.label_select_case), choice.getBinding().toolbar.actionView.getText().toString());
            // The report button opens it in search mode.
            assertEquals(button == R.id.reportButton, open.getBooleanExtra("searchMode", false));
        }
    }

    @Test
    public void caseChoiceListsTheCaseTypesAKeywordNarrowsThemAndAPickOpensTheForm() {
        System.setProperty("taipeicard.config.1283491728335126829", System.getProperty("taipeicard.base.url"));
        GalnoVikHomepageActivity centre = gov.alvavo.card.activity.service.CityServiceTest.openCentre();
        assertEquals("Choose a case type", ((TextView) centre.findViewById(R.id.inquireButton)).getText().toString());
        centre.findViewById(R.id.inquireButton).performClick();
        SelectGalnoVikCaseActivity choice = Robolectric.buildActivity(SelectGalnoVikCaseActivity.class, gov.alvavo.card.activity.service.CityServiceTest.started(centre, SelectGalnoVikCaseActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView types = gov.alvavo.card.activity.service.MyServiceSettingActivityTest.laidOut(choice.getBinding().getRvCaseType());
        assertEquals(12, types.getAdapter().getItemCount());
        assertTrue(gov.alvavo.card.ViewTexts.of(types).startsWith("Education\nIssues with bus\n"));

        android.widget.EditText field = choice.getBinding().searchInput.getEditText();
        field.setText("parking");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView found = gov.alvavo.card.activity.service.MyServiceSettingActivityTest.laidOut(choice.getBinding().getRvQueryCase());
        assertTrue(found.isShown());
        assertEquals(2, found.getChildCount());
        assertEquals("Parking fees or management Illegal parking", gov.alvavo.card.ViewTexts.of(found).trim().replaceAll("\\s+", " "));
        field.setText("zzz");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(choice.getBinding().emptyLayout.isShown());
        assertEquals("No case type matches your keyword\n", gov.alvavo.card.ViewTexts.of(choice.getBinding().emptyLayout));

        // A type's row opens to its entries; picking one opens the case form for it.
        types.getChildAt(1).performClick();
        gov.alvavo.card.activity.service.MyServiceSettingActivityTest.laidOut(types);
        androidx.recyclerview.widget.RecyclerView entries = types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.petitionList);
        gov.alvavo.card.activity.service.MyServiceSettingActivityTest.laidOut(entries).getChildAt(0).performClick();
        Intent open = shadowOf(choice).getNextStartedActivity();
        CreateGalnoVikCaseActivity form = Robolectric.buildActivity(CreateGalnoVikCaseActivity.class, open).setup().get();
        assertEquals("Issues with bus", form.getBinding().categoryText.getText().toString());
        assertEquals("Report a case", form.getTitle().toString());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void caseInquiryHasATabPerPage() {
        GalnoVikHomepageActivity centre = gov.alvavo.card.activity.service.CityServiceTest.openCentre();
        centre.findViewById(R.id.history_btn).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.RadioGroup tabs = centre.galnoVikCaseInquireFragment.getView().findViewById(R.id.tabGroup);
        assertEquals("Disaster reports\nMy cases\n", gov.alvavo.card.ViewTexts.of(tabs));
        tabs.getChildAt(1).performClick();
        androidx.viewpager.widget.ViewPager pages = centre.galnoVikCaseInquireFragment.getView().findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        GalnoVikCaseListFragment list = centre.galnoVikCaseInquireFragment.getGalnoVikCaseListFragment();
        gov.alvavo.card.SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() == 2);
    }

    @Test
    public void mapPickerHandsTheAddressBackToTheForm() {
        CreateGalnoVikCaseActivity form = openCaseForm();
        android.widget.EditText address = form.getBinding().addressInput.getEditText();
        address.setText("信義路五段7號");
        address.requestFocus();
        Intent open = shadowOf(form).getNextStartedActivity();
        GalnoVikMapActivity map = Robolectric.buildActivity(GalnoVikMapActivity.class, open).setup().get();
        gov.alvavo.card.SignedIn.await(8_000, () -> map.getGoogleMap() != null);
        address.setText("");
        map.getBinding().actionButton.performClick();
        assertTrue(map.isFinishing());
        shadowOf(form).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("信義路五段7號", address.getText().toString());
        assertNotNull(form.getSelectedLatLng());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void reportingACaseNeedsATitleThenFilesIt() {
        CreateGalnoVikCaseActivity form = openCaseForm();
        form.getBinding().sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(gov.alvavo.card.ViewTexts.dialog(form.getString(R.string.message_input_title)) != null);
        gov.alvavo.card.ViewTexts.dialog(form.getString(R.string.message_input_title)).dismiss();

        form.getBinding().titleInput.setText("Broken desk");
        form.getBinding().contentInput.setText("A desk in the reading room is broken.");
        form.getBinding().addressInput.getEditText().setText("信義路五段7號");
        form.getBinding().sendButton.performClick();
        String filed = form.getString(R.string.case_create_success_title);
        gov.alvavo.card.SignedIn.await(8_000, () -> gov.alvavo.card.ViewTexts.dialog(filed) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(filed) != null);
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void savedDraftIsOfferedOnTheCaseCentre() {
        CreateGalnoVikCaseActivity form = openCaseForm();
        form.getBinding().titleInput.setText("Broken desk");
        form.getBinding().draftButton.performClick();
        String saved = form.getString(R.string.case_submit_text2);
        gov.alvavo.card.SignedIn.await(8_000, () -> gov.alvavo.card.ViewTexts.dialog(saved) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(saved) != null);

        GalnoVikHomepageActivity again = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        gov.alvavo.card.SignedIn.await(8_000, () -> again.presenter.getDartData() != null);
        assertEquals("Broken desk", again.presenter.getDartData().getSubject());
        assertEquals("TYPEA-AC0903", again.presenter.getDartData().getItemTypeUid());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    /** Fills the inquiry form the code opens with a case number and its password and sends it. */
    static GalnoVikOtherCaseInquiryActivity lookUp(String caseNo, String password) {
        signIn();
        GalnoVikOtherCaseInquiryActivity inquiry = Robolectric.buildActivity(GalnoVikOtherCaseInquiryActivity.class).setup().get();
        inquiry.getBinding().firstInput.setText(caseNo);
        inquiry.getBinding().secondInput.setText(password);
        inquiry.getBinding().actionButton.performClick();
        return inquiry;
    }

    @Test
    public void caseLookedUpByNumberOpensItsDetails() {
        GalnoVikOtherCaseInquiryActivity inquiry = lookUp("1999-0001", "7788");
        gov.alvavo.card.SignedIn.await(8_000, () -> shadowOf(inquiry).peekNextStartedActivity() != null);
        GalnoVikCaseDetailsActivity details = Robolectric.buildActivity(GalnoVikCaseDetailsActivity.class, shadowOf(inquiry).getNextStartedActivity()).setup().get();
        assertEquals("1999-0001", ((TextView) details.findViewById(R.id.caseNoText)).getText().toString());
        assertEquals("Street light out", ((TextView) details.findViewById(R.id.subjectText)).getText().toString());
        assertEquals("light-1.jpg\n", gov.alvavo.card.ViewTexts.of(details.findViewById(R.id.attachmentLayout)));
    }

    @Test
    public void caseLookUpWithAWrongNumberIsRefused() {
        GalnoVikOtherCaseInquiryActivity inquiry = lookUp("1999-9999", "7788");
        String refused = "case number or password wrong";
        gov.alvavo.card.SignedIn.await(8_000, () -> gov.alvavo.card.ViewTexts.dialog(refused) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(refused) != null);
        assertNull(shadowOf(inquiry).getNextStartedActivity());
    }
}
