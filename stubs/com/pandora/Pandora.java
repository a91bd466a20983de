/*
 * get always returns one instance, made when the class loads.
 */
package com.pandora;

import android.util.Log;

/**
 * Stand-in for the Pandora ad SDK, which cannot be had here. It shows no ad: it only logs each
 * request under the tag "Pandora", so a run can see which ad was asked for.
 */
public class Pandora {
    private static final String TAG = "Pandora";
    private static final Pandora INSTANCE = new Pandora();

    public static Pandora get() {
        return INSTANCE;
    }

    public void displayEndSplash() {
        Log.i(TAG, "displayEndSplash");
    }

    public void displayAppList() {
        Log.i(TAG, "displayAppList");
    }
}
