/*
 * Dagger members injector that fills HelpActivity's public mApp field. injectMembers takes a value
 * from the Provider<App> on each call and passes it to the static injectMApp, which assigns the
 * field directly.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {

    private final Provider<App> mAppProvider;

    public HelpActivity_MembersInjector(Provider<App> mAppProvider) {
        this.mAppProvider = mAppProvider;
    }

    public static MembersInjector<HelpActivity> create(
            Provider<App> mAppProvider) {
        return new HelpActivity_MembersInjector(mAppProvider);
    }

    @Override
    public void injectMembers(HelpActivity instance) {
        injectMApp(instance, mAppProvider.get());
    }

    public static void injectMApp(HelpActivity instance, App mApp) {
        instance.mApp = mApp;
    }
}
