/*
 * Non-instantiable holder of two mutable static ints for a location-permission title and message.
 */
package app.inapp.message;

public final class LocationPermissionStrings {
    private LocationPermissionStrings() {
    }

    public static int location_permission_missing_title = 2131952486;
    public static int location_permission_missing_message = 2131952485;
}
