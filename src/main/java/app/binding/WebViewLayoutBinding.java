package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewLayoutBinding implements Q0.a_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarBinding2 webContent;

  @NonNull
  public final WebView webView;

  /**
   * Parameters are root, webContent, webView. Each has a distinct type, so the compiler rejects a
   * swapped order.
   */
  public WebViewLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding2 webContent, @NonNull WebView webView) {
    this.root = root;
    this.webContent = webContent;
    this.webView = webView;
  }

  /**
   * Returns root rather than webView.
   */
  @Override
  @NonNull
  public View b() {
    return root;
  }
}
