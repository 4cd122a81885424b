/*
 * Binds the call screen. inflate creates activity_voip without a parent, and the private
 * constructor looks up every view by id once, so the fields keep those references for the
 * binding's life. Besides the call controls and two chronometers, it exposes twelve dial keys as
 * ConstraintLayouts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

/** View binding of activity_voip; the dialled digits are typed into dtmfInput, so numberView is that same field. */
public final class VoipBinding implements ViewBinding {
    public final View rootView, callInfoGroup, keypadLayout, keypadButton, hideKeypadButton, backButton, hangUpButton;
    public final ImageView muteButton, speakerButton;
    public final Chronometer callTimer, durationTimer;
    public final EditText dtmfInput, numberView;
    public final TextView reversedNumberView;
    public final ConstraintLayout dialKey1, dialKey2, dialKey3, dialKey4, dialKey5, dialKey6, dialKey7, dialKey8, dialKey9, dialKey10, dialKey11, dialKey12;

    /**
     * Private, so inflate is the only way to build one. Each lookup searches v's subtree and
     * leaves its field null when the layout lacks that id.
     */
    private VoipBinding(View v) {
        rootView = v;
        callInfoGroup = v.findViewById(R.id.callInfoGroup);
        keypadLayout = v.findViewById(R.id.keypadLayout);
        keypadButton = v.findViewById(R.id.keypadButton);
        hideKeypadButton = v.findViewById(R.id.hideKeypadButton);
        backButton = v.findViewById(R.id.backButton);
        hangUpButton = v.findViewById(R.id.hangUpButton);
        muteButton = v.findViewById(R.id.muteButton);
        speakerButton = v.findViewById(R.id.speakerButton);
        callTimer = v.findViewById(R.id.callTimer);
        durationTimer = v.findViewById(R.id.durationTimer);
        dtmfInput = v.findViewById(R.id.dtmfInput);
        // numberView and dtmfInput are one object, so text set through either shows in both, and a
        // listener added through one fires for the other.
        numberView = dtmfInput;
        reversedNumberView = v.findViewById(R.id.reversedNumberView);
        dialKey1 = v.findViewById(R.id.dialKey1);
        dialKey2 = v.findViewById(R.id.dialKey2);
        dialKey3 = v.findViewById(R.id.dialKey3);
        dialKey4 = v.findViewById(R.id.dialKey4);
        dialKey5 = v.findViewById(R.id.dialKey5);
        dialKey6 = v.findViewById(R.id.dialKey6);
        dialKey7 = v.findViewById(R.id.dialKey7);
        dialKey8 = v.findViewById(R.id.dialKey8);
        dialKey9 = v.findViewById(R.id.dialKey9);
        dialKey10 = v.findViewById(R.id.dialKey10);
        dialKey11 = v.findViewById(R.id.dialKey11);
        dialKey12 = v.findViewById(R.id.dialKey12);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VoipBinding inflate(LayoutInflater inflater) {
        // The inflated root gets no parent and no layout params from one; attaching it is left to
        // the caller.
        return new VoipBinding(inflater.inflate(R.layout.activity_voip, null, false));
    }
}
