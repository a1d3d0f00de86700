package shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Runs the framework's own TabHost. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {}
