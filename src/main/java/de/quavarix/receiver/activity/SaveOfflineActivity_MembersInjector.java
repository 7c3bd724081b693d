/*
 * Sets the single injectable field of a SaveOfflineActivity, its App, from a stored provider when
 * injectMembers runs. injectMApp does the assignment and can also be called alone.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SaveOfflineActivity_MembersInjector implements MembersInjector<SaveOfflineActivity> {
    private final Provider<App> mAppProvider;

    public SaveOfflineActivity_MembersInjector(Provider<App> mAppProvider) {
        this.mAppProvider = mAppProvider;
    }

    public static MembersInjector<SaveOfflineActivity> create(Provider<App> mAppProvider) {
        return new SaveOfflineActivity_MembersInjector(mAppProvider);
    }

    public static void injectMApp(SaveOfflineActivity instance, App mApp) {
        instance.mApp = mApp;
    }

    /**
     * A new get call is made on every injection, so the provider alone decides whether activities
     * share one App.
     */
    @Override public void injectMembers(SaveOfflineActivity instance) {
        injectMApp(instance, mAppProvider.get());
    }
}
