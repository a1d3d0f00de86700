/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class.
 */
package au.com.galrevia.lifestylerewards;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ba.apps.cars.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="au.com.galrevia.lifestylereward.permission.MAPS_RECEIVE";
    }
}
