package layout;

import android.widget.LinearLayout;

public class SizedLayoutParams extends LinearLayout.LayoutParams {
    public SizedLayoutParams(int width, int height) {
        super(width, height);
    }
}
