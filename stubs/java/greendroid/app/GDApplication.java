// Stand-in for GreenDroid's greendroid.app.GDApplication: that library is served by no registry here,
// and the app's CLApplication only needs it as its Application base class.
package greendroid.app;

import android.app.Application;

/**
 * Empty here, unlike GreenDroid's class, which also provides an image cache and an executor.
 */
public class GDApplication extends Application {
}
