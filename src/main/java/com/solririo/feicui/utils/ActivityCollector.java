/*
 * Keeps a process-wide list of activities so that those of one class can be finished together.
 * Activities join with addActivity and leave with removeActivity. finishActivity calls finish on
 * each listed activity whose class is exactly the one given; subclasses are not matched.
 */
package com.solririo.feicui.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    private static final ActivityCollector INSTANCE = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, so the list may change while activities finish without breaking
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
