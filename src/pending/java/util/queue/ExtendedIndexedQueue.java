/*
 * An indexed queue that is also a Subscription, with no members of its own.
 */
package util.queue;

import flowcontrol.Subscription;

public interface ExtendedIndexedQueue<T> extends IndexedQueue<T>, Subscription {}
