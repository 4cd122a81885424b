/*
 * Binds the services home screen. It holds search, edit, more-top, all-services, notification and
 * my-service-more buttons as plain Views, two recycler lists for my services and top services, a
 * title text and a ConstraintLayout.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

/** View binding of fragment_services. */
public final class FragmentServicesBinding implements ViewBinding {
    /**
     * The six buttons are typed View, so only View methods such as setOnClickListener apply
     * without a cast; their concrete widget class does not matter here.
     */
    public final View rootView, searchButton, editServiceButton, moreTopServiceButton, allServiceButton, notificationButton, myServiceMoreButton;
    public final ConstraintLayout layout;
    public final RecyclerView myServiceList, topServiceList;
    public final TextView myServiceTitle;

    private FragmentServicesBinding(View v) {
        rootView = v;
        layout = v.findViewById(R.id.layout);
        myServiceList = v.findViewById(R.id.myServiceList);
        topServiceList = v.findViewById(R.id.topServiceList);
        searchButton = v.findViewById(R.id.searchButton);
        editServiceButton = v.findViewById(R.id.editServiceButton);
        moreTopServiceButton = v.findViewById(R.id.moreTopServiceButton);
        allServiceButton = v.findViewById(R.id.allServiceButton);
        notificationButton = v.findViewById(R.id.notificationButton);
        myServiceTitle = v.findViewById(R.id.myServiceTitle);
        // The lookups need no particular order; each is an independent search from v.
        myServiceMoreButton = v.findViewById(R.id.myServiceMoreButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentServicesBinding bind(View view) {
        return new FragmentServicesBinding(view);
    }
}
