/*
 * Holds the views of the digital pass screen, found by id on an inflated tree. inflate is the only
 * way to build one because the constructor is private. The constructor fills each field from the
 * root view. App bar parts are looked up inside the appBar view through the nested AppBar and
 * MenuButton holders, so their ids must sit in that subtree. Unlike the other bindings it does not
 * implement ViewBinding, but it still offers getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.R;

/** View binding of activity_present_card_qr_code: the digital pass (user, QR or barcode, vaccine status). */
public final class ActivityPresentCardQrCodeBinding {
    /**
     * root is the inflated view itself, and the other views are found below it by id.
     */
    public final View root, qrCodeBackground, citizenLayout, qrcodeInfoLayout, barcodeInfoLayout, barCodeImageLayout, vaccineInfoLayout;
    public final AppBar appBar;
    public final ImageView userPhotoImage, vaccineStatusImage, qrCodeImage, barcodeImageView, buttonImageView;
    public final TextView taipeiCitizenLabel, userNameText, userIdText, timeCountText, barcodeNameText;
    public final MaterialButton scanBtn;
    public final MaterialCardView screenLightBtn;

    public static final class AppBar {
        public final Toolbar toolbar;
        public final TextView titleText;
        public final ImageView closeButton;
        public final MenuButton menuButton;

        /**
         * v is the appBar view, so these lookups search only inside it. If the layout has no
         * appBar id, v is null and this constructor throws.
         */
        AppBar(View v) {
            toolbar = v.findViewById(R.id.toolbar);
            titleText = v.findViewById(R.id.titleText);
            closeButton = v.findViewById(R.id.closeButton);
            // MenuButton searches the same app bar view, so menuLayout and menuIcon must be inside
            // it.
            menuButton = new MenuButton(v);
        }
    }

    public static final class MenuButton {
        public final View menuLayout;
        public final ImageView menuIcon;

        MenuButton(View v) {
            menuLayout = v.findViewById(R.id.menuLayout);
            menuIcon = v.findViewById(R.id.menuIcon);
        }
    }

    private ActivityPresentCardQrCodeBinding(View v) {
        root = v;
        // AppBar is built before the other fields and receives only the appBar subtree.
        appBar = new AppBar(v.findViewById(R.id.appBar));
        qrCodeBackground = v.findViewById(R.id.qrCodeBackground);
        citizenLayout = v.findViewById(R.id.citizenLayout);
        qrcodeInfoLayout = v.findViewById(R.id.qrcodeInfoLayout);
        barcodeInfoLayout = v.findViewById(R.id.barcodeInfoLayout);
        barCodeImageLayout = v.findViewById(R.id.barCodeImageLayout);
        vaccineInfoLayout = v.findViewById(R.id.vaccineInfoLayout);
        userPhotoImage = v.findViewById(R.id.userPhotoImage);
        vaccineStatusImage = v.findViewById(R.id.vaccineStatusImage);
        qrCodeImage = v.findViewById(R.id.qrCodeImage);
        barcodeImageView = v.findViewById(R.id.barcodeImageView);
        buttonImageView = v.findViewById(R.id.buttonImageView);
        taipeiCitizenLabel = v.findViewById(R.id.taipeiCitizenLabel);
        userNameText = v.findViewById(R.id.userNameText);
        userIdText = v.findViewById(R.id.userIdText);
        timeCountText = v.findViewById(R.id.timeCountText);
        barcodeNameText = v.findViewById(R.id.barcodeNameText);
        scanBtn = v.findViewById(R.id.scanBtn);
        screenLightBtn = v.findViewById(R.id.screenLightBtn);
    }

    /**
     * Returns the inflated root, for the screen to set as its content.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, then fills every field from the new tree.
     */
    public static ActivityPresentCardQrCodeBinding inflate(LayoutInflater inflater) {
        return new ActivityPresentCardQrCodeBinding(inflater.inflate(R.layout.activity_present_card_qr_code, null, false));
    }
}
