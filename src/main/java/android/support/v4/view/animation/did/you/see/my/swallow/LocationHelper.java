/*
 * Application subclass that stores the application context in a static field at startup, for code
 * that has no activity. It answers position requests from a system property instead of a location
 * service. requestLocation parses the property on the caller's thread and then posts the outcome
 * to the main thread, so the callback always arrives later, never inline.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

/**
 * The app's Application: holds the app context for code that has no screen at hand (preferences,
 * requests, services) and answers location requests.
 */
public class LocationHelper extends Application {
    /**
     * System property that gives the device position: "lat,lng" or "lat,lng,address".
     */
    public static final String LOCATION_PROPERTY = "communitypost.location";
    /**
     * Error code passed to onError when no position can be had.
     */
    public static final int ERROR_NO_LOCATION = 62;

    /**
     * Assigned in onCreate; before the Application is created, getContext and getPreferences
     * return null.
     */
    private static Context context;

    public interface LocationCallback {
        void onReceiveLocation(BDLocation location);

        void onError(int errorCode);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The context the preference file (PreferenceHelper) is opened with.
     */
    public static Context getPreferences() {
        return context;
    }

    /**
     * Answers once, on the main thread: onReceiveLocation with the position, or onError when none
     * is set or it cannot be read.
     */
    public static void requestLocation(final LocationCallback callback) {
        // Parsed before posting, so only the finished BDLocation, or null, crosses to the main
        // thread; each request makes its own Handler on the main looper.
        final BDLocation location = readLocation(System.getProperty(LOCATION_PROPERTY));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (location == null) {
                    callback.onError(ERROR_NO_LOCATION);
                } else {
                    callback.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readLocation(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        // The limit of 3 keeps any later commas inside the address. Example: "31.2,121.5,Road 1,
        // No 2" gives three parts with the address "Road 1, No 2". "31.2" alone gives one part and
        // returns null, as does a non-number such as "x,121.5".
        String[] parts = value.split(",", 3);
        if (parts.length < 2) {
            return null;
        }
        BDLocation location = new BDLocation();
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        // The pages show district + street + street number; the whole address goes in the first.
        location.setDistrict(parts.length > 2 ? parts[2].trim() : "");
        // Street and number are set empty so that joining district, street and number yields just
        // the given address.
        location.setStreet("");
        location.setStreetNumber("");
        return location;
    }
}
