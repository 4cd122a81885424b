/*
 * Samples JVM heap usage on a single-thread scheduler and keeps the results in a concurrent queue.
 * startCollecting schedules a MemorySampleTask that calls createReading on each tick and appends
 * any non-null reading to samples. createReading stamps a MemoryReading with a time taken from the
 * given start object and with the heap bytes in use, total minus free.
 */
package perf.metrics;

import logging.PerfLogger;
import readings.MemoryReading;

import com.google.firebase.perf.util.StorageUnit;
import com.google.firebase.perf.util.h_2;
import com.google.firebase.perf.util.i_2;
import com.google.protobuf.k_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemoryMetricsCollector {
  public static final PerfLogger logger = PerfLogger.getInstance();
  /**
   * Holds the most recently scheduled run; it stays null if the first scheduling attempt is
   * rejected.
   */
  public ScheduledFuture collectionTask;
  /**
   * Stays -1 until startCollecting records a period, and it is updated even when scheduling is
   * rejected.
   */
  public long periodMs;
  public final Runtime runtime;
  public final ScheduledExecutorService scheduler;
  /**
   * Filled on the scheduler thread, so it needs a thread-safe queue.
   */
  public final ConcurrentLinkedQueue<MemoryReading> samples;

  public MemoryMetricsCollector() {
    ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    Runtime runtime = Runtime.getRuntime();
    this.collectionTask = null;
    this.periodMs = -1;
    this.scheduler = newSingleThreadScheduledExecutor;
    this.samples = new ConcurrentLinkedQueue<>();
    this.runtime = runtime;
  }

  public final synchronized void startCollecting(long frequencyMs, h_2 originStartTime) {
    this.periodMs = frequencyMs;
    try {
      // An initial delay of 0 takes the first sample at once. A non-positive frequencyMs makes
      // scheduleAtFixedRate throw IllegalArgumentException, which is not caught here.
      this.collectionTask = this.scheduler.scheduleAtFixedRate(new MemorySampleTask(this, originStartTime, 0), 0, frequencyMs, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      logger.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
    }
  }

  public final MemoryReading createReading(h_2 originStartTime) {
    MemoryReading result = null;
    // Returns null when no start object is given, and MemorySampleTask skips null readings.
    if (originStartTime != null) {
      long timeMillis = originStartTime.a() + originStartTime.a;
      k_2 newBuilder = MemoryReading.newBuilder();
      newBuilder.i();
      MemoryReading.setClientTimeUs((MemoryReading) newBuilder.b, timeMillis);
      StorageUnit fromUnit = StorageUnit.BYTES;
      Runtime rt = this.runtime;
      // Example: a totalMemory of 64 MiB and a freeMemory of 16 MiB give 50331648 bytes in use,
      // before StorageUnit.BYTES.a and i_2.b turn the value into an int.
      int jvmHeapSizeInUse = i_2.b(fromUnit.a(rt.totalMemory() - rt.freeMemory()));
      newBuilder.i();
      MemoryReading.setUsedHeapMemoryKb((MemoryReading) newBuilder.b, jvmHeapSizeInUse);
      result = (MemoryReading) newBuilder.g();
    }
    return result;
  }
}
