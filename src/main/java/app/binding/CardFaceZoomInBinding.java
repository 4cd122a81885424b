/*
 * Inflates the enlarged card face layout with no parent and resolves its overlay, loading and
 * close views in the private constructor, so inflate is the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gov.alvavo.card.R;

/** View binding of activity_card_face_zoom_in: the enlarged card face with the holder's data over it. */
public final class CardFaceZoomInBinding {
    public final View root, cardInfoView, updateView, loadingView;
    public final ImageView cardImage, closeButton;
    public final TextView nameText, idNoText, birthdayText;

    private CardFaceZoomInBinding(View v) {
        root = v;
        cardInfoView = v.findViewById(R.id.cardInfoView);
        updateView = v.findViewById(R.id.updateView);
        loadingView = v.findViewById(R.id.loadingView);
        cardImage = v.findViewById(R.id.cardImage);
        closeButton = v.findViewById(R.id.closeButton);
        nameText = v.findViewById(R.id.nameText);
        idNoText = v.findViewById(R.id.idNoText);
        birthdayText = v.findViewById(R.id.birthdayText);
    }

    public View getRoot() {
        return root;
    }

    public static CardFaceZoomInBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied until the caller
        // attaches the root, for example through setContentView.
        return new CardFaceZoomInBinding(inflater.inflate(R.layout.activity_card_face_zoom_in, null, false));
    }
  /**
   * Searched on each call instead of stored, unlike the fields set in the constructor.
   */
  public android.view.View getCardImageLayout() { return root.findViewById(R.id.cardImageLayout); }
}
