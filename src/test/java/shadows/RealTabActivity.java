package shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Runs the framework's own TabActivity, so its tabs start their activities. */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {}
