/*
 * Injection provider that builds a new work scheduler on each get. On API 21 and above it returns
 * a JobInfoScheduler; below that it returns an AlarmManagerScheduler, which also takes the clock.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import android.content.Context;
import android.os.Build;

import javax.inject.Provider;

public final class PlatformFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SchedulerConfig> settingsProvider;
    public final Provider<Clock> clockProvider;

    public PlatformFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> settingsProvider, Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // All four providers are queried even though the clock is used only on the older path, so
        // each one must be able to supply a value.
        Context context = (Context)this.contextProvider.get();
        EventStore eventStore = (EventStore)this.eventStoreProvider.get();
        SchedulerConfig settings = (SchedulerConfig)this.settingsProvider.get();
        Clock clock = (Clock)this.clockProvider.get();

        // JobScheduler first appeared in API 21, so older devices fall back to alarms.
        if (Build.VERSION.SDK_INT >= 21) {
            return new JobInfoScheduler(context, eventStore, settings);
        } else {
            return new AlarmManagerScheduler(context, eventStore, clock, settings);
        }
    }
}
