/*
 * Binds a service template page: a title and header image, a main button view with icon, name and
 * description, a sub button view with icon and name, and a body container. Every view is found
 * once in the private constructor, which only bind reaches.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

/** View binding of fragment_service_template. */
public final class FragmentServiceTemplateBinding implements ViewBinding {
    public final View rootView, mainButtonView, subButtonView;
    public final TextView titleText, mainName, mainDescription, subName;
    public final ImageView headerImage, mainIcon, subIcon;
    public final LinearLayout bodyContainer;

    private FragmentServiceTemplateBinding(View v) {
        rootView = v;
        titleText = v.findViewById(R.id.titleText);
        headerImage = v.findViewById(R.id.headerImage);
        mainButtonView = v.findViewById(R.id.mainButtonView);
        mainIcon = v.findViewById(R.id.mainIcon);
        mainName = v.findViewById(R.id.mainName);
        mainDescription = v.findViewById(R.id.mainDescription);
        subButtonView = v.findViewById(R.id.subButtonView);
        subIcon = v.findViewById(R.id.subIcon);
        subName = v.findViewById(R.id.subName);
        // bodyContainer is a LinearLayout, so children added to it stack in its orientation. A
        // different layout type under this id fails the implicit cast at bind.
        bodyContainer = v.findViewById(R.id.bodyContainer);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentServiceTemplateBinding bind(View view) {
        return new FragmentServiceTemplateBinding(view);
    }
}
