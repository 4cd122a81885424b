/*
 * Inflates the points screen and binds its views in a private constructor, with inflate as the
 * only entry point. The app bar's views are gathered in the nested AppBar, which searches the
 * whole screen tree rather than a separate app bar root. Callers then read the card, points, year
 * and history views through final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.R;

/** View binding of activity_taipei_point_info: the points screen (EasyCard, year, points, history). */
public final class PointInfoBinding {
    public final View root, cardLayout, pointsAboutBtn, progressbarContainer, pointsHistoryEmpty;
    public final AppBar appBar;
    public final TextView cardNumberText, cardLabelText, pointText, pointsInfoQuestionText, yearSelector, titleView;
    public final RecyclerView pointsHistoryList;
    public final gov.alvavo.card.view.CustomRadioGroup pointsExchangeGroup;

    /**
     * Looks up the toolbar, title and second right button under the view it is given. It also
     * wraps the setting image button and its container in an ImageFrameBinding.
     */
    public static final class AppBar {
        public final Toolbar toolbar;
        public final TextView titleText;
        public final ImageView secondRightBtn;
        public final ImageFrameBinding multiViewBinding;

        AppBar(View v) {
            toolbar = v.findViewById(R.id.toolbar);
            titleText = v.findViewById(R.id.titleText);
            secondRightBtn = v.findViewById(R.id.secondRightBtn);
            // settingImageContainer is cast to ViewGroup, so that id must name a ViewGroup or
            // construction throws ClassCastException.
            multiViewBinding = new ImageFrameBinding(0, v.findViewById(R.id.settingImageBtn), (ViewGroup) v.findViewById(R.id.settingImageContainer));
        }
    }

    private PointInfoBinding(View v) {
        root = v;
        // AppBar searches from the screen root, and findViewById returns the first match it meets.
        // Its ids must therefore not be reused elsewhere in the layout.
        appBar = new AppBar(v);
        cardLayout = v.findViewById(R.id.cardLayout);
        pointsAboutBtn = v.findViewById(R.id.pointsAboutBtn);
        progressbarContainer = v.findViewById(R.id.progressbarContainer);
        pointsHistoryEmpty = v.findViewById(R.id.pointsHistoryEmpty);
        cardNumberText = v.findViewById(R.id.cardNumberText);
        cardLabelText = v.findViewById(R.id.cardLabelText);
        pointText = v.findViewById(R.id.pointText);
        pointsInfoQuestionText = v.findViewById(R.id.pointsInfoQuestionText);
        // This chained assignment makes yearSelector and titleView one view, so text set through
        // either name shows in the year selector.
        yearSelector = titleView = v.findViewById(R.id.yearSelector);
        pointsHistoryList = v.findViewById(R.id.pointsHistoryList);
        // The assignment casts to CustomRadioGroup, so the view under pointsExchangeGroup must be
        // of that class or it throws ClassCastException.
        pointsExchangeGroup = v.findViewById(R.id.pointsExchangeGroup);
    }

    public View getRoot() {
        return root;
    }

    public static PointInfoBinding inflate(LayoutInflater inflater) {
        return new PointInfoBinding(inflater.inflate(R.layout.activity_taipei_point_info, null, false));
    }
}
