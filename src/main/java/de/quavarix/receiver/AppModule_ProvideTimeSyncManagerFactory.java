/*
 * Provider of the time sync manager; get passes through provideInstance and the proxy to the
 * module, which builds a manager from the App and its current bus field.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.timesync.TimeSyncManager;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideTimeSyncManagerFactory implements Provider<TimeSyncManager> {
  private final AppModule module;

  public AppModule_ProvideTimeSyncManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeSyncManager get() {
    return provideInstance(module);
  }

  public static TimeSyncManager provideInstance(AppModule module) {
    return proxyProvideTimeSyncManager(module);
  }

  public static AppModule_ProvideTimeSyncManagerFactory create(AppModule module) {
    return new AppModule_ProvideTimeSyncManagerFactory(module);
  }

  public static TimeSyncManager proxyProvideTimeSyncManager(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(
        instance.provideTimeSyncManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
