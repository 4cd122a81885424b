/*
 * Wraps a GaugeManager, a session id and an ApplicationProcessState into a Runnable. On run it
 * calls one of two static GaugeManager methods with them, d for variant 0 and a for any other
 * value, so the call can go wherever a Runnable is expected.
 */
package perf.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class GaugeLoggingTask implements Runnable {
  public final String sessionId;
  public final int variant;
  public final ApplicationProcessState sessionVerbosity;
  public final GaugeManager gaugeManager;

  public GaugeLoggingTask(GaugeManager gaugeManager, String sessionId, ApplicationProcessState verbosity, int i) {
    this.variant = i;
    this.gaugeManager = gaugeManager;
    this.sessionId = sessionId;
    this.sessionVerbosity = verbosity;
  }

  @Override
  public final void run() {
    switch (this.variant) {
      case 0:
        GaugeManager.d(this.gaugeManager, this.sessionId, this.sessionVerbosity);
        return;
      default:
        GaugeManager.a(this.gaugeManager, this.sessionId, this.sessionVerbosity);
        return;
    }
  }
}
