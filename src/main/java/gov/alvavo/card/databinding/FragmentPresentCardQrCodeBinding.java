/*
 * Binds the card QR code screen: a card and a status image, each kept under two field names.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.R;

/** View binding of fragment_present_card_qr_code; the brightness toggle callers also name brightnessButton/qrIcon. */
public final class FragmentPresentCardQrCodeBinding {
    public final View root;
    public final MaterialCardView qrCodeCard, brightnessButton;
    public final ImageView statusImage, qrIcon;

    private FragmentPresentCardQrCodeBinding(View v) {
        root = v;
        // The chained assignment does one lookup and stores the result in both fields, so
        // qrCodeCard == brightnessButton and statusImage == qrIcon. A change made through one name
        // shows through the other.
        qrCodeCard = brightnessButton = v.findViewById(R.id.qrCodeCard);
        statusImage = qrIcon = v.findViewById(R.id.statusImage);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentPresentCardQrCodeBinding bind(View v) {
        return new FragmentPresentCardQrCodeBinding(v);
    }
}
