/*
 * Gates outgoing requests after failed responses: handleResponseCode counts failures and sets a
 * block-until time, and isRequestAllowed answers from that state. Success codes, 401 and 404 clear
 * the count. 429 and 5xx back off exponentially, and other failures block for 24 hours. Both
 * public methods lock the instance.
 */
package throttle;

import support.Z85Decoder;

import java.util.concurrent.TimeUnit;

import core.MidSession;

public final class RequestThrottle {
    public static final long BLOCK_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    public long blockedUntilMillis;
    public int failureCount;
    public final Z85Decoder sharedStore;

    public RequestThrottle() {
        // reuse the shared instances, creating them on first use
        if (MidSession.instance == null) {
            MidSession.instance = new MidSession(2);
        }
        MidSession session = MidSession.instance;
        if (Z85Decoder.instance == null) {
            Z85Decoder.instance = new Z85Decoder(session);
        }
        this.sharedStore = Z85Decoder.instance;
    }

    public synchronized boolean isRequestAllowed() {
        // With no recorded failures, the block time is ignored.
        return this.failureCount == 0 || System.currentTimeMillis() > this.blockedUntilMillis;
    }

    public void handleResponseCode(int responseCode) {
        synchronized (this) {
            if ((responseCode < 200 || responseCode >= 300) && responseCode != 401 && responseCode != 404) {
                // on failure, calculate the blocked time
                this.failureCount++;
                long delayMillis;

                synchronized (this) {
                    delayMillis = RequestThrottle.BLOCK_DELAY_MILLIS;

                    if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                        // The power of two is in milliseconds, plus up to 999 ms of jitter. For
                        // example, the third failure waits 8 to 1007 ms, and the 30-minute cap
                        // only applies from the 21st failure on.
                        delayMillis = (long) Math.min(Math.pow(2.0D, this.failureCount)
                                + (long) (Math.random() * 1000.0), RequestThrottle.MAX_BACKOFF_MILLIS);
                    }

                    // set next attempt time relative to now
                    this.blockedUntilMillis = System.currentTimeMillis() + delayMillis;
                }
            } else {
                synchronized (this) {
                    this.failureCount = 0;
                }
            }
        }
    }
}
