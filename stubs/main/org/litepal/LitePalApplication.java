/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (the LitePal ORM is served by no registry
 * here): the application class the manifest names, so that the database is ready before the
 * first screen's fragments query it.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
