/*
 * Final generic class that adds no members to its inherited base.
 */
package wrapper;

import base.BufferSizes;

public final class RootWrapper<T> extends BufferSizes<T> {

}
