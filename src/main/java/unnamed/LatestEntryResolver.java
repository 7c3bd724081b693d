/*
 * Builds a map from owner name to placement, keeping for each requested name only the placement
 * with the highest index.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class LatestEntryResolver implements Resolver {

    public final PlacementTable source;
    public final List keys;

    public LatestEntryResolver(PlacementTable source, List keys) {
        this.source = source;
        this.keys = keys;
    }

    @Override
    public final Object resolve() {

        final PlacementTable source = this.source;
        final List keys = this.keys;
        // A null table fails here with NullPointerException before any work is done.
        Objects.requireNonNull(source);

        HashMap<String, Placement> map = new HashMap<>();
        for(Placement placement : source.placements.values()) {
            final String key = placement.owner.name;
            if(keys.contains(key)) {
                Placement value = map.get(key);
                // -1 stands for "none yet", so the first placement with index 0 or more always
                // gets stored.
                int i = value == null?-1:value.index;
                // Strictly greater wins, so of two equal indexes the one seen first stays; indexes
                // 2 then 5 leave 5 stored.
                if(i < placement.index) {
                    map.put(key, placement);
                }
            }
        }

        return map;
    }
}
