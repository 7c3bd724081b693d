/*
 * Provider of the reading view model that forwards each get to the module's
 * provideReadingViewModel, keeping nothing between calls.
 */
package de.quavarix.receiver;

import de.quavarix.receiver.viewmodel.ReadingViewModel;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideReadingViewModelFactory implements Provider<ReadingViewModel> {
  private final AppModule module;

  public AppModule_ProvideReadingViewModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReadingViewModel get() {
    return provideInstance(module);
  }

  public static ReadingViewModel provideInstance(AppModule module) {
    return proxyProvideReadingViewModel(module);
  }

  public static AppModule_ProvideReadingViewModelFactory create(AppModule module) {
    return new AppModule_ProvideReadingViewModelFactory(module);
  }

  public static ReadingViewModel proxyProvideReadingViewModel(AppModule instance) {
    // Since the module creates a new view model per call, callers share one instance only through
    // caching elsewhere; a null result throws NullPointerException.
    return Objects.requireNonNull(
        instance.provideReadingViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
