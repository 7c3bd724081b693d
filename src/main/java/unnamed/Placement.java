/*
 * Immutable holder pairing an index and a count with the PlacementOwner they belong to.
 */
package unnamed;

public final class Placement {

    public final int index;

    public final int count;

    public final PlacementOwner owner;

    public Placement(int index, int count, PlacementOwner owner) {
        this.index = index;
        this.count = count;
        this.owner = owner;
    }
}
