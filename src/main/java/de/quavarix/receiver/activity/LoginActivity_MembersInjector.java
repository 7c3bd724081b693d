/*
 * Fills LoginActivity's three @Inject fields (App, Bus, ErrorMessageHandler) from the providers
 * given to create or to the constructor. injectMembers takes one value from each provider per call
 * and assigns it through the static injectX setters, which can also set a single field on their
 * own. It must run before LoginActivity reads those fields, which is why onCreate injects before
 * anything else.
 */
package de.quavarix.receiver.activity;

import de.quavarix.receiver.App;
import de.quavarix.receiver.utils.ErrorMessageHandler;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

        private final Provider<App> mAppProvider;

        private final Provider<Bus> mBusProvider;

        private final Provider<ErrorMessageHandler> mErrorMessageHandlerProvider;

        public LoginActivity_MembersInjector(
                        Provider<App> mAppProvider,
                        Provider<Bus> mBusProvider,
                        Provider<ErrorMessageHandler> mErrorMessageHandlerProvider) {

                this.mAppProvider = mAppProvider;
                this.mBusProvider = mBusProvider;
                this.mErrorMessageHandlerProvider = mErrorMessageHandlerProvider;
        }

        public static MembersInjector<LoginActivity> create(
                        Provider<App> mAppProvider,
                        Provider<Bus> mBusProvider,
                        Provider<ErrorMessageHandler> mErrorMessageHandlerProvider) {

                return new LoginActivity_MembersInjector(
                                mAppProvider,
                                mBusProvider,
                                mErrorMessageHandlerProvider);
        }

        @Override
        public void injectMembers(LoginActivity instance) {

                // Each provider's get() is called at injection time. Whether the same App or Bus
                // instance comes back each time depends on how that provider is bound.
                injectMApp(instance, mAppProvider.get());
                injectMBus(instance, mBusProvider.get());
                injectMErrorMessageHandler(instance, mErrorMessageHandlerProvider.get());
        }

        public static void injectMApp(LoginActivity instance, App mApp) {

                instance.mApp = mApp;
        }

        public static void injectMBus(LoginActivity instance, Bus mBus) {

                instance.mBus = mBus;
        }

        public static void injectMErrorMessageHandler(LoginActivity instance, ErrorMessageHandler mErrorMessageHandler) {

                instance.mErrorMessageHandler = mErrorMessageHandler;
        }
}
