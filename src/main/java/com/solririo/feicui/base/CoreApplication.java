/*
 * Keeps a static reference to the running application and one ActivityControl list that activities
 * join on create and leave on destroy, so a single call can finish every listed activity.
 */
package com.solririo.feicui.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class CoreApplication extends Application {

    private static CoreApplication application;
    private final ActivityControl activityControl = new ActivityControl();

    @Override
    public void onCreate() {
        super.onCreate();
        // getApplication returns null until this line runs.
        application = this;
    }

    public static CoreApplication getApplication() {
        return application;
    }

    public ActivityControl getActivityControl() {
        return activityControl;
    }

    /** The open activities, so that a log-out can close them all. */
    public static class ActivityControl {
        /**
         * An ArrayList allows duplicates, and remove takes out only the first match.
         */
        private final List<Activity> activities = new ArrayList<>();

        public void addActivity(Activity activity) {
            activities.add(activity);
        }

        public void removeActivity(Activity activity) {
            activities.remove(activity);
        }

        public void finishiAll() {
            // The loop runs over a copy, so removals made during the loop cannot break the
            // iteration.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // The list is emptied at once, so later removeActivity calls from each onDestroy find
            // nothing to remove.
            activities.clear();
        }
    }
}
