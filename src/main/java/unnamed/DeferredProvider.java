/*
 * Postpones looking up a Job in the ServiceContext's factory until supply is called. Each call
 * repeats the lookup.
 */
package unnamed;

public final class DeferredProvider implements ResultSupplier {
    public final ServiceContext component;
    public final Job request;

    public DeferredProvider(ServiceContext component, Job request) {
        this.component = component;
        this.request = request;
    }

    @Override
    public Object supply() {
        ServiceContext component = this.component;
        Job request = this.request;
        return component.factory.lookup(request);
    }
}
