/*
 * A LifecycleBase from String keys to Object values, constructed with 100.
 */
package app.net;

public final class RequestCache extends LifecycleBase<String, Object> {
    public RequestCache() {
        super(100);
    }
}
