package unnamed;

/** Stand-in for datatransport transport-backend-cct's LogRequest (not served); only named by its callers. */
public abstract class Item {
}
