/*
 * Built only through bind, which finds each intro view by id under the given view once and keeps
 * it in a final field.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gov.alvavo.card.R;

/** View binding of intro_fragment (one page of the first-use intro). */
public final class IntroFragmentBinding {
    public final View rootView;
    public final ImageView imageIntro;
    /**
     * btnSkip is a plain View while btnNext is a TextView, so only the next button's text can be
     * set without a cast.
     */
    public final View indicators, indicator1, indicator2, indicator3, btnSkip;
    public final TextView btnNext, introTitle, introDesc;

    private IntroFragmentBinding(View v) {
        rootView = v;
        imageIntro = v.findViewById(R.id.imageIntro);
        indicators = v.findViewById(R.id.indicators);
        indicator1 = v.findViewById(R.id.indicator1);
        indicator2 = v.findViewById(R.id.indicator2);
        indicator3 = v.findViewById(R.id.indicator3);
        btnNext = v.findViewById(R.id.btnNext);
        btnSkip = v.findViewById(R.id.btnSkip);
        introTitle = v.findViewById(R.id.introTitle);
        introDesc = v.findViewById(R.id.introDesc);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps a view that already exists; there is no inflate here, so the caller inflates
     * intro_fragment first.
     */
    public static IntroFragmentBinding bind(View view) {
        return new IntroFragmentBinding(view);
    }
}
