package unnamed;

/** Stand-in for a Play Core asset-packs protobuf-lite message (ConfigMessage's extras element) (not served); only named by its callers (class literal / element type). */
public final class ExtraMessage {
}
