/*
 * Fills ArchiveFragment's public mApp field for Dagger. injectMembers gets one App from the
 * provider on each call and passes it to injectMApp, which assigns the field directly, so that
 * field must stay accessible to this class.
 */
package de.quavarix.receiver.fragment;

import de.quavarix.receiver.App;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ArchiveFragment_MembersInjector implements MembersInjector<ArchiveFragment> {
  private final Provider<App> mAppProvider;

  public ArchiveFragment_MembersInjector(Provider<App> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<ArchiveFragment> create(Provider<App> mAppProvider) {
    return new ArchiveFragment_MembersInjector(mAppProvider);
  }

  @Override
  public void injectMembers(ArchiveFragment instance) {
    injectMApp(instance, mAppProvider.get());
  }

  public static void injectMApp(ArchiveFragment instance, App mApp) {
    instance.mApp = mApp;
  }
}
