/*
 * An indexed queue that can also be released, with no members of its own.
 */
package util.queue;

import release.Releasable;

public interface Queue<T> extends IndexedQueue<T>, Releasable {}
