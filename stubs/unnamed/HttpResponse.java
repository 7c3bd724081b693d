package unnamed;

/** Stand-in for the HTTP response type of datatransport transport-backend-cct (not served); only named by its callers. */
public class HttpResponse {
}
