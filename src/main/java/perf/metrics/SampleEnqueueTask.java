/*
 * A Runnable that asks a SampleCollector to build one MetricSample from the stored start object
 * and appends it to the collector's samples when one is returned.
 */
package perf.metrics;

import readings.MetricSample;

import com.google.firebase.perf.util.h_2;

public final class SampleEnqueueTask implements Runnable {
  public final h_2 initialData;
  // Both branches do the same work; the value only tells the call sites apart.
  public final int variant;
  public final SampleCollector samplingManager;

  public SampleEnqueueTask(SampleCollector sampleCollector, h_2 data, int i) {
    this.variant = i;
    this.samplingManager = sampleCollector;
    this.initialData = data;
  }

  @Override
  public final void run() {
    switch (this.variant) {
      case 0:
        SampleCollector samplingManager = this.samplingManager;
        MetricSample reading = samplingManager.createSample(this.initialData);
        // Null samples are skipped, so the queue gains an entry only when createSample returns
        // one.
        if (reading != null) {
          samplingManager.samples.add(reading);
          return;
        }
        return;
      default:
        SampleCollector samplingManager2 = this.samplingManager;
        MetricSample reading2 = samplingManager2.createSample(this.initialData);
        if (reading2 != null) {
          samplingManager2.samples.add(reading2);
          return;
        }
        return;
    }
  }
}
