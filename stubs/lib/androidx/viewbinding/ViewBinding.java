// Stand-in for androidx.viewbinding (the viewbinding artifact is not served): the binding interface.
package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding (not served): a generated layout binding gives its root view. */
public interface ViewBinding {
    View getRoot();
}
