package com.example.educationmodad.constants;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now, so that exit and log-out can close them all.
 */
public class AllActivitiesHolder {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addAct(Activity activity) {
        activities.add(activity);
    }

    public static void removeAct(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllAct() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
