/*
 * Keeps one static list of activities, added and removed by callers, so finishAll can finish every
 * one still listed.
 */
package com.common.myapplibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, so that all of them can be finished at once.
 */
public class ActivityCollector {
    /**
     * An activity added twice is listed twice, and removeActivity drops one entry.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // A copy is iterated so removeActivity calls made during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
