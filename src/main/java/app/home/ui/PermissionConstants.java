/*
 * Holds the fine and coarse location permission names that the homepage dialog listener requests
 * together.
 */
package app.home.ui;

public abstract class PermissionConstants {

    public static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };
}
