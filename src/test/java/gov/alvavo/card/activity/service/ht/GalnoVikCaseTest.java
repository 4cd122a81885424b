/*
 * Drives the 1999 case screens the way a user would, from the case centre through the case choice,
 * the case form, drafts, my cases, case details, the satisfaction survey, disaster reports and
 * lookup by case number. Helpers build on one another: inquiry opens the centre's history page,
 * myCases goes on to the "my cases" list and waits for its two rows, and formFromTheCentre and
 * tapTile open the case form once the centre is signed in. saveDraft, openDraft and
 * sendAndSeeItFiled work on that form. Several steps share the system property
 * "taipeicard.config.1283491728335126829", which tapTile and some tests set to the base URL and
 * most tests clear at their end. Every tab tap on a pager is followed by settle, so the new page
 * has scrolled in before it is read.
 */
package gov.alvavo.card.activity.service.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.service.CityServiceTest;
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 1999 cases: the case centre, the case choice, reporting a case, my cases, a case's details and survey, disaster reports. */
@RunWith(RobolectricTestRunner.class)
public class GalnoVikCaseTest {
    /**
     * A new rule per test, so each test starts with fresh server answers.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /** Runs the clock on until a pager's page change has scrolled in (Robolectric does not draw). */
    static void settle(View pager) {
        // Forty rounds of 20 ms advance 800 ms of main-looper time; calling computeScroll each
        // round moves the pager's scroller on, which drawing would otherwise do.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    /** From the start: the case centre's history tab, showing its disaster reports and my cases. */
    static GalnoVikHomepageActivity inquiry() {
        // Starts from a freshly opened centre each time, so callers never share a centre between
        // tests.
        GalnoVikHomepageActivity centre = CityServiceTest.openCentre();
        Finger.tap(centre.findViewById(R.id.history_btn));
        // Without settle the pager would still be between pages, and the inquiry fragment read by
        // callers might not be on screen yet.
        settle(centre.findViewById(R.id.viewpager));
        return centre;
    }

    /** From the start: the history tab's "my cases" page, once its list is in. */
    static GalnoVikCaseListFragment myCases() {
        GalnoVikHomepageActivity centre = inquiry();
        // The inquiry fragment has its own tabs and pager inside the centre's history page, so it
        // gets its own tap and settle.
        View pages = centre.galnoVikCaseInquireFragment.getView();
        Finger.tap(pages.findViewById(R.id.myCaseTab));
        settle(pages.findViewById(R.id.viewPager));
        GalnoVikCaseListFragment list = centre.galnoVikCaseInquireFragment.getGalnoVikCaseListFragment();
        // Waits up to 8 seconds for exactly two rows; later checks rely on these two cases,
        // 1999-0001 in row 0 and 1999-0002 in row 1.
        SignedIn.await(8_000, () -> list.requireBinding().recyclerView.getChildCount() == 2);
        return list;
    }

    @Test
    public void caseCentreListsMyCases() {
        GalnoVikCaseListFragment list = myCases();
        String rows = ViewTexts.of(list.requireBinding().recyclerView);
        // The rows text is also the failure message, so a failing run shows what was listed.
        assertTrue(rows, rows.startsWith("Street light out\n1999-0001\n") && rows.contains("Pothole\n1999-0002\n"));
        // The centre's answers (sign-in, case list) leave no "Please wait" over it.
        assertFalse(((GalnoVikHomepageActivity) list.requireActivity()).getProgressHud().isShowing());
    }

    @Test
    public void aTypedCaseSentFromTheCentreJoinsItsOpenMyCasesUnderItsCategory() {
        GalnoVikCaseListFragment list = myCases();
        GalnoVikHomepageActivity centre = (GalnoVikHomepageActivity) list.requireActivity();
        // Opens the form through the centre's map tab, so the list fragment from myCases stays
        // alive to be checked afterwards.
        CreateGalnoVikCaseActivity form = formFromTheCentre(centre, "Illegal parking");
        form.getBinding().contentInput.setText("A car blocks the fire lane.");
        form.getBinding().addressInput.getEditText().setText("信義路五段7號");
        sendAndSeeItFiled(form);
        // The check waits for a third item: the two cases listed before plus the one just sent.
        assertListedInMyCases(list, "Illegal parking");
        // tapTile set this property; clearing it keeps it from carrying over into later tests in
        // the same run.
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    /** From the open centre's My cases, the map tab's tile of that category tapped by finger: the case form it opens. */
    static CreateGalnoVikCaseActivity formFromTheCentre(GalnoVikHomepageActivity centre, String category) {
        // The centre's map button brings its category tiles into view; settle lets that page
        // finish scrolling before tapTile looks for a tile.
        Finger.tap(centre.findViewById(R.id.map_btn));
        settle(centre.findViewById(R.id.viewpager));
        return tapTile(centre, category);
    }

    /** Once the open centre's My cases has reloaded with the sent case, back on its tab by finger: a row titled title. */
    static void assertListedInMyCases(GalnoVikCaseListFragment list, String title) {
        // Three is the two rows myCases waited for plus the case just sent; it polls the adapter's
        // count, not the child views, because the list is on another page while the form runs.
        SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() == 3);
        // Going back to the history tab lays the list out on screen, so its rows' texts can be
        // read.
        Finger.tap(list.requireActivity().findViewById(R.id.history_btn));
        settle(list.requireActivity().findViewById(R.id.viewpager));
        String rows = ViewTexts.of(list.requireBinding().recyclerView);
        // Only the title and the "1999-" prefix are checked, because the new case's number is not
        // fixed in advance.
        assertTrue(rows, rows.contains(title + "\n1999-"));
    }

    /** Taps the list's search field, types the keyword on the search screen it opens and hands its answer back to the list. */
    static void search(GalnoVikCaseListFragment list, String keyword) {
        GalnoVikHomepageActivity home = (GalnoVikHomepageActivity) list.requireActivity();
        Finger.tap(list.requireBinding().searchInput);
        // Takes the intent the centre started for the search screen and builds that screen from
        // it, since Robolectric does not launch it by itself.
        Intent open = CityServiceTest.started(home, GalnoVikCaseSearchActivity.class);
        GalnoVikCaseSearchActivity search = Robolectric.buildActivity(GalnoVikCaseSearchActivity.class, open).setup().get();
        android.widget.EditText field = search.findViewById(R.id.inputField);
        field.setText(keyword);
        // The keyboard's search action should finish the search screen with its result, which the
        // assertion right after confirms.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        // Robolectric does not route results between activities, so the search screen's result
        // code and intent are handed to the centre against the same intent it started.
        shadowOf(home).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void keywordSearchNarrowsMyCasesAndItsClearButtonListsAllAgain() {
        GalnoVikCaseListFragment list = myCases();
        RecyclerView rows = list.requireBinding().recyclerView;
        search(list, "Pothole");
        // One row is left once the list reloads with the keyword "Pothole".
        SignedIn.await(8_000, () -> rows.getChildCount() == 1);
        // The search field keeps the keyword that came back from the search screen.
        assertEquals("Pothole", list.requireBinding().editText.getText().toString());
        assertTrue(ViewTexts.of(rows).startsWith("Pothole\n1999-0002\n"));
        // The search field's right button clears the keyword; the list then reloads to both rows
        // and the field is empty again.
        Finger.tap(list.requireBinding().searchInput.getRightBtn());
        SignedIn.await(8_000, () -> rows.getChildCount() == 2);
        assertEquals("", list.requireBinding().editText.getText().toString());
        assertTrue(ViewTexts.of(rows).startsWith("Street light out\n1999-0001\n"));
    }

    @Test
    public void searchWithNoMatchShowsNoRows() {
        GalnoVikCaseListFragment list = myCases();
        View rows = list.requireBinding().recyclerView;
        TextView count = list.getView().findViewById(R.id.caseCountText);
        // Builds the expected count line by formatting that string resource with 0, the count that
        // no match should show.
        String none = String.format(list.getString(2131953361), 0);
        search(list, "No such case");
        // contentEquals compares with the TextView's CharSequence without converting it to a
        // String first.
        SignedIn.await(8_000, () -> none.contentEquals(count.getText()));
        assertEquals(none, count.getText().toString());
        // With no match the list is hidden and the empty layout, with its own message, shows
        // instead.
        assertFalse(rows.isShown());
        assertEquals("No cases to show\n", ViewTexts.of(list.requireBinding().getEmptyLayout()));
    }

    @Test
    public void caseDetailsShowItsRepliesAndOnItsTabTheCaseItsFilesAndPassword() {
        // Read first so the same value can be put into the file-link property and used to check
        // the links' prefix.
        String site = System.getProperty("taipeicard.base.url");
        System.setProperty("taipeicard.config.1283491728335126829", site);
        GalnoVikCaseListFragment list = myCases();
        // Row 0 is case 1999-0001, "Street light out", whose details are checked below.
        Finger.tap(list.requireBinding().recyclerView.getChildAt(0));
        Intent open = CityServiceTest.started(list.requireActivity(), GalnoVikCaseDetailsActivity.class);
        GalnoVikCaseDetailsActivity details = Robolectric.buildActivity(GalnoVikCaseDetailsActivity.class, open).setup().get();
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        // One reply row is expected for this case.
        SignedIn.await(8_000, () -> replies.getChildCount() == 1);
        assertTrue(ViewTexts.of(replies), ViewTexts.of(replies).contains("Public Works\n") && ViewTexts.of(replies).contains("Repair scheduled for next week.\n"));
        // A reply's file opens from the 1999 front site (hidden address pointed at the stand-in) as a reply file.
        shadowOf(Looper.getMainLooper()).idle(); // the reply's row binds its file list again once laid out
        // Each reply row lists its files in a RecyclerView under the imageView id.
        RecyclerView replyFiles = replies.getChildAt(0).findViewById(R.id.imageView);
        Finger.tap(replyFiles.getChildAt(0));
        // The tap starts a view intent; its data string is the download link.
        String replyFile = shadowOf(details).getNextStartedActivity().getDataString();
        // Only the prefix up to FileName= is checked, so the file's name in the reply is free to
        // change.
        assertTrue(replyFile, replyFile.startsWith(site + "Front/Areas/Accept/DownloadFile.ashx?FileType=Reply&FileName="));

        // The details tab shows the case, its files and its password.
        Finger.tap(details.findViewById(R.id.detailsTab));
        // The details tab lives in a pager too, so it needs settle before its fields are read.
        settle(details.findViewById(R.id.pager));
        assertEquals("1999-0001", ((TextView) details.findViewById(R.id.caseNoText)).getText().toString());
        assertEquals("Street light out", ((TextView) details.findViewById(R.id.subjectText)).getText().toString());
        assertEquals("processing", ((TextView) details.findViewById(R.id.statusText)).getText().toString());
        assertEquals("light-1.jpg\n", ViewTexts.of(details.findViewById(R.id.attachmentLayout)));
        Finger.tap(((ViewGroup) details.findViewById(R.id.attachmentLayout)).getChildAt(0));
        // An applicant's file link carries FileType=Apply, the file name and the case number as
        // FormKey.
        assertEquals(site + "Front/Areas/Accept/DownloadFile.ashx?FileType=Apply&FileName=light-1.jpg&FormKey=1999-0001",
                shadowOf(details).getNextStartedActivity().getDataString());
        // The eye beside the masked password shows it, a second tap masks it again.
        TextView password = details.findViewById(R.id.passwordText);
        // The first tap shows the password in clear; the second masks it again as four stars.
        Finger.tap(details.findViewById(R.id.passwordToggle));
        assertEquals("7788", password.getText().toString());
        Finger.tap(details.findViewById(R.id.passwordToggle));
        assertEquals("****", password.getText().toString());
        // The reply button is visible on this case's details tab.
        assertTrue(details.findViewById(R.id.replyButton).isShown());
        // Cleared here because this test set the property itself.
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void disasterReportsListAndOpenOne() {
        GalnoVikHomepageActivity home = inquiry();
        // The inquiry fragment's other page holds the disaster reports.
        gov.alvavo.card.fragment.service.ht.DisasterReportListFragment reports = home.galnoVikCaseInquireFragment.getDisasterReportListFragment();
        RecyclerView list = reports.getView().findViewById(R.id.recyclerView);
        // One report is expected; the count line below must agree with it.
        SignedIn.await(8_000, () -> list.getChildCount() == 1);
        assertFalse(home.getProgressHud().isShowing()); // the reports' answer leaves no "Please wait"
        assertTrue(ViewTexts.of(reports.getView()), ViewTexts.of(reports.getView()).contains("Cases found: 1\n"));
        // The row's card view takes the tap that opens the report.
        Finger.tap(list.getChildAt(0).findViewById(R.id.cardView));
        Intent open = CityServiceTest.started(home, DisasterReportCaseDetailsActivity.class);
        DisasterReportCaseDetailsActivity report = Robolectric.buildActivity(DisasterReportCaseDetailsActivity.class, open).setup().get();
        assertEquals("Disaster report", report.getTitle().toString());
        String shown = ViewTexts.of(report.getWindow().getDecorView());
        // The report screen shows its title, its time and its place as separate lines.
        assertTrue(shown, shown.contains("Fallen tree\n") && shown.contains("2026/10/03 10:00:00\n") && shown.contains("近松壽路口\n"));
    }

    /** Taps a "my cases" row's rate link: the survey it opens, once the case is in. */
    static SatisfactionSurveyActivity rate(GalnoVikCaseListFragment list) {
        // Row 1 is case 1999-0002, "Pothole"; its footer holds the link that opens the survey.
        Finger.tap(list.requireBinding().recyclerView.getChildAt(1).findViewById(R.id.footerView));
        Intent open = CityServiceTest.started(list.requireActivity(), SatisfactionSurveyActivity.class);
        // The survey gets the case number with an "h-" prefix in its "caseNo" extra.
        assertEquals("h-1999-0002", open.getStringExtra("caseNo"));
        SatisfactionSurveyActivity survey = Robolectric.buildActivity(SatisfactionSurveyActivity.class, open).setup().get();
        // The survey loads its case on its own, so the helper waits until the title shows
        // "Pothole" before returning it.
        SignedIn.await(8_000, () -> "Pothole".contentEquals(survey.getBinding().tvCaseTitle.getText()));
        return survey;
    }

    @Test
    public void ratingLinkOpensTheSurveyALowRatingNeedsAFeedbackTypeAndItIsSavedOnce() throws InterruptedException {
        GalnoVikCaseListFragment list = myCases();
        SatisfactionSurveyActivity survey = rate(list);
        // The screen's title is the text in the toolbar's action view.
        assertEquals("Satisfaction survey", ((TextView) survey.getBinding().toolbar.getActionView()).getText().toString());
        assertEquals("Send feedback", survey.getBinding().submitButton.getText().toString());
        // Sent with no stars, it asks for them.
        String ask = "Please give a rating; under 3 stars, also choose a feedback type";
        // With no stars given, sending shows the rating request in a dialog and sends nothing.
        Finger.tap(survey.getBinding().submitButton);
        assertNotNull(ViewTexts.dialog(ask));
        ViewTexts.dialog(ask).dismiss();
        // Two stars is under 3, so a feedback type must be chosen as well.
        survey.getBinding().ratingBar.setRating(2);
        // The feedback type comes from its picker; its OK takes the one shown.
        assertEquals("Choose a feedback type", survey.getBinding().optionsView.getHint().toString());
        Finger.tap(survey.getBinding().optionsView);
        // Tapping OK without moving the picker takes the option it shows first, "Very satisfied".
        gov.alvavo.card.activity.user.Dialogs.tap(survey.getString(R.string.ok));
        assertEquals("Very satisfied", survey.getBinding().optionsView.getText().toString());
        Finger.tap(survey.getBinding().submitButton);
        String success = survey.getString(R.string.reply_success_msg);
        // The success dialog appears only after the server answers, so the test polls for it.
        SignedIn.await(8_000, () -> ViewTexts.dialog(success) != null);
        assertNotNull(ViewTexts.dialog(success));

        // Sent again, the survey is closed: the server's refusal shows and the wait ends.
        survey.finish();
        Thread.sleep(1_100); // the list takes one tap a second
        SatisfactionSurveyActivity second = rate(list);
        // Four stars need no feedback type, so the send goes to the server, whose refusal is what
        // the test expects.
        second.getBinding().ratingBar.setRating(4);
        Finger.tap(second.getBinding().submitButton);
        String refused = "no survey open for this case";
        SignedIn.await(8_000, () -> ViewTexts.dialog(refused) != null);
        assertTrue(ViewTexts.dialog(refused).isShowing());
        // After the refusal the progress overlay is gone, not left over the screen.
        assertFalse(second.getProgressHud().isShowing());
    }

    /** The case form takes album photos up to ten; with ten in, the album choice warns and opens no picker. */
    @Test
    public void caseFormTakesTenAlbumPhotosThenWarnsAndOpensNoPicker() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CreateGalnoVikCaseActivity form = openCaseForm();
        RecyclerView list = form.getBinding().attachmentList;
        // Ten rounds, each adding one album photo through the attachment dialog.
        for (int i = 1; i <= 10; i++) {
            Intent pick = pickFromAlbum(form);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // Each round uses its own URI and registers a one-byte stream for it, so the form can
            // open the content it was handed.
            android.net.Uri photo = android.net.Uri.parse("content://photos.test/album/" + i);
            shadowOf(form.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(new byte[] {1}));
            // Hands the picker's OK result with that photo's URI to the form, against the intent
            // it started.
            shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(photo));
            // Idling the main looper lets the form add the photo to its list before the next
            // round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, list.getAdapter().getItemCount());
        // Drains every intent still queued, so the next check sees only what the eleventh album
        // choice starts.
        while (shadowOf(form).getNextStartedActivity() != null) { } // only what the album choice opens
        // With ten photos in, the album choice starts nothing, so no intent comes back.
        assertNull(pickFromAlbum(form));
        assertNotNull(ViewTexts.dialog(form.getString(R.string.exceeds_maximum_files)));
        // tapTile set this property when it opened the form.
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    /** Taps the form's add-attachment button and, in its dialog, the album: what that opened, if anything. */
    static Intent pickFromAlbum(CreateGalnoVikCaseActivity form) {
        Finger.tap(form.getBinding().addAttachmentButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The attachment choice is a DialogFragment registered under the tag "dialog".
        androidx.fragment.app.DialogFragment choice = (androidx.fragment.app.DialogFragment) form.getSupportFragmentManager().findFragmentByTag("dialog");
        // The cancelCard view in that dialog is the album choice.
        Finger.tap(choice.requireView().findViewById(R.id.cancelCard));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing, which is how callers see a refused choice.
        return shadowOf(form).getNextStartedActivity();
    }

    /** From the start: the case centre's first category tile, and the case form it opens. */
    static CreateGalnoVikCaseActivity openCaseForm() {
        // Education is the first tile, and its form is the general one with a subject field.
        return openCaseForm("Education");
    }

    /** From the start: the case centre's category tile of that name, and the case form it opens. */
    static CreateGalnoVikCaseActivity openCaseForm(String category) {
        return tapTile(CityServiceTest.openCentre(), category);
    }

    /** Taps the case centre's category tile of that name, once the centre is signed in: the case form it opens. */
    static CreateGalnoVikCaseActivity tapTile(GalnoVikHomepageActivity home, String category) {
        // The 1999 front site's hidden address (attachment uploads), pointed at the stand-in; nothing decoded.
        System.setProperty("taipeicard.config.1283491728335126829", System.getProperty("taipeicard.base.url"));
        // Waits until the centre's presenter has an account with a member id, so the tile is
        // tapped only once sign-in is done.
        SignedIn.await(8_000, () -> home.presenter.getAccountData().getHashMbrId() != null);
        RecyclerView categories = home.findViewById(R.id.categoryList);
        View tile = null;
        // Goes through the tiles from last to first and keeps each match, so with duplicate names
        // the lowest index wins. Only an exact "name\n" matches; with no match tile stays null and
        // the next line throws.
        for (int i = categories.getChildCount() - 1; i >= 0; i--) if (ViewTexts.of(categories.getChildAt(i)).equals(category + "\n")) tile = categories.getChildAt(i);
        Finger.tap(tile.findViewById(R.id.image));
        Intent open = CityServiceTest.started(home, CreateGalnoVikCaseActivity.class);
        CreateGalnoVikCaseActivity form = Robolectric.buildActivity(CreateGalnoVikCaseActivity.class, open).setup().get();
        // Waits until the form's presenter has its user before handing the form back.
        SignedIn.await(8_000, () -> form.presenter.getUser() != null);
        return form;
    }

    @Test
    public void caseCentreButtonsOpenTheCaseChoice() {
        GalnoVikHomepageActivity home = CityServiceTest.openCentre();
        // Both buttons must open the case choice screen, with the same title on it.
        for (int button : new int[] {R.id.reportButton, R.id.inquireButton}) {
            Finger.tap(home.findViewById(button));
            Intent open = CityServiceTest.started(home, SelectGalnoVikCaseActivity.class);
            SelectGalnoVikCaseActivity choice = Robolectric.buildActivity(SelectGalnoVikCaseActivity.class, open).setup().get();
            assertEquals(choice.getString(R.string.label_select_case), choice.getBinding().toolbar.actionView.getText().toString());
            // The report button opens it in search mode.
            assertEquals(button == R.id.reportButton, open.getBooleanExtra("searchMode", false));
        }
    }

    /** From the start: the case choice screen that the case centre's "choose a case type" button opens. */
    static SelectGalnoVikCaseActivity openCaseChoice() {
        GalnoVikHomepageActivity centre = CityServiceTest.openCentre();
        assertEquals("Choose a case type", ((TextView) centre.findViewById(R.id.inquireButton)).getText().toString());
        Finger.tap(centre.findViewById(R.id.inquireButton));
        // Builds the choice screen from the intent the centre started, since Robolectric does not
        // launch it by itself.
        SelectGalnoVikCaseActivity choice = Robolectric.buildActivity(SelectGalnoVikCaseActivity.class, CityServiceTest.started(centre, SelectGalnoVikCaseActivity.class)).setup().get();
        // Returns only after at least one case type row has been drawn.
        SignedIn.await(() -> choice.getBinding().getRvCaseType().getChildCount() > 0);
        return choice;
    }

    /** Types a keyword into the case choice's search field and sends it with the keyboard's search key. */
    static void searchTypes(SelectGalnoVikCaseActivity choice, String keyword) {
        android.widget.EditText field = choice.getBinding().searchInput.getEditText();
        field.setText(keyword);
        // The keyboard's search action triggers the search, as the right button does.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void caseChoiceListsTheCaseTypesAKeywordNarrowsThemAndAPickOpensTheForm() {
        System.setProperty("taipeicard.config.1283491728335126829", System.getProperty("taipeicard.base.url"));
        SelectGalnoVikCaseActivity choice = openCaseChoice();
        RecyclerView types = choice.getBinding().getRvCaseType();
        // The adapter holds twelve case types, though fewer rows may be laid out.
        assertEquals(12, types.getAdapter().getItemCount());
        assertTrue(ViewTexts.of(types).startsWith("Education\nIssues with bus\n"));

        // The field says what it takes; its right button searches.
        assertEquals("A case type, e.g. parking", choice.getBinding().searchInput.getEditText().getHint().toString());
        assertEquals("Search\n", ViewTexts.of(choice.getBinding().searchInput.getRightBtn()));
        choice.getBinding().searchInput.getEditText().setText("parking");
        // The field's right button, labelled "Search", sends the typed keyword.
        Finger.tap(choice.getBinding().searchInput.getRightBtn());
        RecyclerView found = choice.getBinding().getRvQueryCase();
        // "parking" matches two case types, shown in a separate results list.
        SignedIn.await(() -> found.getChildCount() == 2);
        assertTrue(found.isShown());
        // Collapses all whitespace to single spaces, so how the two rows break their lines does
        // not matter.
        assertEquals("Parking fees or management Illegal parking", ViewTexts.of(found).trim().replaceAll("\\s+", " "));
        searchTypes(choice, "zzz");
        // A keyword with no match shows the empty layout with its own message.
        assertTrue(choice.getBinding().emptyLayout.isShown());
        assertEquals("No case type matches your keyword\n", ViewTexts.of(choice.getBinding().emptyLayout));

        // A type's row opens to its entries; picking one opens the case form for it.
        Finger.tap(types.getChildAt(1).findViewById(R.id.rowBackground));
        // The row is found again by adapter position, since the open row is bound afresh.
        RecyclerView entries = types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.petitionList);
        assertEquals("Issues with bus\n", ViewTexts.of(entries.getChildAt(0)));
        Finger.tap(entries.getChildAt(0));
        // The pick starts the case form, whose intent is taken from the queue of started
        // activities.
        Intent open = shadowOf(choice).getNextStartedActivity();
        CreateGalnoVikCaseActivity form = Robolectric.buildActivity(CreateGalnoVikCaseActivity.class, open).setup().get();
        // The form shows the picked entry as its category, under the title "Report a case".
        assertEquals("Issues with bus", form.getBinding().categoryText.getText().toString());
        assertEquals("Report a case", form.getTitle().toString());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void aCaseTypeOpensTheFormWithTheSectionsItsFormTypeNames() {
        System.setProperty("taipeicard.config.1283491728335126829", System.getProperty("taipeicard.base.url"));
        SelectGalnoVikCaseActivity choice = openCaseChoice();
        searchTypes(choice, "environmental");
        RecyclerView found = choice.getBinding().getRvQueryCase();
        // "environmental" matches one type, and tapping it opens its form straight away.
        SignedIn.await(() -> found.getChildCount() == 1);
        Finger.tap(found.getChildAt(0));
        CreateGalnoVikCaseActivity form = Robolectric.buildActivity(CreateGalnoVikCaseActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        // The typed sections sit in their own binding inside the form.
        app.binding.PersonalDataFormBinding typed = form.getBinding().form;
        // A pollution report: its source and when it happens, no animals, park or subject.
        assertEquals(form.getString(R.string.message_hint_pollution), typed.inputTwelfth.getHint().toString());
        assertTrue(typed.inputTwelfth.isShown());
        assertTrue(typed.inputFourteenth.isShown());
        assertFalse(typed.buttonThird.isShown());
        assertFalse(typed.inputNinth.isShown());
        assertFalse(form.getBinding().titleInput.isShown());
        assertTrue(form.getBinding().contentInput.isShown());
        // The inspector's visit is one choice of two.
        Finger.tap(typed.radioSixth);
        Finger.tap(typed.radioFourth);
        assertFalse(typed.radioSixth.isChecked());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void keptSearchesShowOnceAfterTheScreenComesBack() {
        GalnoVikHomepageActivity centre = CityServiceTest.openCentre();
        Finger.tap(centre.findViewById(R.id.inquireButton));
        // Keeps the controller so the same screen can be paused and resumed below.
        org.robolectric.android.controller.ActivityController<SelectGalnoVikCaseActivity> c =
                Robolectric.buildActivity(SelectGalnoVikCaseActivity.class, CityServiceTest.started(centre, SelectGalnoVikCaseActivity.class)).setup();
        SelectGalnoVikCaseActivity choice = c.get();
        searchTypes(choice, "parking");
        // Searching with an empty keyword brings the kept searches back into view.
        searchTypes(choice, "");
        // Runs the screen through stop and restart, so the searches it shows afterwards come from
        // what it kept, not only from memory.
        c.pause().stop().restart().start().resume();
        searchTypes(choice, "bus");
        searchTypes(choice, "");
        RecyclerView history = choice.getBinding().recyclerView;
        SignedIn.await(() -> history.getChildCount() >= 2);
        // The newest search comes first: "bus" before "parking".
        assertEquals("bus\nparking\n", ViewTexts.of(history));
        // The searches are kept as JSON under the key "htHistory" in the presenter's
        // SharedPreferences.
        assertEquals("{\"data\":[\"bus\",\"parking\"]}", ((android.content.SharedPreferences) choice.presenter.getSource()).getString("htHistory", null));
    }

    @Test
    public void clearingSearchHistoryEmptiesTheKeptSearches() {
        SelectGalnoVikCaseActivity choice = openCaseChoice();
        searchTypes(choice, "parking");
        searchTypes(choice, "");
        RecyclerView history = choice.getBinding().recyclerView;
        assertTrue(history.isShown());
        // One kept search, "parking", shows in the history list.
        SignedIn.await(() -> history.getChildCount() == 1);
        assertEquals("parking\n", ViewTexts.of(history));
        TextView clear = choice.getBinding().clearHistory;
        assertEquals("Clear search history", clear.getText().toString());
        // Clearing empties the list at once and leaves "" stored under "htHistory".
        Finger.tap(clear);
        assertEquals(0, history.getChildCount());
        assertEquals("", ((android.content.SharedPreferences) choice.presenter.getSource()).getString("htHistory", null));
    }

    @Test
    public void caseInquiryHasATabPerPage() {
        GalnoVikHomepageActivity centre = inquiry();
        android.widget.RadioGroup tabs = centre.galnoVikCaseInquireFragment.getView().findViewById(R.id.tabGroup);
        assertEquals("Disaster reports\nMy cases\n", ViewTexts.of(tabs));
        // Tapping the second tab moves the inquiry pager to index 1, "My cases".
        Finger.tap(tabs.getChildAt(1));
        androidx.viewpager.widget.ViewPager pages = centre.galnoVikCaseInquireFragment.getView().findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        GalnoVikCaseListFragment list = centre.galnoVikCaseInquireFragment.getGalnoVikCaseListFragment();
        // The list then loads the same two cases that myCases waits for.
        SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() == 2);
    }

    @Test
    public void mapPickerHandsTheAddressBackToTheForm() {
        CreateGalnoVikCaseActivity form = openCaseForm();
        android.widget.EditText address = form.getBinding().addressInput.getEditText();
        // The address is typed before the tap, and tapping the field opens the map picker.
        address.setText("信義路五段7號");
        Finger.tap(address);
        Intent open = shadowOf(form).getNextStartedActivity();
        GalnoVikMapActivity map = Robolectric.buildActivity(GalnoVikMapActivity.class, open).setup().get();
        // Waits until the map is ready before taking its action.
        SignedIn.await(8_000, () -> map.getGoogleMap() != null);
        // Emptying the field means the address asserted later must have come back from the map's
        // result.
        address.setText("");
        Finger.tap(map.getBinding().actionButton);
        assertTrue(map.isFinishing());
        // Hands the map's result to the form against the intent it started, since Robolectric does
        // not route it.
        shadowOf(form).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("信義路五段7號", address.getText().toString());
        // The form also keeps the coordinates it got from the map.
        assertNotNull(form.getSelectedLatLng());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void mapAsksForTheLocationAndSaysWhenAnAddressIsNotFound() {
        CreateGalnoVikCaseActivity form = openCaseForm();
        Finger.tap(form.getBinding().addressInput.getEditText());
        GalnoVikMapActivity map = Robolectric.buildActivity(GalnoVikMapActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        String ask = "Allow location access to see places near you?";
        // On opening, the map asks for location access in a dialog.
        SignedIn.await(8_000, () -> ViewTexts.dialog(ask) != null);
        // The dialog text ends with the question followed by its two buttons, Cancel then Allow.
        assertTrue(ViewTexts.of(ViewTexts.dialog(ask)), ViewTexts.of(ViewTexts.dialog(ask)).endsWith(ask + "\nCancel\nAllow\n"));
        gov.alvavo.card.activity.user.Dialogs.tap("Cancel");
        // No geocoder answers here: the typed address is not found, said in the app's words.
        map.getBinding().inputField.setText("信義路五段7號");
        // The keyboard's search action looks up the typed address.
        map.getBinding().inputField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        String notFound = "The address could not be found. Check it or move the map to the place.";
        // Waits up to 20 seconds, longer than elsewhere, for the lookup to give up and show its
        // message.
        SignedIn.await(20_000, () -> ViewTexts.dialog(notFound) != null);
        assertTrue(ViewTexts.of(ViewTexts.dialog(notFound)).contains("Move the map to pick the address\n"));
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void reportingACaseNeedsATitleThenFilesIt() {
        CreateGalnoVikCaseActivity form = openCaseForm();
        // Each field says what it takes.
        assertEquals("Subject", form.getBinding().titleInput.getHint().toString());
        assertEquals("Describe the problem", form.getBinding().contentInput.getHint().toString());
        assertEquals("Enter the address", form.getBinding().addressInput.getEditText().getHint().toString());
        // The Yes / No pair has its question just above it.
        ViewGroup column = (ViewGroup) form.getBinding().optionGroup.getParent();
        // The view just before optionGroup in its parent column is its question.
        View question = column.getChildAt(column.indexOfChild(form.getBinding().optionGroup) - 1);
        assertTrue(question.isShown());
        assertEquals("Keep my personal data private?\n", ViewTexts.of(question));
        // The general form: a subject, no typed sections.
        assertTrue(form.getBinding().titleInput.isShown());
        assertFalse(form.getBinding().typedFormLayout.isShown());
        // Sending with an empty subject shows the "input title" message and files nothing.
        Finger.tap(form.getBinding().sendButton);
        assertNotNull(ViewTexts.dialog(form.getString(R.string.message_input_title)));
        ViewTexts.dialog(form.getString(R.string.message_input_title)).dismiss();

        // With subject, description and address filled in, the send files the case.
        form.getBinding().titleInput.setText("Broken desk");
        form.getBinding().contentInput.setText("A desk in the reading room is broken.");
        form.getBinding().addressInput.getEditText().setText("信義路五段7號");
        sendAndSeeItFiled(form);
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void illegalParkingTileOpensItsTypedFormWhichNeedsADescriptionThenFilesTheCase() {
        CreateGalnoVikCaseActivity form = openCaseForm("Illegal parking");
        // The typed form: no subject, the inspector's visit to choose.
        assertFalse(form.getBinding().titleInput.isShown());
        assertTrue(form.getBinding().form.radioSixth.isShown());
        // Sending without a description shows "Please describe the case" instead of filing.
        Finger.tap(form.getBinding().sendButton);
        assertNotNull(ViewTexts.dialog("Please describe the case"));
        ViewTexts.dialog("Please describe the case").dismiss();
        form.getBinding().contentInput.setText("A car blocks the fire lane.");
        form.getBinding().addressInput.getEditText().setText("信義路五段7號");
        // Chooses the inspector's visit before sending.
        Finger.tap(form.getBinding().form.radioSixth);
        sendAndSeeItFiled(form);
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void environmentalInspectionTileOpensThePollutionFormAndFilesItsCase() {
        CreateGalnoVikCaseActivity form = openCaseForm("Environmental inspection");
        app.binding.PersonalDataFormBinding typed = form.getBinding().form;
        assertFalse(form.getBinding().titleInput.isShown());
        // The link to the times of day it happens has its words.
        assertTrue(typed.labelFirst.isShown());
        assertEquals("Choose from the list", typed.labelFirst.getText().toString());
        form.getBinding().contentInput.setText("Smoke from a chimney every night.");
        form.getBinding().addressInput.getEditText().setText("信義路五段7號");
        // The pollution's source comes from its picker; its OK takes the one shown.
        Finger.tap(typed.inputTwelfth);
        gov.alvavo.card.activity.user.Dialogs.tap(form.getString(R.string.ok));
        assertFalse(typed.inputTwelfth.getText().toString().isEmpty());
        sendAndSeeItFiled(form);
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void aPollutionCasesPickedDayAndTimeAreKeptInItsDraft() {
        GalnoVikCaseListFragment list = myCases();
        GalnoVikHomepageActivity centre = (GalnoVikHomepageActivity) list.requireActivity();
        CreateGalnoVikCaseActivity form = formFromTheCentre(centre, "Environmental inspection");
        app.binding.PersonalDataFormBinding typed = form.getBinding().form;
        form.getBinding().contentInput.setText("Smoke from a chimney every night.");
        form.getBinding().addressInput.getEditText().setText("信義路五段7號");
        Finger.tap(typed.inputTwelfth);
        gov.alvavo.card.activity.user.Dialogs.tap(form.getString(R.string.ok));
        // The day it happened: the date picker's choice saved, then the time picker's answer.
        Finger.tap(typed.inputFirst);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the date opens a time picker next, the latest dialog shown.
        Finger.tap(form.getDatePickerDialog().requireDialog().findViewById(com.google.android.material.R.id.confirm_button));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("a time picker follows the date", shown instanceof android.app.TimePickerDialog);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) shown;
        // 9:30 is set here, and the reopened draft shows it as "09:30".
        time.updateTime(9, 30);
        Finger.tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Finger.tap(typed.radioFirst);
        // The privacy answer "No" is chosen before saving.
        Finger.tap(form.findViewById(R.id.protectNo));
        // The draft button saves and shows the saved dialog; its confirm button closes the form.
        Finger.tap(form.getBinding().draftButton);
        String saved = form.getString(R.string.case_submit_text2);
        SignedIn.await(8_000, () -> ViewTexts.dialog(saved) != null);
        gov.alvavo.card.activity.user.Dialogs.tap(form.getString(R.string.confirm));
        // The draft, opened again from the centre's note, shows the day and time picked.
        View note = centre.findViewById(R.id.refer_to_layout);
        // The centre's draft note appears once the draft is saved.
        SignedIn.await(8_000, note::isShown);
        Finger.tap(note);
        CreateGalnoVikCaseActivity draft = Robolectric.buildActivity(CreateGalnoVikCaseActivity.class, CityServiceTest.started(centre, CreateGalnoVikCaseActivity.class)).setup().get();
        // Waits for the reopened draft to fill its time field before reading it.
        SignedIn.await(8_000, () -> draft.getBinding().form.inputFifth.getText().length() > 0);
        assertEquals("09:30", draft.getBinding().form.inputFifth.getText().toString());
        assertFalse(draft.getBinding().form.inputFirst.getText().toString().isEmpty());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void aSavedDraftIsFinishedFromTheCentresNoteAndJoinsMyCases() {
        GalnoVikCaseListFragment list = myCases();
        GalnoVikHomepageActivity centre = (GalnoVikHomepageActivity) list.requireActivity();
        // saveDraft fills only the subject and the privacy answer; the description and address are
        // added after reopening.
        saveDraft(centre, "Broken desk");

        // Back on the centre, its note says that a draft waits; a tap opens the draft in the form, under its category.
        View note = centre.findViewById(R.id.refer_to_layout);
        SignedIn.await(8_000, note::isShown);
        // The note's text tells the user that a draft is waiting and that a tap opens it.
        assertEquals("You have a draft case waiting. Tap here to finish and send it.\n", ViewTexts.of(note));
        CreateGalnoVikCaseActivity draft = openDraft(centre, "Broken desk");
        // The draft reopens under the category it was saved from, Education.
        assertEquals("Education", draft.getBinding().categoryText.getText().toString());
        draft.getBinding().contentInput.setText("A desk in the reading room is broken.");
        draft.getBinding().addressInput.getEditText().setText("信義路五段7號");
        sendAndSeeItFiled(draft);
        // The sent draft joins my cases as a third row, like any new case.
        assertListedInMyCases(list, "Broken desk");
        // Sent, the draft is offered no more.
        SignedIn.await(8_000, () -> !note.isShown());
        assertFalse(note.isShown());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void aSecondDraftIsOfferedAndANewCaseLeavesItWaiting() {
        GalnoVikCaseListFragment list = myCases();
        GalnoVikHomepageActivity centre = (GalnoVikHomepageActivity) list.requireActivity();
        View note = centre.findViewById(R.id.refer_to_layout);
        saveDraft(centre, "Broken desk");
        SignedIn.await(8_000, note::isShown);
        // A second draft in the same visit takes the first one's place, and the note offers it.
        saveDraft(centre, "Shilin library toilets closed");
        // The centre's draft data now has the second subject, so the second draft has replaced the
        // first.
        SignedIn.await(8_000, () -> "Shilin library toilets closed".equals(centre.presenter.getDartData().getSubject()));
        assertTrue(note.isShown());

        // A new case sent meanwhile is filed as a new case; once the centre has reloaded the draft, the note still opens it.
        Object waiting = centre.presenter.getDartData();
        CreateGalnoVikCaseActivity other = formFromTheCentre(centre, "Illegal parking");
        other.getBinding().contentInput.setText("A car blocks the fire lane.");
        other.getBinding().addressInput.getEditText().setText("信義路五段7號");
        sendAndSeeItFiled(other);
        assertListedInMyCases(list, "Illegal parking");
        // Compares by identity: it waits until the presenter holds a new draft object, which shows
        // it has reloaded.
        SignedIn.await(8_000, () -> centre.presenter.getDartData() != waiting);
        // openDraft checks that the waiting draft is still the second one.
        openDraft(centre, "Shilin library toilets closed");
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    @Test
    public void aDraftKeepsThePrivacyAnswerChosenAndReopensWithIt() {
        GalnoVikHomepageActivity centre = (GalnoVikHomepageActivity) myCases().requireActivity();
        View note = centre.findViewById(R.id.refer_to_layout);
        // Saves with the privacy answer "Yes" so the reopened draft can be checked for it.
        saveDraft(centre, "Broken desk", R.id.protectYes);
        SignedIn.await(8_000, note::isShown);
        CreateGalnoVikCaseActivity draft = openDraft(centre, "Broken desk");
        // The draft reopens with "Yes" checked and "No" unchecked.
        assertTrue(draft.getBinding().getProtectYes().isChecked());
        assertFalse(draft.getBinding().getProtectNo().isChecked());
        System.clearProperty("taipeicard.config.1283491728335126829");
    }

    static void saveDraft(GalnoVikHomepageActivity centre, String title) {
        // Uses the privacy answer "No" by default.
        saveDraft(centre, title, R.id.protectNo);
    }

    /** From the open centre, an education case form titled title, its privacy answer (protectYes or protectNo) tapped, saved as a draft by finger; the saved dialog's button closes the form. */
    static void saveDraft(GalnoVikHomepageActivity centre, String title, int privacyAnswer) {
        // Each draft starts from the Education tile, the general form with a subject.
        CreateGalnoVikCaseActivity form = formFromTheCentre(centre, "Education");
        form.getBinding().titleInput.setText(title);
        Finger.tap(form.findViewById(privacyAnswer));
        Finger.tap(form.getBinding().draftButton);
        String saved = form.getString(R.string.case_submit_text2);
        SignedIn.await(8_000, () -> ViewTexts.dialog(saved) != null);
        gov.alvavo.card.activity.user.Dialogs.tap(form.getString(R.string.confirm));
        // The saved dialog's confirm button finishes the form, back to the centre.
        assertTrue(form.isFinishing());
    }

    /** Taps the centre's draft note: the case form it opens, holding the draft titled title. */
    static CreateGalnoVikCaseActivity openDraft(GalnoVikHomepageActivity centre, String title) {
        // The centre's note opens the draft in a new case form.
        Finger.tap(centre.findViewById(R.id.refer_to_layout));
        CreateGalnoVikCaseActivity draft = Robolectric.buildActivity(CreateGalnoVikCaseActivity.class, CityServiceTest.started(centre, CreateGalnoVikCaseActivity.class)).setup().get();
        // Waits for the form's user before checking that the draft's title is filled in.
        SignedIn.await(8_000, () -> draft.presenter.getUser() != null);
        assertEquals(title, draft.getBinding().titleInput.getText().toString());
        return draft;
    }

    /** Sends the form and waits for the answer that the case was filed. */
    static void sendAndSeeItFiled(CreateGalnoVikCaseActivity form) {
        // The success dialog shows only after the server answers, so the helper polls for it.
        Finger.tap(form.getBinding().sendButton);
        String filed = form.getString(R.string.case_create_success_title);
        SignedIn.await(8_000, () -> ViewTexts.dialog(filed) != null);
        assertNotNull(ViewTexts.dialog(filed));
    }

    /** Fills the inquiry form with a case number and its password and sends it. */
    static GalnoVikOtherCaseInquiryActivity lookUp(String caseNo, String password) {
        // The lookup screen is used signed in.
        assertNotNull(gov.alvavo.card.activity.MainActivityTest.signIn());
        // Built without an intent, as the lookup form needs no extras.
        GalnoVikOtherCaseInquiryActivity inquiry = Robolectric.buildActivity(GalnoVikOtherCaseInquiryActivity.class).setup().get();
        assertEquals("Case number", inquiry.getBinding().firstInput.getHint().toString());
        inquiry.getBinding().firstInput.setText(caseNo);
        inquiry.getBinding().secondInput.setText(password);
        Finger.tap(inquiry.getBinding().actionButton);
        return inquiry;
    }

    @Test
    public void caseLookedUpByNumberOpensItsDetails() {
        GalnoVikOtherCaseInquiryActivity inquiry = lookUp("1999-0001", "7788");
        // peekNextStartedActivity leaves the intent in the queue, so the next line can take it.
        SignedIn.await(8_000, () -> shadowOf(inquiry).peekNextStartedActivity() != null);
        GalnoVikCaseDetailsActivity details = Robolectric.buildActivity(GalnoVikCaseDetailsActivity.class, shadowOf(inquiry).getNextStartedActivity()).setup().get();
        // The lookup opens the same details screen, with case 1999-0001's number, subject and
        // file.
        assertEquals("Case details", details.getTitle().toString());
        assertEquals("1999-0001", ((TextView) details.findViewById(R.id.caseNoText)).getText().toString());
        assertEquals("Street light out", ((TextView) details.findViewById(R.id.subjectText)).getText().toString());
        assertEquals("light-1.jpg\n", ViewTexts.of(details.findViewById(R.id.attachmentLayout)));
    }

    @Test
    public void caseLookUpWithAWrongNumberIsRefused() {
        // An unknown number with the right password is refused.
        GalnoVikOtherCaseInquiryActivity inquiry = lookUp("1999-9999", "7788");
        String refused = "case number or password wrong";
        SignedIn.await(8_000, () -> ViewTexts.dialog(refused) != null);
        assertNotNull(ViewTexts.dialog(refused));
        // A refused lookup shows the server's message and opens no screen.
        assertNull(shadowOf(inquiry).getNextStartedActivity());
    }
}
