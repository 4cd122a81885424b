package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

/** The case inquiry screen: its app bar and the inquiry button. */
public final class CaseInquiryBinding implements ViewBinding {
    public final View root;
    public final InquiryToolbarBinding toolbar;
    public final MaterialButton inquiryButton;

    public CaseInquiryBinding(View root, InquiryToolbarBinding toolbar, MaterialButton inquiryButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.inquiryButton = inquiryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CaseInquiryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CaseInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.case_inquiry, parent, false);
        if (attachToParent) parent.addView(view);
        return new CaseInquiryBinding(view, InquiryToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                view.findViewById(R.id.inquiryButton));
    }
}
