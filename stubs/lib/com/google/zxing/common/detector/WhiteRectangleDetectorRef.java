// Stand-in for ZXing's WhiteRectangleDetector as the shrunk build named it (r5.a_2).
package com.google.zxing.common.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.WhiteRectangleDetector;

public final class WhiteRectangleDetectorRef {
    public final WhiteRectangleDetector detector;

    public WhiteRectangleDetectorRef(com.google.zxing.common.BitMatrixAccess image) throws NotFoundException {
        detector = new WhiteRectangleDetector(image.matrix);
    }
}
