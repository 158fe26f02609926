/*
 * Plain unit tests of three consent helpers. ScopedProvider computes its value once.
 * WorkerExecutor runs a task given from its own thread inline rather than queueing it.
 * ImmutableHashSet finds members by probing forward past collisions and wrapping to slot 0.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ConsentUtilTest {
    @Test
    public void scopedProviderEvaluatesOnce() {
        AtomicInteger calls = new AtomicInteger();
        // Each run of the lambda makes a new array, so two gets returning the same object show the
        // first value is kept.
        Supplier scoped = ScopedProvider.of(() -> new int[] {calls.incrementAndGet()});
        assertSame(scoped.get(), scoped.get());
        assertEquals(1, calls.get());
    }

    @Test
    public void workerRunsNestedTasksInlineOnItsOwnThread() throws Exception {
        WorkerExecutor worker = new WorkerExecutor();
        List<Object> seen = new CopyOnWriteArrayList<>();
        worker.execute(() -> {
            worker.execute(() -> seen.add(Thread.currentThread()));
            seen.add("outer done");
        });
        // Shutting down and awaiting termination waits for both tasks before seen is read; a
        // CopyOnWriteArrayList because the worker thread writes it.
        worker.executor.shutdown();
        assertTrue(worker.executor.awaitTermination(5, TimeUnit.SECONDS));
        // Inline: the nested task ran before the outer one went on, on the worker's thread.
        assertEquals("outer done", seen.get(1));
        assertNotSame(Thread.currentThread(), seen.get(0));
        assertTrue(((Thread) seen.get(0)).getName().startsWith("Google consent worker #"));
    }

    @Test
    public void hashSetProbesPastCollisionsAndWraps() {
        // 1 and 5 share slot 1, so 5 sits in slot 2; 9 also starts at slot 1 and misses at slot 0.
        ImmutableHashSet<Integer> set = new ImmutableHashSet<>(9, 3, 3, new Object[] {1, 5, 3},
                new Object[] {null, 1, 5, 3});
        // 9 tries slots 1, 2 and 3, then wraps to slot 0, which is empty, so the search stops
        // there with false instead of running off the table.
        assertTrue(set.containsAll(Arrays.asList(1, 5, 3)));
        assertFalse(set.contains(9));
        assertFalse(set.contains(null));
        assertFalse(ImmutableHashSet.EMPTY.contains(1));
    }
}
