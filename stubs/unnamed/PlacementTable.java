package unnamed;

import java.util.Map;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the session store's table of pack placements. */
public class PlacementTable {
    public Map<Object, Placement> placements;
}
