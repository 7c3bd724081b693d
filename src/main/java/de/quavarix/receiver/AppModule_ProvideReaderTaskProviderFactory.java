/*
 * Provider of the reader task provider; each get calls through to the module, which constructs a
 * new ReaderTaskProviderImpl that is checked for null on the way out.
 */
package de.quavarix.receiver;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.ReaderTaskProvider;

public final class AppModule_ProvideReaderTaskProviderFactory implements Provider<ReaderTaskProvider> {
  private final AppModule module;

  public AppModule_ProvideReaderTaskProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReaderTaskProvider get() {
    return provideInstance(module);
  }

  public static ReaderTaskProvider provideInstance(AppModule module) {
    return proxyProvideReaderTaskProvider(module);
  }

  public static AppModule_ProvideReaderTaskProviderFactory create(AppModule module) {
    return new AppModule_ProvideReaderTaskProviderFactory(module);
  }

  public static ReaderTaskProvider proxyProvideReaderTaskProvider(AppModule instance) {
    // The null check runs on every call, so a module change that returns null fails here rather
    // than at the injection site.
    return Objects.requireNonNull(
        instance.provideReaderTaskProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
