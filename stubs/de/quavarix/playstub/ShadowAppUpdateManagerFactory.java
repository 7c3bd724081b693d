package de.quavarix.playstub;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the Google Play store, the host of the in-app update service
 * behind AppUpdateManagerFactory.create (app-update 2.1.0), which is not on these machines. It
 * hands out the served library's own FakeAppUpdateManager, one per application, which answers "no update"
 * until a test calls fake().setUpdateAvailable(...) on it.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {

    private static FakeAppUpdateManager fake;
    private static Context fakeApp;

    /**
     * The manager that create returns; a test sets its update state here. Each application (so
     * each Robolectric test) gets a fresh one that knows of no update.
     */
    public static synchronized FakeAppUpdateManager fake(Context context) {
        Context app = context.getApplicationContext();
        if (fake == null || fakeApp != app) {
            fake = new FakeAppUpdateManager(app);
            fakeApp = app;
        }
        return fake;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return fake(context);
    }
}
