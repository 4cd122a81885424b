/*
 * Binds a web view and an AppBarBinding2 under a constraint-layout root. inflate finds views by
 * literal numeric ids and builds the app bar binding directly from children found inside the app
 * bar.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarBinding2 webContent;

  @NonNull
  public final WebView webView;

  public WebViewLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding2 webContent, @NonNull WebView webView) {
    this.root = root;
    this.webContent = webContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates activity_forget_pwd: the app bar (toolbar, logo, menu, session texts) and the web view. */
  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    View view = inflater.inflate(gov.alvavo.card.R.layout.activity_forget_pwd, null, false);
    // The app bar is found from the whole layout through SystemUtils.findViewByIdRecursive. The
    // four children after it are searched only from bar, so they must sit inside it, and a null
    // bar makes those calls throw NullPointerException.
    View bar = app.event.SystemUtils.findViewByIdRecursive(view, 2131361959);
    AppBarBinding2 appBar = new AppBarBinding2((com.google.android.material.appbar.AppBarLayout) bar,
        (androidx.appcompat.widget.Toolbar) bar.findViewById(2131364320), (android.widget.ImageView) bar.findViewById(2131364321),
        (android.widget.ImageView) bar.findViewById(2131364324), (android.widget.TextView) bar.findViewById(2131364326), 1);
    // The web view is searched from the full root, not from bar, and no null check is made on the
    // result.
    return new WebViewLayoutBinding((ConstraintLayout) view, appBar, (WebView) view.findViewById(2131364582));
  }
}
