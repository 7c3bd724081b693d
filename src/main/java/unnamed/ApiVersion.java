package unnamed;

/**
 * Protocol versions of the logger firmware (also named ProtocolVersion). VersionSwitcher
 * dispatches on the declaration order: 0..6 as listed, every later one (Version30, Current) to the
 * Version30 handler.
 */
public enum ApiVersion {
    Version00, Version24, Version25, Version28, Version28_BlackHolm2, Version28_Battery_LifeCycle_Test,
    /**
     * Version31 is declared before Version30, so it takes index 6 and its own handler. Any value
     * added at the end is dispatched to the Version30 handler.
     */
    Version31, Version30, Current
}
