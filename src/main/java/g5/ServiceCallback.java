/*
 * Immutable pair of a service object and a kind code, both set at construction.
 */
package g5;

/** A session callback by kind; kind 19 reports to the service. */
public final class ServiceCallback {

    public final Object service;
    public final int kind;

    public ServiceCallback(Object service, int kind) {
        this.service = service;
        this.kind = kind;
    }
}
