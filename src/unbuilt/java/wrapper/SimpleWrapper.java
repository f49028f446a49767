/*
 * Wrapper whose input and output types are the same; it passes root upward.
 */
package wrapper;

public final class SimpleWrapper<T> extends AbstractWrapper<T, T> {

    public SimpleWrapper(RootWrapper root) {
        super(root);
    }

}
