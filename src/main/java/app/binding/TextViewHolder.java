/*
 * Wraps an AppBarBinding through AppBarViews and offers several getter names for the same views.
 * Two toolbar getters return the inherited header, two more return the inherited bodyView, and
 * three return titleView. bind builds the AppBarBinding from a view first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public final class TextViewHolder extends AppBarViews {
  @NonNull
  public final TextView titleView;

  public TextViewHolder(@NonNull AppBarBinding appBar) {
    super(appBar);
    // The app bar's titleView is cast to TextView, so a title of another class throws
    // ClassCastException here.
    this.titleView = (TextView) appBar.titleView;
  }

  @NonNull
  public static TextViewHolder bind(@NonNull View view) {
    return new TextViewHolder(AppBarBinding.bind(view));
  }

  /**
   * header and bodyView are inherited from AppBarViews; each getter returns the same object as its
   * twin.
   */
  public Toolbar getToolbar() { return header; }
  public Toolbar getToolbarView() { return header; }
  public TextView getToolbarTitle() { return titleView; }
  public TextView getTitle() { return titleView; }
  public ImageFrameBinding getBackButton() { return bodyView; }
  public TextView getTitleText() { return titleView; }
  public ImageFrameBinding getContentView() { return bodyView; }
}
