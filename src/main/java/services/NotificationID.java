/*
 * Returns 1, 2, 3 and so on atomically, so concurrent callers never share an ID.
 */
package services;

import java.util.concurrent.atomic.AtomicInteger;

class NotificationID {
    private final static AtomicInteger counter = new AtomicInteger(0);

    public static int getID() {
        return counter.incrementAndGet();
    }
}
