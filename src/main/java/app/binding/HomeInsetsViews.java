/*
 * Holds the views of the personal page. It is built by passing every view to the long constructor
 * in its exact order. contentContainer is set to root, so both names refer to one
 * ConstraintLayout, and platformAuthorization keeps a nested TwoLayoutBinding rather than a single
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.mikhaellopez.circularimageview.CircularImageView;

// Binding of activity_user_feature (the personal page), built by ActivityBindingFactory index 14.
public final class HomeInsetsViews {
    /**
     * Several fields share one declaration and are assigned in a different order in the
     * constructor. Each final field must be set there exactly once, or the class does not compile.
     */
    public final ConstraintLayout root, contentContainer, memberInfoButton, userDataVerificationButton, autoBillButton,
            enableAccountButton, disableAccountButton, homepageSettingButton;
    public final CircularImageView avatarImage;
    public final TextView nameText, accountText, eventRewardButton, pushSettingButton, transactionLogButton, unreadCountText, versionText;
    public final Group unreadGroup;
    public final TwoLayoutBinding platformAuthorization;
    public final View topView, bottomView;

    /**
     * The argument order must match what the caller passes. Many neighbouring parameters share a
     * type, such as the ConstraintLayout buttons, the TextView labels, or topView and bottomView,
     * so a swap compiles but wires the wrong view.
     */
    public HomeInsetsViews(ConstraintLayout root, CircularImageView avatarImage, ImageView headerImage,
            ConstraintLayout memberInfoButton, TextView nameText, TextView accountText, ImageView levelIcon,
            ImageView badgeIcon, TextView eventRewardButton, ConstraintLayout userDataVerificationButton,
            ConstraintLayout autoBillButton, ConstraintLayout enableAccountButton, TextView pushSettingButton,
            TwoLayoutBinding platformAuthorization, TextView levelText, Group memberGroup, TextView transactionLogButton,
            TextView unreadCountText, ImageView unreadIcon, View topView, View bottomView,
            ConstraintLayout disableAccountButton, ConstraintLayout homepageSettingButton, Group unreadGroup,
            ImageView arrowIcon, TextView versionText) {
        this.root = root;
        // Alias of root: anything done to contentContainer changes the root view itself.
        this.contentContainer = root;
        this.avatarImage = avatarImage;
        this.memberInfoButton = memberInfoButton;
        this.nameText = nameText;
        this.accountText = accountText;
        this.unreadCountText = unreadCountText;
        this.unreadGroup = unreadGroup;
        this.eventRewardButton = eventRewardButton;
        this.userDataVerificationButton = userDataVerificationButton;
        this.autoBillButton = autoBillButton;
        this.enableAccountButton = enableAccountButton;
        this.pushSettingButton = pushSettingButton;
        this.platformAuthorization = platformAuthorization;
        this.transactionLogButton = transactionLogButton;
        this.topView = topView;
        this.bottomView = bottomView;
        this.disableAccountButton = disableAccountButton;
        this.homepageSettingButton = homepageSettingButton;
        this.versionText = versionText;
    }

    public View getRoot() {
        return root;
    }
}
