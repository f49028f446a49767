/*
 * Generic base for wrappers; the root argument is accepted but not stored.
 */
package wrapper;

import base.BufferSizes;

public abstract class AbstractWrapper<T, R> extends BufferSizes<R> {

    public AbstractWrapper(RootWrapper root) {
    }

}
