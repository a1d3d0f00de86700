package shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Runs the framework's own ActivityGroup and its LocalActivityManager. */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {}
