/*
 * Provider that builds a new LocalStore on every get call, reading the context, string and int
 * from its three providers at that moment; a null Integer fails on unboxing.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

 public final class ServiceFactory
  implements Provider
{
  public final Provider<Context> contextProvider;
  public final Provider<String> stringProvider;
  public final Provider<Integer> integerProvider;

  public ServiceFactory(Provider<Context> paramProvider, Provider<String> paramProvider1, Provider<Integer> paramProvider2)
  {
    this.contextProvider = paramProvider;
    this.stringProvider = paramProvider1;
    this.integerProvider = paramProvider2;
  }

  @Override
  public Object get()
  {
    return new LocalStore((Context)contextProvider.get(), (String)stringProvider.get(), ((Integer)integerProvider.get()).intValue());
  }
}
