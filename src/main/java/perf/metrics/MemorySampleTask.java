/*
 * A Runnable, scheduled by MemoryMetricsCollector, that takes one memory reading from the stored
 * start object and adds it to the collector's samples queue.
 */
package perf.metrics;

import readings.MemoryReading;

import com.google.firebase.perf.util.h_2;

public final class MemorySampleTask implements Runnable {
  public final h_2 initialData;
  public final MemoryMetricsCollector memoryMetricsCollector;
  // Both branches do the same work; the value only tells the call sites apart.
  public final int variant;

  public MemorySampleTask(MemoryMetricsCollector memoryMetricsCollector, h_2 data, int i) {
    this.variant = i;
    this.memoryMetricsCollector = memoryMetricsCollector;
    this.initialData = data;
  }

  @Override
  public final void run() {
    switch (this.variant) {
      case 0:
        MemoryMetricsCollector memoryMetricsCollector = this.memoryMetricsCollector;
        MemoryReading reading = memoryMetricsCollector.createReading(this.initialData);
        // A null reading, which createReading returns for a null start object, is dropped so
        // samples never receives null; ConcurrentLinkedQueue would throw NullPointerException on
        // it.
        if (reading != null) {
          memoryMetricsCollector.samples.add(reading);
          return;
        }
        return;
      default:
        MemoryMetricsCollector memoryMetricsCollector2 = this.memoryMetricsCollector;
        MemoryReading reading2 = memoryMetricsCollector2.createReading(this.initialData);
        if (reading2 != null) {
          memoryMetricsCollector2.samples.add(reading2);
          return;
        }
        return;
    }
  }
}
