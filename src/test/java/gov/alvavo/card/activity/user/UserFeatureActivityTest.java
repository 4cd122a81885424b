package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U1: the personal page's rows open settings, the identity check in front of the profile, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserFeatureActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void rowsOpenTheirScreens() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        UserFeatureActivity a = Robolectric.buildActivity(UserFeatureActivity.class).setup().get();
        a.findViewById(2131361914).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(2131362750).performClick();
        Intent verify = shadowOf(a).getNextStartedActivity();
        assertEquals(VerifyUserIdActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(EditUserInfoActivity.class.getName(), ((Intent) verify.getParcelableExtra("serviceIntent")).getComponent().getClassName());
        a.findViewById(2131363212).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
