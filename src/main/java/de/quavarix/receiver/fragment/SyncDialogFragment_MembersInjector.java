/*
 * Dagger member injector for SyncDialogFragment: injectMembers takes a Bus from the provider, and
 * injectMBus writes it into the public mBus field, which onCreateDialog needs before it registers.
 */
package de.quavarix.receiver.fragment;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import dagger.MembersInjector;

public final class SyncDialogFragment_MembersInjector implements MembersInjector<SyncDialogFragment> {
  private final Provider<Bus> mBusProvider;

  public SyncDialogFragment_MembersInjector(Provider<Bus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<SyncDialogFragment> create(Provider<Bus> mBusProvider) {
    return new SyncDialogFragment_MembersInjector(mBusProvider);
  }

  @Override
  public void injectMembers(SyncDialogFragment instance) {
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMBus(SyncDialogFragment instance, Bus mBus) {
    instance.mBus = mBus;
  }
}
