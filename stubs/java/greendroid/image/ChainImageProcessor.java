// Stand-in for GreenDroid's greendroid.image.ChainImageProcessor (library served by no registry here):
// runs its processors in the given order, each on the previous one's result.
package greendroid.image;

import android.graphics.Bitmap;

public class ChainImageProcessor implements ImageProcessor {
    private final ImageProcessor[] processors;

    public ChainImageProcessor(ImageProcessor... processors) {
        this.processors = processors;
    }

    public Bitmap processImage(Bitmap bitmap) {
        for (ImageProcessor p : processors) {
            if (bitmap == null) break;
            bitmap = p.processImage(bitmap);
        }
        return bitmap;
    }
}
