/*
 * Encodes a string into a barcode of the given format and size and passes it to a CardObserver as
 * a black-on-white ARGB_8888 Bitmap. Encoding goes through a Dispatcher, and its failures are
 * normalised to WriterException. sneakyThrow then rethrows them unchecked, so render's caller sees
 * the original exception type even though render does not declare it.
 */
package app.biometric;

import rx.CardObserver;
import rx.CompletionHandler;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.config.Dispatcher;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public final class QrBitmapRenderer implements CompletionHandler {
    public final String content;
    public final BarcodeFormat format;
    public final int width;
    public final int height;

    public QrBitmapRenderer(String content, BarcodeFormat format, int width, int height) {
        this.content = content;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void render(CardObserver observer) {
        try {
            String content = this.content;
            BarcodeFormat format = this.format;
            int width = this.width;
            int height = this.height;
            BitMatrix matrix;
            try {
                // Any failure from encode other than WriterException is wrapped in a
                // WriterException.
                matrix = (new Dispatcher(11)).encode(content, format, width, height, null);
            } catch (WriterException e) {
                throw e;
            } catch (Exception e) {
                throw new WriterException(e);
            }

            // The bitmap takes the matrix's own dimensions rather than the requested width and
            // height.
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];

            for (int y = 0; y < matrixHeight; ++y) {
                // The layout is row-major, with pixel (x, y) at y * matrixWidth + x, so x=3, y=2
                // in a 10-wide matrix is index 23, matching the stride given to setPixels.
                int offset = y * matrixWidth;

                for (int x = 0; x < matrixWidth; ++x) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            // onSuccess is reached only when encoding and drawing both succeed; failures leave by
            // throwing, not through the observer.
            observer.onSuccess(bitmap);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as WriterException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable is rethrown as it is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
