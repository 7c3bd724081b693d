/*
 * Builds a new TaskRunner on each get call. It asks each of four injected providers for a value
 * and passes them to the constructor in the same order.
 */
package unnamed;

import javax.inject.Provider;

public final class TaskRunnerFactory implements Provider {
    public final Provider<Clock> firstDependency;
    public final Provider<Clock> secondDependency;
    public final Provider<ConfigProvider> thirdDependency;
    public final Provider<ClockProvider> fourthDependency;

    public TaskRunnerFactory(Provider<Clock> firstDependency,
                     Provider<Clock> secondDependency,
                     Provider<ConfigProvider> thirdDependency,
                     Provider<ClockProvider> fourthDependency) {

        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
    }

    @Override
    public Object get() {
        // Java evaluates the arguments left to right, so the providers are asked in field order
        // and the two Clock providers fill the first two slots by position; the raw Provider type
        // hands callers an Object.
        return new TaskRunner(
                this.firstDependency.get(),
                this.secondDependency.get(),
                this.thirdDependency.get(),
                this.fourthDependency.get());
    }
}
