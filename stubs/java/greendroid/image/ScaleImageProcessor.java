// Stand-in for GreenDroid's greendroid.image.ScaleImageProcessor (library served by no registry here):
// scales a bitmap to width x height. FIT_XY stretches; CENTER_CROP fills and crops the middle;
// any other type keeps the aspect ratio and fits inside the box.
package greendroid.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ScaleImageProcessor implements ImageProcessor {
    private final int width, height;
    private final ImageView.ScaleType scaleType;

    public ScaleImageProcessor(int width, int height, ImageView.ScaleType scaleType) {
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    public Bitmap processImage(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        if (w <= 0 || h <= 0 || width <= 0 || height <= 0) return src;
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            return Bitmap.createScaledBitmap(src, width, height, true);
        }
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float s = Math.max(width / (float) w, height / (float) h);
            int cw = Math.min(w, Math.round(width / s)), ch = Math.min(h, Math.round(height / s));
            Bitmap crop = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
            return Bitmap.createScaledBitmap(crop, width, height, true);
        }
        float s = Math.min(width / (float) w, height / (float) h);
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
    }
}
