// Stand-in for play-services-measurement's upload controller under its shrunk name (d_2): service X, worker b(), flags d0(), queued work v1.
package com.google.android.gms.measurement.internal;

import app.dispatch10.FlagDefinitions;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import measurement.MeasurementService;

public class UploadController {
    public MeasurementService X;
    public ArrayList<Runnable> v1;
    private final Worker worker;
    private final Flags flags = new Flags();

    public UploadController(MeasurementService service) {
        this.X = service;
        this.worker = new Worker(Executors.newSingleThreadExecutor());
    }

    public void A() {
        if (X == null) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public Worker b() {
        return worker;
    }

    public Flags d0() {
        return flags;
    }

    public void q() {
        worker.m();
        if (v1 == null) {
            return;
        }
        ArrayList<Runnable> queued = new ArrayList<>(v1);
        v1.clear();
        for (Runnable runnable : queued) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static final class Worker implements Executor {
        private final Executor executor;
        private volatile Thread thread;

        Worker(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable command) {
            executor.execute(() -> {
                thread = Thread.currentThread();
                command.run();
            });
        }

        public void m() {
            if (thread != null && Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }

    public static final class Flags {
        public boolean w(String appId, FlagDefinitions.Flag flag) {
            return Boolean.TRUE.equals(flag.get(null));
        }
    }
}
