package unnamed;

/** Stand-in for a Play Core asset-packs protobuf-lite message (ConfigMessage's tags element) (not served); only named by its callers (class literal / element type). */
public final class TagMessage {
}
