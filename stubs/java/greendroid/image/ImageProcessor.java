// Stand-in for GreenDroid's greendroid.image.ImageProcessor (library served by no registry here):
// one step that turns a bitmap into another, as RewardsListAdapter chains them.
package greendroid.image;

import android.graphics.Bitmap;

public interface ImageProcessor {
    Bitmap processImage(Bitmap bitmap);
}
