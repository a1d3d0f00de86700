package shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Lets a tab's activity see its TabActivity through the real mParent field. */
@Implements(Activity.class)
public class RealActivity extends ShadowActivity {
    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        // Robolectric's own parent comes first; the mParent field, set when the framework attaches
        // a tab's activity, is the fallback.
        return parent != null ? parent : ReflectionHelpers.getField(realActivity, "mParent");
    }
}
