/*
 * Dagger member injector that sets ReadingFragment's public bus field: injectMembers asks the
 * provider for a Bus on each call and passes it to the static injectBus.
 */
package de.quavarix.receiver.fragment;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;

public final class ReadingFragment_MembersInjector implements MembersInjector<ReadingFragment> {
  private final Provider<Bus> busProvider;

  public ReadingFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<ReadingFragment> create(Provider<Bus> busProvider) {
    return new ReadingFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ReadingFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(ReadingFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
