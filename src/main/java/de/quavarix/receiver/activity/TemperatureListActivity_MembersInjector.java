/*
 * Holds providers for TemperatureListActivity's two injected fields. When injectMembers runs, it
 * assigns the database handler and then App, each from one get; the static methods can set either
 * field alone.
 */
package de.quavarix.receiver.activity;


import de.quavarix.receiver.App;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the injected fields of TemperatureListActivity from their providers.
 */
public final class TemperatureListActivity_MembersInjector implements MembersInjector<TemperatureListActivity> {

    private final Provider<ReadingsDatabaseHandler> mArchiveProvider;

    private final Provider<App> mAppProvider;

    public TemperatureListActivity_MembersInjector(
            Provider<ReadingsDatabaseHandler> mArchiveProvider,
            Provider<App> mAppProvider) {
        this.mArchiveProvider = mArchiveProvider;
        this.mAppProvider = mAppProvider;
    }

    public static MembersInjector<TemperatureListActivity> create(
            Provider<ReadingsDatabaseHandler> mArchiveProvider,
            Provider<App> mAppProvider) {
        return new TemperatureListActivity_MembersInjector(mArchiveProvider, mAppProvider);
    }

    @Override
    public void injectMembers(TemperatureListActivity instance) {
        // The direct assignment relies on the fragment declaring these fields public.
        injectMArchive(instance, mArchiveProvider.get());
        injectMApp(instance, mAppProvider.get());
    }

    public static void injectMArchive(TemperatureListActivity instance, ReadingsDatabaseHandler mArchive) {
        instance.mArchive = mArchive;
    }

    public static void injectMApp(TemperatureListActivity instance, App mApp) {
        instance.mApp = mApp;
    }
}
