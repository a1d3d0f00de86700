package shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Runs the framework's own TabHost.TabSpec. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {}
