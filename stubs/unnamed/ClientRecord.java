package unnamed;

/** Stand-in for datatransport transport-backend-cct's AndroidClientInfo (not served); only named by its callers. */
public abstract class ClientRecord {
}
