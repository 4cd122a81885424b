/*
 * Implements MeasurementApi by forwarding every call to one i0_2 instance. Setter-style methods
 * wrap their arguments in a task object (V, X_2, W_2 or c0_2) and pass it to c. Value-returning
 * methods create an F_2 receiver, pass it to c inside an a0_2 whose int differs per getter (0 to
 * 4), then read the value back with K and convert it with L. Property list, map and limit queries
 * call f, a and b directly.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.V;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.i0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.analytics.MeasurementApi;

public final class AnalyticsEventBridge implements MeasurementApi {
    public final i0_2 measurementService;

    public AnalyticsEventBridge(i0_2 service) {
        this.measurementService = service;
    }

    @Override
    public final void clearConditionalProperty(String str) {
        i0_2 service = measurementService;
        // Passes V with 1 here and with 2 in setUserPropertyValue. The two methods differ only in
        // that int.
        service.c(new V(service, str, 1));
    }

    @Override
    public final long generateAppInstanceId() {
        i0_2 service = measurementService;
        F_2 receiver = new F_2();
        service.c(new a0_2(service, receiver, 2));
        Long l = (Long) F_2.L(receiver.K(500L), Long.class);
        // Fall back to a locally generated value when the service does not answer in time
        return l == null ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++service.d : l.longValue();
    }

    @Override
    public final String getAppIdOrigin() {
        i0_2 service = measurementService;
        F_2 receiver = new F_2();
        service.c(new a0_2(service, receiver, 1));
        // Passes 50 to K, where every other getter passes 500.
        return (String) F_2.L(receiver.K(50L), String.class);
    }

    @Override
    public final String getAppInstanceId() {
        i0_2 service = measurementService;
        F_2 receiver = new F_2();
        service.c(new a0_2(service, receiver, 3));
        return (String) F_2.L(receiver.K(500L), String.class);
    }

    @Override
    public final List getConditionalProperties(String str, String str2) {
        // Returns f's result directly with no receiver. getMaxUserProperties and getUserProperties
        // work the same way.
        return measurementService.f(str, str2);
    }

    @Override
    public final String getCurrentScreenName() {
        i0_2 service = measurementService;
        F_2 receiver = new F_2();
        service.c(new a0_2(service, receiver, 4));
        return (String) F_2.L(receiver.K(500L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        i0_2 service = measurementService;
        F_2 receiver = new F_2();
        service.c(new a0_2(service, receiver, 0));
        return (String) F_2.L(receiver.K(500L), String.class);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return measurementService.b(str);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return measurementService.a(str, str2, z);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        i0_2 service = measurementService;
        // The trailing true is the same for every event logged through this bridge.
        service.c(new c0_2(service, str, str2, bundle, true));
    }

    @Override
    public final void setConditionalProperty(String str, String str2, Bundle bundle) {
        i0_2 service = measurementService;
        service.c(new X_2(service, str, str2, bundle));
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        i0_2 service = measurementService;
        service.c(new W_2(service, bundle));
    }

    @Override
    public final void setUserPropertyValue(String str) {
        i0_2 service = measurementService;
        service.c(new V(service, str, 2));
    }
}
