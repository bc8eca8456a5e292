/*
 * Keeps one shared list of live screens. Screens join with addActivity and leave through
 * removeActivity, which BaseActivity2.onDestroy calls. finishAll, or exitApp, closes whatever is
 * still listed and empties the list.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity adds itself in onCreate) so the app can close them all at
 * once on exit or when the account is cancelled.
 */
public class ActivityCollector {
    private static ActivityCollector instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    /**
     * synchronized so that two threads asking at the same moment cannot each create an instance.
     */
    public static synchronized ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each screen in the list at most once, so a repeated add is
        // ignored.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked screen and empties the list.
     */
    public void finishAll() {
        // Loops over a copy, because a finishing screen may call removeActivity and change the
        // list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Leaves the app: every tracked screen is finished.
     */
    public void exitApp(Context context) {
        finishAll();
    }
}
