/*
 * Dagger members injector that fills LaunchActivity's public mApp field. injectMembers takes a
 * value from the Provider<App> on each call and passes it to the static injectMApp, which assigns
 * the field directly.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {

    private final Provider<App> mAppProvider;

    public LaunchActivity_MembersInjector(Provider<App> mAppProvider) {
        this.mAppProvider = mAppProvider;
    }

    public static MembersInjector<LaunchActivity> create(Provider<App> mAppProvider) {
        return new LaunchActivity_MembersInjector(mAppProvider);
    }

    @Override
    public void injectMembers(LaunchActivity instance) {
        injectMApp(instance, mAppProvider.get());
    }

    public static void injectMApp(LaunchActivity instance, App mApp) {
        instance.mApp = mApp;
    }
}
