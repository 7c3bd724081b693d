package unnamed;

/**
 * Component owned by a {@link Context2} that must be initialized exactly once.
 */
public abstract class InitializableComponent extends BaseComponent implements Lifecycle {
    
    /**
     * Performs the component-specific initialization.
     *
     * @return the result of the initialization; it is ignored by {@link #initialize()}
     */
    public abstract boolean onInitialize();

    public final Context2 owner;
    public boolean initialized;

    /**
     * Creates the component and registers it with its owner.
     *
     * @param doc the Context2 that owns this component
     */
    public InitializableComponent(final Context2 doc) {
        super(doc.parent);
        owner = doc;
        // The owner counts every constructed component, and initialize() raises a separate
        // initialized count.
        owner.componentCount++;
    }

    /**
     * Returns the {@link DataSource} of the owner
     *
     * @return the {@link DataSource} of the owner
     */
    public DataSource getDataSource() {
        return owner.getDataSource();
    }

    /**
     * Returns the {@link Connection} of the owner
     *
     * @return the {@link Connection} of the owner
     */
    public Connection getConnection() {
        return owner.getConnection();
    }

    /**
     * Returns the {@link Repository} of the owner
     *
     * @return the {@link Repository} of the owner
     */
    public Repository getRepository() {
        return owner.getRepository();
    }


    /**
     * Guard for callers that require initialize() to have completed.
     */
    public final void checkInitialized() {
        if (!initialized)
            throw new IllegalStateException("Not initialized");
    }

    /**
     * A second call throws, and the boolean returned by onInitialize is discarded.
     */
    public final void initialize() {
        if (initialized)
            throw new IllegalStateException("Can't initialize twice");
        onInitialize();
        // These counters change only after onInitialize returns, so a throwing onInitialize leaves
        // the component uninitialized and retryable.
        owner.initializedCount++;
        initialized = true;
    }

}
