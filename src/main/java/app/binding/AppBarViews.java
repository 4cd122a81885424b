/*
 * Wraps an existing AppBarBinding and exposes its views under concrete types, casting each one
 * once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public class AppBarViews implements ViewBinding {
    public final AppBarBinding appBar;
    public final View root;
    public final Toolbar header;
    public final TextView actionView;
    public final ImageView iconView;
    public final ImageFrameBinding bodyView;
    public final ImageFrameBinding groupBinding;

    public AppBarViews(AppBarBinding appBar) {
        this.appBar = appBar;
        this.root = appBar.getRoot();
        // Each cast throws ClassCastException if the bound app bar holds a different view type, so
        // construction fails at once rather than at use. groupBinding below is the same object as
        // bodyView.
        this.header = (Toolbar) appBar.header;
        this.actionView = (TextView) appBar.actionView;
        this.iconView = (ImageView) appBar.iconView;
        this.bodyView = (ImageFrameBinding) appBar.bodyView;
        this.groupBinding = this.bodyView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
