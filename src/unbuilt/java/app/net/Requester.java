/*
 * Declares a named requester that turns RequestInfo into an int result.
 */
package app.net;

public interface Requester {
    String getName();

    int request(TaskDispatcher.RequestInfo info);
}
