/*
 * Captures a memory snapshot when constructed. It keeps the Runtime, the ActivityManager system
 * service and a MemoryInfo that getMemoryInfo fills once, so later reads see the values from that
 * moment.
 */
package perf.metrics;

import logging.PerfLogger;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryStats {
  static {
    PerfLogger.getInstance();
  }

  public final ActivityManager activityManager;
  public final ActivityManager.MemoryInfo memoryInfo;
  public final Runtime runtime;

  public MemoryStats(Context context) {
    Runtime runtime = Runtime.getRuntime();
    this.runtime = runtime;
    this.activityManager = (ActivityManager) context.getSystemService("activity");
    this.memoryInfo = new ActivityManager.MemoryInfo();
    this.activityManager.getMemoryInfo(this.memoryInfo);
  }
}
