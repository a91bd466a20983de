/*
 * Application subclass whose startup runs only the default platform initialization.
 */
package com.lanvinor.listofdiseases.Activities;

import android.app.Application;

public class Apps extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
