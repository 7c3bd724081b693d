package unnamed;

/** Stand-in for a Play Core asset-packs protobuf-lite message (an element of AssetPackStates) (not served); only named by its callers (class literal / element type). */
public final class AssetPackState2 {
}
