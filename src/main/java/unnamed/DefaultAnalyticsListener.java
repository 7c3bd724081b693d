package unnamed;

/**
 * Adds nothing of its own; it is a concrete type with AnalyticsListener behaviour unchanged.
 */
public final class DefaultAnalyticsListener extends AnalyticsListener {
}
