/*
 * Holds typed references to the views of one form section: city, township and village inputs, an
 * address field, a checkbox, an image, a constraint Group and several containers. The constructor
 * only stores views found elsewhere; nothing here inflates or searches. The four getters return
 * stored fields under other names, so each getter and its field refer to the same view object.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.view.CustomTextInputEditText;

public final class CleansingPackageView implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final TextInputEditText actvCity;
    public final CheckBox z_CbClean;
    public final Group gAddress;
    public final ConstraintLayout z_ClCondition;
    public final CustomTextInputEditText etAddress;
    public final ImageView z_SvClean;
    public final ConstraintLayout z_ClPrivacy;
    public final TextView tvAddress;
    public final TextInputEditText actvTownship;
    public final TextView tvVillageHint;
    public final TextInputEditText actvVillage;

    /**
     * Twelve arguments, several sharing a type such as TextInputEditText or ConstraintLayout, so
     * swapping two of them in a call still compiles but binds the wrong view.
     */
    public CleansingPackageView(ConstraintLayout rootView, TextInputEditText actvCity, CheckBox z_CbClean,
            Group gAddress, ConstraintLayout z_ClCondition, CustomTextInputEditText etAddress, ImageView z_SvClean,
            ConstraintLayout z_ClPrivacy, TextView tvAddress, TextInputEditText actvTownship, TextView tvVillageHint,
            TextInputEditText actvVillage) {
        this.rootView = rootView;
        this.actvCity = actvCity;
        this.z_CbClean = z_CbClean;
        this.gAddress = gAddress;
        this.z_ClCondition = z_ClCondition;
        this.etAddress = etAddress;
        this.z_SvClean = z_SvClean;
        this.z_ClPrivacy = z_ClPrivacy;
        this.tvAddress = tvAddress;
        this.actvTownship = actvTownship;
        this.tvVillageHint = tvVillageHint;
        this.actvVillage = actvVillage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
    public TextInputEditText getCityInput() { return actvCity; }
    public TextInputEditText getTownshipInput() { return actvTownship; }
    /**
     * Returns the Group gAddress; setting visibility on a ConstraintLayout Group applies it to
     * every view the Group references.
     */
    public Group getTaipeiOnlyLayout() { return gAddress; }
    public TextView getTaipeiOnlyHint() { return tvVillageHint; }
}
