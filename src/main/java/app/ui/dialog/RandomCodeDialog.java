/*
 * Builds and shows a dialog that displays a random four-digit code above a numeric input field, as
 * one way to confirm an unlock. start creates the views, draws the code, wires the show and
 * dismiss listeners and shows the dialog; the outcome reaches the callback only through the
 * dismiss listener, which reads confirmed. The fields are untyped and cast at each use, and the
 * listeners read dialog and confirmed from this shared instance.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonToken;

import java.security.SecureRandom;
import java.util.Formatter;

import app.callback.MultiCallback;
import dialog.DialogClickListener;
import layout.SizedLayoutParams;

public final class RandomCodeDialog implements UnlockLauncher {
    public Object activity;
    public Object inputField;
    public Object codeView;
    public Object dialog;
    public Object container;
    public String code;
    /**
     * Starts false; at dismissal the dismiss listener turns it into success or cancellation.
     */
    public boolean confirmed;

    // This constructor keeps a JSON token and a value in the same untyped fields.
    public RandomCodeDialog(JsonToken token, Object value) {
        this.inputField = value;
        this.container = null;
        this.activity = token;
    }

    @Override // app.ui.dialog.UnlockLauncher
    public void start(Activity activity, MultiCallback callback) {
        this.activity = activity;
        container = new LinearLayout(activity);
        ((LinearLayout) container).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) container).setGravity(Gravity.CENTER);
        ((LinearLayout) container).setPadding(16, 16, 16, 16);
        TextView randomCodeView = new TextView(activity);
        this.codeView = randomCodeView;
        randomCodeView.setTextSize(36.0f);
        TextView randomCodeView2 = (TextView) this.codeView;
        Object[] arrayCode = new Object[1];
        SecureRandom random = new SecureRandom();
        random.nextBytes(random.generateSeed(8));
        Formatter formatter = new Formatter();
        // Example: nextInt giving 123 formats as "0123"; 987654321 formats as "987654321" and is
        // cut to "9876", so the code is the first four digits.
        arrayCode[0] = Integer.valueOf(Math.abs(random.nextInt()));
        this.code = formatter.format("%04d", arrayCode).toString().substring(0, 4);
        randomCodeView2.setText(this.code);
        ((TextView) this.codeView).setTextColor(Color.RED);
        ((TextView) this.codeView).setGravity(Gravity.CENTER);
        ((TextView) this.codeView).setLayoutParams(new SizedLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 180));
        // An EditText held in a TextView variable; the number input type brings up a numeric
        // keyboard.
        TextView changeCid = new EditText(activity);
        this.inputField = changeCid;
        changeCid.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) this.inputField).setSingleLine();
        ((EditText) this.inputField).setTextSize(32.0f);
        ((EditText) this.inputField).setMinWidth(180);
        ((EditText) this.inputField).setLayoutParams(new SizedLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) this.container).addView((TextView) this.codeView);
        ((LinearLayout) this.container).addView((EditText) this.inputField);
        String title = ((Activity) this.activity).getString(2131952047);
        String message = ((Activity) this.activity).getString(2131952046);
        // The positive button gets a null listener here because DialogShowListener installs its
        // handler once the dialog is shown; the negative button goes to DialogClickListener with 0
        // and this holder.
        this.dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView((LinearLayout) this.container).setPositiveButton(((Activity) this.activity).getString(2131953380), null).setNegativeButton(((Activity) this.activity).getString(2131953379), new DialogClickListener(0, this)).create();
        ((AlertDialog) this.dialog).setOnShowListener(new DialogShowListener(this, activity));
        ((AlertDialog) this.dialog).setOnDismissListener(new DialogDismissListener(this, callback));
        ((AlertDialog) this.dialog).show();
    }

    public RandomCodeDialog() {
    }
}
