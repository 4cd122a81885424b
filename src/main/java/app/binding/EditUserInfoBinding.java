/*
 * Holds the views of the user-info edit screen, passed in already resolved through a constructor
 * of twenty-nine arguments. Each field is set from the constructor argument of the same name,
 * once, so the binding never searches the tree for them. The last two getters instead look their
 * views up by id from root on each call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

// Binding of activity_edit_user_info, built by ActivityBindingFactory index 3.
public final class EditUserInfoBinding {
    /**
     * Rows and buttons typed as ConstraintLayout, each set from the matching constructor argument.
     */
    public final ConstraintLayout root, avatarFrame, cameraButton, contactInfoButton, birthdayRow, residentSection,
            residentAddressRow, addressButton;
    public final AppBarBinding toolbarLayout;
    public final CircularImageView avatarImage;
    public final RecyclerView addressList;
    public final TextView nameText, emailText, phoneText, birthdayText, idNoText, residentAddressText, addressText,
            infoToggleButton;
    public final ImageView emailIcon, emailCheckIcon, phoneIcon, phoneCheckIcon, birthdayEditIcon, addressIcon,
            addressAddIcon, maskIcon;

    /**
     * Arguments follow their own order, not the field declarations, and many neighbours share a
     * type (ConstraintLayout, ImageView, TextView). A swapped pair still compiles, so callers must
     * keep this exact order.
     */
    public EditUserInfoBinding(ConstraintLayout root, TextView nameText, CircularImageView avatarImage,
            ImageView emailIcon, TextView emailText, ImageView emailCheckIcon, RecyclerView addressList,
            ConstraintLayout avatarFrame, AppBarBinding toolbarLayout, ImageView phoneIcon, ConstraintLayout cameraButton,
            TextView phoneText, ConstraintLayout contactInfoButton, ImageView phoneCheckIcon, ConstraintLayout birthdayRow,
            TextView birthdayText, ConstraintLayout residentSection, ImageView birthdayEditIcon, ImageView addressIcon,
            ConstraintLayout residentAddressRow, TextView idNoText, ImageView addressAddIcon, ImageView maskIcon,
            ConstraintLayout addressButton, TextView residentAddressText, TextView addressText, ConstraintLayout addressRow,
            TextView infoToggleButton, TextView footerText) {
        this.root = root;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.emailIcon = emailIcon;
        this.emailText = emailText;
        this.emailCheckIcon = emailCheckIcon;
        this.addressList = addressList;
        this.avatarFrame = avatarFrame;
        this.toolbarLayout = toolbarLayout;
        this.phoneIcon = phoneIcon;
        this.cameraButton = cameraButton;
        this.phoneText = phoneText;
        this.contactInfoButton = contactInfoButton;
        this.phoneCheckIcon = phoneCheckIcon;
        this.birthdayRow = birthdayRow;
        this.birthdayText = birthdayText;
        this.residentSection = residentSection;
        this.birthdayEditIcon = birthdayEditIcon;
        this.addressIcon = addressIcon;
        this.residentAddressRow = residentAddressRow;
        this.idNoText = idNoText;
        this.addressAddIcon = addressAddIcon;
        this.maskIcon = maskIcon;
        this.addressButton = addressButton;
        this.residentAddressText = residentAddressText;
        this.addressText = addressText;
        this.infoToggleButton = infoToggleButton;
    }

    public View getRoot() {
        return root;
    }
    /** The e-mail row (UserInfoBinder opens the e-mail change from it). */
    public ConstraintLayout getPhotoButton() { return root.findViewById(gov.alvavo.card.R.id.address_cl); }
    /**
     * Not kept in a field: looks up accountText from root on each call and returns null if the
     * layout lacks that id.
     */
    public TextView getAccountText() { return root.findViewById(gov.alvavo.card.R.id.accountText); }
}
