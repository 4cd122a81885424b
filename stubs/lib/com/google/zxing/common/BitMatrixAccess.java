// Stand-in for ZXing's BitMatrix as the shrunk build named it (q5.b_2: a width, b height, b(x, y) bit): wraps a BitMatrix.
package com.google.zxing.common;

import com.google.zxing.common.BitMatrix;

public final class BitMatrixAccess {
    public final BitMatrix matrix;
    public final int a;
    public final int b;

    public BitMatrixAccess(BitMatrix matrix) {
        this.matrix = matrix;
        a = matrix.getWidth();
        b = matrix.getHeight();
    }

    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
