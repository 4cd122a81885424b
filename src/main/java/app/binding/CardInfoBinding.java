/*
 * Binds the card info screen. inflate creates activity_card_info without a parent and hands it to
 * bind, which resolves twenty child views plus a nested header binding and passes them, with the
 * root, to the constructor. The header is bound by CardInfoHeaderBinding.bind on the appBar child,
 * and that binding in turn binds its own title container, so the three bindings form a tree rooted
 * here. Fields are assigned once and never change; only the card layout is searched again on
 * demand.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the toolbar area, built from the appBar child, so its views are reached as
   * appBar.header, appBar.actionView and appBar.title.
   */
  @NonNull
  public final CardInfoHeaderBinding appBar;

  @NonNull
  public final View enableButton;

  @NonNull
  public final View cardFaceView;

  @NonNull
  public final View cardTitleView;

  @NonNull
  public final View codeView;

  @NonNull
  public final TextView codeNameText;

  @NonNull
  public final View cardIconView;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final View progressView;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final View serialNoGroup;

  @NonNull
  public final TextView serialNoText;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final View shareButton;

  @NonNull
  public final RecyclerView extensionList;

  @NonNull
  public final View noticeView;

  @NonNull
  public final View actionGroup;

  @NonNull
  public final View actionButton;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final View clearButton;

  /**
   * Assigns each argument to the matching field without any lookup, so views built in code can be
   * passed too; many parameters share the type View, so argument order alone decides which field
   * gets which view.
   */
  public CardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoHeaderBinding appBar, @NonNull View enableButton, @NonNull View cardFaceView, @NonNull View cardTitleView, @NonNull View codeView, @NonNull TextView codeNameText, @NonNull View cardIconView, @NonNull ImageView codeImage, @NonNull View progressView, @NonNull TextView dataText, @NonNull View serialNoGroup, @NonNull TextView serialNoText, @NonNull View loadingView, @NonNull ImageView cardImage, @NonNull View shareButton, @NonNull RecyclerView extensionList, @NonNull View noticeView, @NonNull View actionGroup, @NonNull View actionButton, @NonNull TextView cardNameText, @NonNull View clearButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.enableButton = enableButton;
    this.cardFaceView = cardFaceView;
    this.cardTitleView = cardTitleView;
    this.codeView = codeView;
    this.codeNameText = codeNameText;
    this.cardIconView = cardIconView;
    this.codeImage = codeImage;
    this.progressView = progressView;
    this.dataText = dataText;
    this.serialNoGroup = serialNoGroup;
    this.serialNoText = serialNoText;
    this.loadingView = loadingView;
    this.cardImage = cardImage;
    this.shareButton = shareButton;
    this.extensionList = extensionList;
    this.noticeView = noticeView;
    this.actionGroup = actionGroup;
    this.actionButton = actionButton;
    this.cardNameText = cardNameText;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the layout's root must be a ConstraintLayout or
    // the cast in bind throws ClassCastException.
    return bind(inflater.inflate(R.layout.activity_card_info, null, false));
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View view) {
    // Each child is found by id under the given root; the generic findViewById result is cast to
    // the parameter type at the call, so a view of another class at that id fails with
    // ClassCastException here.
    return new CardInfoBinding((ConstraintLayout) view,
        CardInfoHeaderBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.enableButton),
        view.findViewById(R.id.cardFaceView),
        view.findViewById(R.id.cardTitleView),
        view.findViewById(R.id.codeView),
        view.findViewById(R.id.codeNameText),
        view.findViewById(R.id.cardIconView),
        view.findViewById(R.id.codeImage),
        view.findViewById(R.id.progressView),
        view.findViewById(R.id.dataText),
        view.findViewById(R.id.serialNoGroup),
        view.findViewById(R.id.serialNoText),
        view.findViewById(R.id.loadingView),
        view.findViewById(R.id.cardImage),
        view.findViewById(R.id.shareButton),
        view.findViewById(R.id.extensionList),
        view.findViewById(R.id.noticeView),
        view.findViewById(R.id.actionGroup),
        view.findViewById(R.id.actionButton),
        view.findViewById(R.id.cardNameText),
        view.findViewById(R.id.clearButton));
  }
  /**
   * Looked up on each call rather than stored with the other views, so it returns null if the
   * layout has no cardLayout id.
   */
  public android.view.View getCardLayout() { return rootView.findViewById(R.id.cardLayout); }
}
