// Stand-in for GreenDroid's greendroid.widget.AsyncImageView (library served by no registry here):
// an ImageView whose setUrl downloads and decodes the image on a background thread, runs the
// image processor there too, and shows the result on the main thread unless the url changed meanwhile.
package greendroid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import greendroid.image.ImageProcessor;

import java.io.InputStream;
import java.net.URL;

public class AsyncImageView extends ImageView {
    private ImageProcessor processor;
    private String url;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageProcessor(ImageProcessor imageProcessor) {
        processor = imageProcessor;
    }

    public String getUrl() {
        return url;
    }

    /** Shows nothing until the new image is loaded; a null or empty url loads nothing. */
    public void setUrl(String newUrl) {
        if (newUrl == null ? url == null : newUrl.equals(url)) return;
        url = newUrl;
        setImageDrawable(null);
        if (newUrl == null || newUrl.length() == 0) return;
        // Unlike GreenDroid's view, this checks no image cache, so each new url is downloaded
        // again.
        new Loader(newUrl, processor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class Loader extends AsyncTask<Void, Void, Bitmap> {
        private final String from;
        private final ImageProcessor proc;

        Loader(String from, ImageProcessor proc) {
            this.from = from;
            this.proc = proc;
        }

        protected Bitmap doInBackground(Void... none) {
            try (InputStream in = new URL(from).openStream()) {
                Bitmap b = BitmapFactory.decodeStream(in);
                return b != null && proc != null ? proc.processImage(b) : b;
            } catch (Exception e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && from.equals(url)) setImageBitmap(bitmap);
        }
    }
}
