/*
 * Holds a detailed list row whose constructor checks ten child ids in one fixed order, each lookup
 * running only if all earlier ones succeeded. Because missingId is advanced just before each
 * lookup, a failure names the first view that is absent. Seven of the found views go into an
 * ActivityContentBinding together with the root; the other three only have to exist. The root must
 * be a ConstraintLayout and each view must match its cast, or ClassCastException is thrown.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityContentBinding;
import app.event.SystemUtils;

public final class DetailedItemHolder extends RecyclerView.ViewHolder {

    public final ActivityContentBinding binding;

    public DetailedItemHolder(View view) {
        super(view);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131361994;
        ImageView image = (ImageView) SystemUtils.findChildViewById(view, 2131361994);
        if (image != null) {
            missingId = 2131362517;
            TextView textView = (TextView) SystemUtils.findChildViewById(view, 2131362517);
            if (textView != null) {
                missingId = 2131362974;
                ImageView secondImage = (ImageView) SystemUtils.findChildViewById(view, 2131362974);
                if (secondImage != null) {
                    missingId = 2131363326;
                    ConstraintLayout content = (ConstraintLayout) SystemUtils.findChildViewById(view, 2131363326);
                    if (content != null) {
                        missingId = 2131363924;
                        CheckBox checkBox = (CheckBox) SystemUtils.findChildViewById(view, 2131363924);
                        if (checkBox != null) {
                            missingId = 2131364290;
                            Group group = (Group) SystemUtils.findChildViewById(view, 2131364290);
                            if (group != null) {
                                missingId = 2131364298;
                                // This lookup and the next two are only checks that the view
                                // exists. Their results are not passed to the binding, though the
                                // casts still apply.
                                if ((ImageView) SystemUtils.findChildViewById(view, 2131364298) != null) {
                                    missingId = 2131364303;
                                    if ((TextView) SystemUtils.findChildViewById(view, 2131364303) != null) {
                                        missingId = 2131364305;
                                        TextView title = (TextView) SystemUtils.findChildViewById(view, 2131364305);
                                        if (title != null) {
                                            missingId = 2131364513;
                                            if (SystemUtils.findChildViewById(view, 2131364513) != null) {
                                                // The binding gets eight views: the root cast to
                                                // ConstraintLayout, plus the seven children kept in
                                                // locals above.
                                                this.binding = new ActivityContentBinding((ConstraintLayout) view, image,
                                                        textView, secondImage, content, checkBox, group, title);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every lookup up to the check box succeeds and the check box is missing,
        // missingId still holds the check box id set just before its lookup, so that resource name
        // is reported.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
