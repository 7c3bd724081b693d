/*
 * Creates HTTP responses from a set of connection options.
 */
package unnamed;

public interface ConnectionFactory {

    HttpResponse createRequest(ConnectionOptions options);

    interface ConnectionOptions {

    }
}
