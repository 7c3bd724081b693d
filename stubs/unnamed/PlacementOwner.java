package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the pack a Placement belongs to. */
public class PlacementOwner {
    public String name;
}
