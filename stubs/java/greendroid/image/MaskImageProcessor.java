// Stand-in for GreenDroid's greendroid.image.MaskImageProcessor (library served by no registry here):
// keeps the source pixels only where a mask is opaque (SRC_IN); the mask is either a rounded
// rectangle of the given corner radius or a mask bitmap stretched over the image.
package greendroid.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class MaskImageProcessor implements ImageProcessor {
    private final float radius;
    private final Bitmap mask;

    public MaskImageProcessor(int cornerRadius) {
        radius = cornerRadius;
        mask = null;
    }

    public MaskImageProcessor(Bitmap mask) {
        radius = 0;
        this.mask = mask;
    }

    public Bitmap processImage(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (mask != null) {
            canvas.drawBitmap(mask, null, new Rect(0, 0, w, h), paint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }
}
