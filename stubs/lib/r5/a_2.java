// Stand-in for ZXing's WhiteRectangleDetector as the shrunk build named it (r5.a_2).
package r5;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.WhiteRectangleDetector;

public final class a_2 {
    public final WhiteRectangleDetector detector;

    public a_2(q5.b_2 image) throws NotFoundException {
        detector = new WhiteRectangleDetector(image.matrix);
    }
}
