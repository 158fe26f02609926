/*
 * Checks that SchedulerHolder.scheduler is the same object as IoSchedulerHolder.instance, and that
 * work subscribed on it runs on an RxJava io-pool thread.
 */
package app.wallpaper.rx;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.core.Single;

import org.junit.Test;

public class SchedulerHolderTest {
    @Test
    public void schedulerIsTheSharedIoScheduler() {
        assertSame(IoSchedulerHolder.instance, SchedulerHolder.scheduler);
        String thread = Single.fromCallable(() -> Thread.currentThread().getName())
                .subscribeOn(SchedulerHolder.scheduler).blockingGet();
        // RxJava names its io scheduler threads with this prefix; the thread name also serves as
        // the failure message.
        assertTrue(thread, thread.startsWith("RxCachedThreadScheduler"));
    }
}
