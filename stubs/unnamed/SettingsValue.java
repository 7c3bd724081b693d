package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): a component type its callers only name. */
public class SettingsValue {
}
