/*
 * Dagger members injector that sets the fragment's public bus field. injectMembers takes a Bus
 * from the provider on each call, and the static injectBus sets the field from a Bus passed in
 * directly.
 */
package de.quavarix.receiver.fragment;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;

public final class QuickStatusTagFragment_MembersInjector implements MembersInjector<QuickStatusTagFragment> {
    private final Provider<Bus> busProvider;

    public QuickStatusTagFragment_MembersInjector(Provider<Bus> busProvider) {
        this.busProvider = busProvider;
    }

    public static MembersInjector<QuickStatusTagFragment> create(Provider<Bus> busProvider) {
        return new QuickStatusTagFragment_MembersInjector(busProvider);
    }

    @Override
    public void injectMembers(QuickStatusTagFragment instance) {
        injectBus(instance, busProvider.get());
    }

    public static void injectBus(QuickStatusTagFragment instance, Bus bus) {
        instance.bus = bus;
    }
}
