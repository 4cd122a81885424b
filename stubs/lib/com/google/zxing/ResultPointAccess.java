// Stand-in for ZXing's ResultPoint as the shrunk build named it (k5.h_2, coordinates a/b): a ResultPoint with the short field names.
package com.google.zxing;

import com.google.zxing.ResultPoint;

public class ResultPointAccess extends ResultPoint {
    public final float a;
    public final float b;

    public ResultPointAccess(float x, float y) {
        super(x, y);
        a = x;
        b = y;
    }
}
