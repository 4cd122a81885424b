/*
 * A single Runnable that carries one of about thirty small jobs. The int kind fixed at
 * construction picks the branch run() executes; target is the object acted on and argument is the
 * value handed to it. The typed constructors set the kind for measurement startup, consent,
 * session-id, install-referrer, task-queue and camera-marker jobs, while the two generic
 * constructors accept any kind from the caller. Other branches cover messenger IPC binding and
 * timeouts, camera parameter changes and picture saving, work scheduling and executor wrappers.
 * Each branch casts target and argument to the types it expects, so the kind and the objects must
 * be chosen together.
 */
package app.dispatch5;

import app.service.ServiceBindTask;

import app.dispatch3.DialogBuilder;

import app.util.SingletonGuard;

import app.common.Checks;

import app.binding.CameraViewBinding;
import app.binding.CameraBinding2;

import app.ui.router.ActionRouter;

import app.task2.CameraController;

import app.core.WorkConfiguration;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.room.s_2;
import androidx.work.impl.w_2;

import com.canhub.cropper.f_2;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.android.gms.measurement.internal.zzjj;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.gesture.Gesture;

import gov.alvavo.card.activity.register.IdCardAuthActivity;
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity;
import gov.alvavo.card.activity.register.ImmigrationCardAuthActivity;
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity;
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeActivity;
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity;

import io.reactivex.rxjava3.internal.schedulers.p_2;

import java.io.File;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.O_2;
import kotlinx.coroutines.i0_2;

import app.dispatch10.TcfPrefListener;
import app.dispatch10.JobSchedulerComponent;
import app.dispatch10.AppIdentity;
import app.dispatch10.StorageComponent;
import app.dispatch10.SafeValue;
import app.dispatch10.MeasurementLog;
import app.dispatch10.ConsentSendTask;
import app.dispatch10.ServiceTask;
import app.dispatch10.ServiceClient;
import app.dispatch10.LongPref;
import app.dispatch10.MeasurementPrefs;
import app.dispatch10.InstallReferrerConnection;
import app.dispatch10.SessionComponent;
import app.dispatch10.WorkerThread;
import app.dispatch10.TriggerUri;
import app.dispatch10.AppRequest;
import app.dispatch10.MeasurementHub;
import app.dispatch10.MeasurementConfig;
import app.dispatch10.AppTaskQueue;
import app.dispatch10.DelayedRunner;
import app.dispatch10.ComponentHost;
import app.dispatch10.DmaConsent;
import app.dispatch10.Consent;
import app.dispatch10.AppStateComponent;
import app.dispatch10.AppIdResolver;
import app.dispatch10.StartupParams;
import app.dispatch10.HubTask;
import app.dispatch10.MeasurementUtils;
import app.dispatch10.AppMetadata;
import app.dispatch10.Flags;

import app.common.ui.MultiCaptureCallback;
import app.common.ui.TaggedPair;

import app.dispatch7.CallbackDispatcher;

/**
 * Instances hold only final fields, so one task can be handed to a handler or executor more than
 * once; case 23 posts the same instance again when it must defer.
 */
public final class DispatchTask implements Runnable {
   // selects which task run() performs
   public final int kind;
   /**
    * The receiver of the job; its real type depends on kind, and each branch of run() casts it
    * without checking.
    */
   public final Object target;
   /**
    * The value passed to the job, such as a consent, a bitmap, a request or a nested Runnable;
    * like target, it is cast per kind in run().
    */
   public final Object argument;

   /**
    * Generic constructor with argument first; the caller must pass a kind whose branch in run()
    * matches the types of both objects.
    */
   public DispatchTask(Object argument, int kind, Object target) {
      this.kind = kind;
      this.argument = argument;
      this.target = target;
   }

   /**
    * Generic constructor with target first; kind is supplied by the caller and must match the
    * casts in run().
    */
   public DispatchTask(Object target, Object argument, int kind, boolean flag) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Kind 27 answers a session-id request: run() looks up the current session id through the hub
    * and sends it, or null, to this receiver.
    */
   public DispatchTask(com.google.android.gms.measurement.internal.b_2 target, K_2 argument) {
      this.kind = 27;
      this.argument = argument;
      Objects.requireNonNull(target);
      this.target = target;
   }

   /**
    * Kind 28 forwards the Boolean to the component's C method with a second argument of true.
    */
   public DispatchTask(com.google.android.gms.measurement.internal.b_2 target, Boolean argument) {
      this.kind = 28;
      this.argument = argument;
      Objects.requireNonNull(target);
      this.target = target;
   }

   /**
    * Kind 29 is handled by the default branch of run(), which stores this DMA consent only when
    * its source outranks the stored one.
    */
   public DispatchTask(com.google.android.gms.measurement.internal.b_2 target, DmaConsent argument) {
      this.kind = 29;
      this.argument = argument;
      Objects.requireNonNull(target);
      this.target = target;
   }

   /**
    * Kind 23 runs the delayed runner once the host is ready, reposting itself through the host's
    * handler while it must defer.
    */
   public DispatchTask(DelayedRunner target, ComponentHost argument) {
      this.kind = 23;
      this.argument = argument;
      Objects.requireNonNull(target);
      this.target = target;
   }

   /**
    * Kind 24 queries the install referrer service through the binder interface passed as argument,
    * on the measurement worker thread.
    */
   public DispatchTask(InstallReferrerConnection target, A_2 argument, InstallReferrerConnection connection) {
      this.kind = 24;
      this.argument = argument;
      Objects.requireNonNull(target);
      this.target = target;
   }

   /**
    * Kind 25 runs startMeasurement(), which builds and initializes every measurement component of
    * the hub from these startup parameters.
    */
   public DispatchTask(MeasurementHub target, StartupParams argument) {
      this.kind = 25;
      this.argument = argument;
      Objects.requireNonNull(target);
      this.target = target;
   }

   /**
    * Kind 26 hands the request to the queue's store, choosing the store method by whether the
    * request already holds a value.
    */
   public DispatchTask(AppTaskQueue target, AppRequest argument) {
      this.kind = 26;
      this.argument = argument;
      Objects.requireNonNull(target);
      this.target = target;
   }

   /**
    * Kind 11 moves the camera view's marker to the tapped point and then walks the registered
    * listener pairs.
    */
   public DispatchTask(ActionRouter target, PointF argument, Gesture gesture) {
      this.kind = 11;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Runs the target Runnable and then calls a() on the argument while holding the monitor of its
    * d field; the finally block makes that call happen even when the Runnable throws.
    */
   private final void runAndRelease() {
      try {
         ((Runnable)this.target).run();
      } finally {
         synchronized(((s_2)this.argument).d) {
            ((s_2)this.argument).a();
         }
      }
   }

   /**
    * Must run on the hub's worker thread; the checks at the top throw otherwise. Each component is
    * created and initialized in a fixed order and each successful init increments hub.initCount,
    * which is compared against componentCount near the end, before the hub is marked ready. The
    * later steps then apply consent defaults, register receivers, reconcile stored identifiers and
    * schedule trigger-URI fetching.
    */
   private final void startMeasurement() {
      MeasurementHub hub = (MeasurementHub)this.target;
      WorkerThread worker = hub.worker;
      MeasurementHub.checkLoaded(worker);
      worker.checkOnWorker();
      MeasurementConfig config = hub.config;
      ((MeasurementHub)config.hub).getClass();
      // App state is created and initialized before any other component and stored on the hub so
      // later components can read it.
      AppStateComponent appState = new AppStateComponent(hub);
      appState.initializeEarly();
      hub.appState = appState;
      StartupParams params = (StartupParams)this.argument;
      S_2 initData = params.initData;
      // Without init data the dynamite version is recorded as 0; the bundled SDK version always
      // comes from the startup parameters.
      long dynamiteVersion = initData == null ? 0L : initData.a;
      long sdkVersion = params.sdkVersion;
      AppIdentity identity = new AppIdentity(hub, sdkVersion, dynamiteVersion);
      identity.initialize();
      hub.appIdentity = identity;
      StorageComponent storage = new StorageComponent(hub);
      storage.initialize();
      hub.storage = storage;
      ServiceClient serviceClient = new ServiceClient(hub);
      serviceClient.initialize();
      hub.serviceClient = serviceClient;
      MeasurementUtils utils = hub.utils;
      // Each component guards against double initialization by throwing, so startMeasurement may
      // run only once per hub.
      if(utils.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }
      utils.checkOnWorker();
      // The random id is drawn from SecureRandom and a zero is redrawn once; if the second draw is
      // also zero only a warning is logged, and whatever that second draw returned is stored.
      Random random = new SecureRandom();
      long randomId = random.nextLong();
      if(randomId == 0L) {
         randomId = random.nextLong();
         if(randomId == 0L) {
            MeasurementLog randomLog = ((MeasurementHub)utils.hub).log;
            MeasurementHub.checkLoaded(randomLog);
            randomLog.serviceWarn.a("Utils falling back to Random for random id");
         }
      }
      // Storing the id, counting the init and setting initialized finish the utils component; the
      // same three-step pattern closes prefs, app identity and the job component below.
      utils.randomId.set(randomId);
      MeasurementHub utilsHub = (MeasurementHub)utils.hub;
      utilsHub.initCount.incrementAndGet();
      utils.initialized = true;
      MeasurementPrefs prefs = hub.prefs;
      if(prefs.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }
      // Preferences live in a private file, so only this app reads them.
      prefs.preferences = ((MeasurementHub)prefs.hub).context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
      // On the very first start the flag reads false, hasBeenOpened records false for this run,
      // and true is written back so every later start reads true.
      boolean hasBeenOpened = prefs.preferences.getBoolean("has_been_opened", false);
      prefs.hasBeenOpened = hasBeenOpened;
      if(!hasBeenOpened) {
         SharedPreferences.Editor editor = prefs.preferences.edit();
         editor.putBoolean("has_been_opened", true);
         editor.apply();
      }
      // A negative flag value is clamped to 0, and checkArgument then requires a positive count,
      // so a flag of 0 or less makes startup fail here.
      long maxCount = Math.max(0L, ((Long)Flags.healthMonitorMax.get(null)).longValue());
      app.monitor.HealthMonitor healthMonitor = new app.monitor.HealthMonitor();
      Objects.requireNonNull(prefs);
      healthMonitor.prefs = prefs;
      Checks.checkNotEmpty("health_monitor");
      // The health monitor keeps its start time, count and value under three fixed keys in the
      // same preferences.
      Checks.checkArgument(maxCount > 0L);
      healthMonitor.startKey = "health_monitor:start";
      healthMonitor.countKey = "health_monitor:count";
      healthMonitor.valueKey = "health_monitor:value";
      healthMonitor.maxCount = maxCount;
      prefs.healthMonitor = healthMonitor;
      ((MeasurementHub)prefs.hub).initCount.incrementAndGet();
      prefs.initialized = true;
      AppIdentity appIdentity = hub.appIdentity;
      if(appIdentity.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }
      MeasurementHub identityHub = (MeasurementHub)appIdentity.hub;
      MeasurementLog identityLog = identityHub.log;
      MeasurementHub.checkLoaded(identityLog);
      identityLog.verbose.c("sdkVersion bundled with app, dynamiteVersion", appIdentity.sdkVersion, appIdentity.dynamiteVersion);
      Context context = identityHub.context;
      String packageName = context.getPackageName();
      PackageManager packageManager = context.getPackageManager();
      MeasurementLog log = identityHub.log;
      // Defaults used when lookups fail: an installer lookup that throws leaves "unknown", and any
      // version or label failure leaves "Unknown".
      String fallbackAppId = "";
      String installerName = "unknown";
      int versionCode;
      String versionName;
      String appName;
      // Without a PackageManager nothing can be looked up, so the version code falls to
      // Integer.MIN_VALUE and the names to "Unknown".
      if(packageManager == null) {
         MeasurementHub.checkLoaded(log);
         SafeValue safePackage = MeasurementLog.safeValue(packageName);
         log.error.b(safePackage, "PackageManager is null, app identity information might be inaccurate. appId");
         versionCode = Integer.MIN_VALUE;
         versionName = "Unknown";
         appName = "Unknown";
      } else {
         versionName = "Unknown";
         try {
            // If the lookup throws IllegalArgumentException, installerName keeps its default
            // "unknown" and only an error is logged.
            installerName = packageManager.getInstallerPackageName(packageName);
         } catch (IllegalArgumentException e) {
            MeasurementHub.checkLoaded(log);
            SafeValue safePackage = MeasurementLog.safeValue(packageName);
            log.error.b(safePackage, "Error retrieving app installer package name. appId");
         }
         // A null installer becomes "manual_install" and the Play Store package becomes an empty
         // string; any other installer name is kept, for example a sideloading store's package
         // name stays as is.
         if(installerName == null) {
            installerName = "manual_install";
         } else if("com.android.vending".equals(installerName)) {
            installerName = "";
         }
         appName = "Unknown";
         try {
            // A missing PackageInfo gives the same Unknown/MIN_VALUE values as a missing
            // PackageManager; an empty application label also leaves appName at "Unknown".
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if(packageInfo != null) {
               CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
               if(!TextUtils.isEmpty(applicationLabel)) {
                  appName = applicationLabel.toString();
               } else {
                  appName = "Unknown";
               }
               versionName = packageInfo.versionName;
               versionCode = packageInfo.versionCode;
            } else {
               versionCode = Integer.MIN_VALUE;
               versionName = "Unknown";
               appName = "Unknown";
            }
         } catch (PackageManager.NameNotFoundException e) {
            MeasurementHub.checkLoaded(log);
            SafeValue safePackage = MeasurementLog.safeValue(packageName);
            log.error.c("Error retrieving package info. appId, appName", safePackage, appName);
            versionCode = Integer.MIN_VALUE;
         }
      }
      // App timestamp is reset to 0 each start; the other identity fields come from the lookups
      // above.
      appIdentity.packageName = packageName;
      appIdentity.installerName = installerName;
      appIdentity.versionName = versionName;
      appIdentity.versionCode = versionCode;
      appIdentity.appName = appName;
      appIdentity.appTimestamp = 0L;
      // The hub's measurement state picks one log line: 0 means collection enabled, codes 1, 3, 4,
      // 6, 7 and 8 each log their own reason, and any other code, such as 2 or 5, logs both
      // "disabled" and a severe invalid-state message. For example state 3 logs that collection
      // was turned off through setAnalyticsCollectionEnabled(false).
      int state = identityHub.measurementState();
      if(state != 0) {
         if(state != 1) {
            if(state != 3) {
               if(state != 4) {
                  if(state != 6) {
                     if(state != 7) {
                        if(state != 8) {
                           MeasurementHub.checkLoaded(log);
                           log.info.a("App measurement disabled");
                           MeasurementHub.checkLoaded(log);
                           log.severe.a("Invalid scion state in identity");
                        } else {
                           MeasurementHub.checkLoaded(log);
                           log.info.a("App measurement disabled due to denied storage consent");
                        }
                     } else {
                        MeasurementHub.checkLoaded(log);
                        log.info.a("App measurement disabled via the global data collection setting");
                     }
                  } else {
                     MeasurementHub.checkLoaded(log);
                     log.warn.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                  }
               } else {
                  MeasurementHub.checkLoaded(log);
                  log.info.a("App measurement disabled via the manifest");
               }
            } else {
               MeasurementHub.checkLoaded(log);
               log.info.a("App measurement disabled by setAnalyticsCollectionEnabled(false)");
            }
         } else {
            MeasurementHub.checkLoaded(log);
            log.info.a("App measurement deactivated via the manifest");
         }
      } else {
         MeasurementHub.checkLoaded(log);
         log.verbose.a("App measurement collection enabled");
      }
      // The app id starts empty; a non-empty resolved id replaces it, otherwise fallbackAppId is
      // used, and if resolve throws IllegalStateException the initial value is kept and the error
      // logged.
      appIdentity.googleAppId = "";
      try {
         // The enabled message is logged only in state 0, after the id is known.
         String resolvedAppId = AppIdResolver.resolve(context, identityHub.appIdHint);
         appIdentity.googleAppId = !TextUtils.isEmpty(resolvedAppId) ? resolvedAppId : fallbackAppId;
         if(state == 0) {
            MeasurementHub.checkLoaded(log);
            log.verbose.c("App measurement enabled for app package, google app id", appIdentity.packageName, appIdentity.googleAppId);
         }
      } catch (IllegalStateException e) {
         MeasurementHub.checkLoaded(log);
         SafeValue safePackage = MeasurementLog.safeValue(packageName);
         log.error.c("Fetching Google App Id failed with exception. appId", safePackage, e);
      }
      // Safelisted events default to null, which is also the result whenever the metadata, the
      // resource id or the array is missing.
      List eventList = null;
      appIdentity.safelistedEvents = null;
      MeasurementConfig identityConfig = identityHub.config;
      identityConfig.getClass();
      Checks.checkNotEmpty("analytics.safelisted_events");
      // A null metadata bundle is logged as an error and treated like a missing key.
      BaseBundle metadata = identityConfig.getMetadata();
      MeasurementHub configHub = (MeasurementHub)identityConfig.hub;
      Integer arrayId;
      if(metadata == null) {
         MeasurementLog configLog = configHub.log;
         MeasurementHub.checkLoaded(configLog);
         configLog.error.a("Failed to load metadata: Metadata bundle is null");
         arrayId = null;
      } else if(metadata.containsKey("analytics.safelisted_events")) {
         arrayId = metadata.getInt("analytics.safelisted_events");
      } else {
         arrayId = null;
      }
      if(arrayId != null) {
         try {
            // A resource id that does not exist raises NotFoundException, which is logged and
            // leaves the list null.
            String[] stringArray = configHub.context.getResources().getStringArray(arrayId);
            if(stringArray != null) {
               eventList = Arrays.asList(stringArray);
            }
         } catch (Resources.NotFoundException e) {
            MeasurementLog configLog = configHub.log;
            MeasurementHub.checkLoaded(configLog);
            configLog.error.b(e, "Failed to load string array from metadata: resource not found");
         }
      }
      // the list is only kept when every event name is valid
      checkEvents: {
         // An empty list logs a warning and skips the assignment, leaving safelistedEvents null; a
         // null list falls straight through to the assignment of null.
         if(eventList != null) {
            if(eventList.isEmpty()) {
               MeasurementHub.checkLoaded(log);
               log.warn.a("Safelisted event list is empty. Ignoring");
               break checkEvents;
            }
            // The first name that fails isValidName breaks out before the assignment, so one bad
            // entry discards the whole list.
            Iterator iterator = eventList.iterator();
            while(iterator.hasNext()) {
               String eventName = (String)iterator.next();
               MeasurementUtils eventUtils = identityHub.utils;
               MeasurementHub.checkReady(eventUtils);
               if(!eventUtils.isValidName("safelisted event", eventName)) {
                  break checkEvents;
               }
            }
         }
         appIdentity.safelistedEvents = eventList;
      }
      // contextFlag is 1 only when a PackageManager exists and ContextChecks flags the context;
      // every other case stores 0.
      if(packageManager != null) {
         appIdentity.contextFlag = app.checks.ContextChecks.isFlagged(context) ? 1 : 0;
      } else {
         appIdentity.contextFlag = 0;
      }
      ((MeasurementHub)appIdentity.hub).initCount.incrementAndGet();
      appIdentity.initialized = true;
      // The job component is built, initialized through initialize() and stored on the hub, then
      // its JobScheduler is fetched from the system service and it is counted like the other
      // components.
      JobSchedulerComponent jobComponent = new JobSchedulerComponent(hub);
      jobComponent.initialize();
      hub.jobComponent = jobComponent;
      if(jobComponent.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }
      // getSystemService returns the platform JobScheduler for the "jobscheduler" name.
      jobComponent.jobScheduler = (JobScheduler)((MeasurementHub)jobComponent.hub).context.getSystemService("jobscheduler");
      ((MeasurementHub)jobComponent.hub).initCount.incrementAndGet();
      jobComponent.initialized = true;
      MeasurementLog hubLog = hub.log;
      MeasurementHub.checkLoaded(hubLog);
      // Config is refreshed once all components exist and before the startup banner is logged.
      config.refresh();
      Long appVersion = 130000L;
      f_2 infoLog = hubLog.info;
      infoLog.b(appVersion, "App measurement initialized, version");
      MeasurementHub.checkLoaded(hubLog);
      infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
      // When the app's debug key matches the configured debug app name, the message explains how
      // to turn faster debug logging off; otherwise it prints the command that turns it on for
      // this key.
      String debugKey = identity.debugAppKey();
      if(utils.matchesDebugApp(debugKey, config.debugAppName)) {
         MeasurementHub.checkLoaded(hubLog);
         infoLog.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
      } else {
         MeasurementHub.checkLoaded(hubLog);
         infoLog.a("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
               .concat(String.valueOf(debugKey)));
      }
      MeasurementHub.checkLoaded(hubLog);
      f_2 debugLog = hubLog.debug;
      debugLog.a("Debug-level message logging enabled");
      // componentCount is the number of components the hub expects and initCount the number that
      // completed init above; a mismatch is only logged.
      int componentCount = hub.componentCount;
      AtomicInteger initCount = hub.initCount;
      int initializedCount = initCount.get();
      f_2 errorLog = hubLog.error;
      if(componentCount != initializedCount) {
         MeasurementHub.checkLoaded(hubLog);
         errorLog.c("Not all components initialized", hub.componentCount, initCount.get());
      }
      // The hub is marked ready even if the counts disagree, so later calls are not blocked by a
      // missing init.
      hub.ready = true;
      WorkerThread hubWorker = hub.worker;
      MeasurementHub.checkLoaded(hubWorker);
      hubWorker.checkOnWorker();
      MeasurementHub.checkPresent(hub.jobComponent);
      // Upload eligibility comes from the job component; only CLIENT_UPLOAD_ELIGIBLE counts as
      // eligible.
      zzin eligibility = hub.jobComponent.uploadEligibility();
      zzin eligible = zzin.CLIENT_UPLOAD_ELIGIBLE;
      v3_2.a();
      boolean triggersEnabled = config.isFlagEnabled(null, Flags.triggerUrisEnabled);
      boolean uploadEligible = eligibility == eligible;
      boolean registerReceiver = false;
      // Trigger mode 1 requires the trigger-URI flag to be enabled as well; with the flag off the
      // mode is not read.
      if(triggersEnabled) {
         utils.checkOnWorker();
         if(utils.getTriggerMode() == 1L) {
            registerReceiver = true;
         }
      }
      // The receiver for trigger and batch broadcasts is registered when either trigger mode 1 is
      // active or uploads are eligible.
      if(registerReceiver || uploadEligible) {
         utils.checkOnWorker();
         IntentFilter filter = new IntentFilter();
         filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
         filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
         app.receiver.AppReceiver receiver = new app.receiver.AppReceiver(utilsHub);
         Context utilsContext = utilsHub.context;
         // From API 33 registerReceiver takes an explicit export flag, so RECEIVER_EXPORTED is
         // passed there; older releases get 0.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            utilsContext.registerReceiver(receiver, filter, null, null, Context.RECEIVER_EXPORTED);
         } else {
            utilsContext.registerReceiver(receiver, filter, null, null, 0);
         }
         MeasurementLog receiverLog = utilsHub.log;
         MeasurementHub.checkLoaded(receiverLog);
         receiverLog.debug.a("Registered app receiver");
         // An upload is scheduled only on the eligible path, after the flag's delay; trigger mode
         // alone registers the receiver without scheduling.
         if(uploadEligible) {
            MeasurementHub.checkPresent(hub.jobComponent);
            hub.jobComponent.scheduleUpload((Long)Flags.uploadDelay.get(null));
         }
      }
      // Consent starts as the stored value; manifest defaults with source -10 may replace it below
      // before it is applied with q.
      Consent consent = prefs.getConsent();
      zzjh adStorageDefault = config.getConsentSetting("google_analytics_default_allow_ad_storage", false);
      zzjh analyticsStorageDefault = config.getConsentSetting("google_analytics_default_allow_analytics_storage", false);
      zzjh uninitialized = zzjh.UNINITIALIZED;
      zzjj analyticsStorage = zzjj.ANALYTICS_STORAGE;
      com.google.android.gms.measurement.internal.b_2 analytics = hub.analytics;
      Consent manifestConsent;
      // Manifest defaults win only when at least one of the two storage defaults is set and
      // Consent.isHigherPriority ranks source -10 ahead of the stored consent_source, read as 100
      // when absent.
      if((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && Consent.isHigherPriority(-10, prefs.getPrefs().getInt("consent_source", 100))) {
         EnumMap map = new EnumMap<>(zzjj.class);
         map.put(zzjj.AD_STORAGE, adStorageDefault);
         map.put(analyticsStorage, analyticsStorageDefault);
         manifestConsent = new Consent(map, -10);
      } else if(!TextUtils.isEmpty(hub.getAppIdentity().getGmpAppId())) {
         int source = consent.source;
         if(source != 0 && source != 30 && source != 10 && source != 40) {
            manifestConsent = null;
         } else {
            MeasurementHub.checkRunning(analytics);
            analytics.H(new Consent(-10), false);
            manifestConsent = null;
         }
      } else {
         manifestConsent = null;
      }
      // A manifest consent is applied with true and becomes the consent passed to q below.
      if(manifestConsent != null) {
         MeasurementHub.checkRunning(analytics);
         analytics.H(manifestConsent, true);
         consent = manifestConsent;
      }
      // q runs in every path, with either the stored or the manifest consent.
      MeasurementHub.checkRunning(analytics);
      analytics.q(consent);
      prefs.checkOnWorker();
      // The stored DMA settings string is parsed only for its source, which decides whether
      // defaults may override it.
      int dmaSource = DmaConsent.fromString(prefs.getPrefs().getString("dma_consent_settings", null)).source;
      zzjh adPersonalization = config.getConsentSetting("google_analytics_default_allow_ad_personalization_signals", true);
      f_2 verboseLog = hubLog.verbose;
      if(adPersonalization != uninitialized) {
         MeasurementHub.checkLoaded(hubLog);
         verboseLog.b(adPersonalization, "Default ad personalization consent from Manifest");
      }
      zzjh adUserData = config.getConsentSetting("google_analytics_default_allow_ad_user_data", true);
      // The labelled block lets the bundle branch exit early when none of its values is set.
      dmaDefaults: {
         // The manifest ad-user-data default wins when set and source -10 outranks the stored DMA
         // source.
         if(adUserData != uninitialized && Consent.isHigherPriority(-10, dmaSource)) {
            MeasurementHub.checkRunning(analytics);
            EnumMap map = new EnumMap<>(zzjj.class);
            map.put(zzjj.AD_USER_DATA, adUserData);
            analytics.G(new DmaConsent(map, -10, null, null), true);
         } else if(!TextUtils.isEmpty(hub.getAppIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            MeasurementHub.checkRunning(analytics);
            analytics.G(new DmaConsent((Boolean)null, -10, (Boolean)null, (String)null), true);
         } else if(TextUtils.isEmpty(hub.getAppIdentity().getGmpAppId())) {
            S_2 startData = params.initData;
            if(startData != null) {
               Bundle dmaBundle = startData.d;
               if(dmaBundle != null && Consent.isHigherPriority(30, dmaSource)) {
                  DmaConsent bundleConsent = DmaConsent.fromBundle(30, dmaBundle);
                  // only applied when at least one value is set
                  Iterator iterator = bundleConsent.values.values().iterator();
                  // The loop skips UNINITIALIZED values and leaves the block once the iterator is
                  // exhausted, so G is called only after some value other than UNINITIALIZED is
                  // found.
                  do {
                     if(!iterator.hasNext()) {
                        break dmaDefaults;
                     }
                  } while((zzjh)iterator.next() == uninitialized);
                  MeasurementHub.checkRunning(analytics);
                  analytics.G(bundleConsent, true);
               }
            }
         }
      }
      // A missing TCF metadata flag counts as enabled; only an explicit false skips the listener.
      Boolean tcfEnabled = config.getMetaBoolean("google_analytics_tcf_data_enabled");
      MeasurementHub analyticsHub = (MeasurementHub)analytics.hub;
      if(tcfEnabled == null || tcfEnabled) {
         MeasurementHub.checkLoaded(hubLog);
         debugLog.a("TCF client enabled.");
         MeasurementHub.checkRunning(analytics);
         analytics.checkOnWorker();
         MeasurementLog analyticsLog = analyticsHub.log;
         MeasurementHub.checkLoaded(analyticsLog);
         analyticsLog.debug.a("Register tcfPrefChangeListener.");
         // The task and the listener are created together on first use, so repeated registration
         // reuses the same listener object.
         if(analytics.T1 == null) {
            analytics.U1 = new HubTask(analytics, analyticsHub, 2);
            analytics.T1 = new TcfPrefListener(analytics);
         }
         MeasurementPrefs analyticsPrefs = analyticsHub.prefs;
         MeasurementHub.checkReady(analyticsPrefs);
         analyticsPrefs.getDefaultPrefs().registerOnSharedPreferenceChangeListener(analytics.T1);
         MeasurementHub.checkRunning(analytics);
         analytics.s();
      }
      // The first-open time is written once, when its stored value is still 0, using this hub's
      // start time.
      LongPref firstOpenPref = prefs.firstOpenTime;
      long firstOpen = firstOpenPref.get();
      long startTime = hub.startTime;
      // A stored first-open time of 0 means none has been saved yet.
      if(firstOpen == 0L) {
         MeasurementHub.checkLoaded(hubLog);
         verboseLog.b(startTime, "Persisting first open");
         firstOpenPref.set(startTime);
      }
      MeasurementHub.checkRunning(analytics);
      app.consent.ConsentState consentState = analytics.Q1;
      // A consent state that is both active and expired has its cached prefs value cleared.
      if(consentState.isActive() && consentState.isExpired()) {
         MeasurementPrefs statePrefs = ((MeasurementHub)consentState.hub).prefs;
         MeasurementHub.checkReady(statePrefs);
         statePrefs.cachedValue.set(null);
      }
      // When the hub is not enabled and collection is on, missing permissions and components are
      // reported and uploading is declared impossible; nothing else below runs in that case.
      if(!hub.isEnabled()) {
         if(hub.isCollectionEnabled()) {
            // INTERNET and ACCESS_NETWORK_STATE are checked separately so each missing one gets
            // its own error.
            if(!utils.hasPermission("android.permission.INTERNET")) {
               MeasurementHub.checkLoaded(hubLog);
               errorLog.a("App is missing INTERNET permission");
            }
            if(!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
               MeasurementHub.checkLoaded(hubLog);
               errorLog.a("App is missing ACCESS_NETWORK_STATE permission");
            }
            Context hubContext = hub.context;
            // Receiver and service registration are checked only for packages that are not exempt
            // and when the config is not a local service.
            if(!app.checks.PackageChecks.of(hubContext).isExempt() && !config.isLocalService()) {
               if(!MeasurementUtils.isReceiverEnabled(hubContext)) {
                  MeasurementHub.checkLoaded(hubLog);
                  errorLog.a("AppMeasurementReceiver not registered/enabled");
               }
               if(!MeasurementUtils.isServiceEnabled(hubContext)) {
                  MeasurementHub.checkLoaded(hubLog);
                  errorLog.a("AppMeasurementService not registered/enabled");
               }
            }
            MeasurementHub.checkLoaded(hubLog);
            errorLog.a("Uploading is not possible. App measurement disabled");
         }
      } else {
         // On the enabled path the stored gmp_app_id is compared with the current one and then
         // overwritten with it.
         boolean noAppId = TextUtils.isEmpty(hub.getAppIdentity().getGmpAppId());
         DialogBuilder instanceId = prefs.instanceId;
         if(!noAppId) {
            String gmpAppId = hub.getAppIdentity().getGmpAppId();
            prefs.checkOnWorker();
            String storedAppId = prefs.getPrefs().getString("gmp_app_id", null);
            boolean gmpEmpty = TextUtils.isEmpty(gmpAppId);
            boolean storedEmpty = TextUtils.isEmpty(storedAppId);
            // A change is detected only when both ids are non-empty and differ; a first run with
            // no stored id simply stores the current one.
            if(!gmpEmpty && !storedEmpty) {
               Checks.checkString(gmpAppId);
               if(!gmpAppId.equals(storedAppId)) {
                  MeasurementHub.checkLoaded(hubLog);
                  infoLog.a("Rechecking which service to use due to a GMP App Id change");
                  prefs.checkOnWorker();
                  prefs.checkOnWorker();
                  Boolean measurementEnabled;
                  // measurement_enabled is read before the clear so the user's setting survives
                  // the reset; null means it was never stored.
                  if(prefs.getPrefs().contains("measurement_enabled")) {
                     measurementEnabled = prefs.getPrefs().getBoolean("measurement_enabled", true);
                  } else {
                     measurementEnabled = null;
                  }
                  // Every preference in the file is cleared when the app id changes, then
                  // measurement_enabled alone is written back.
                  SharedPreferences.Editor editor = prefs.getPrefs().edit();
                  editor.clear();
                  editor.apply();
                  // Only a previously stored value is restored; an absent setting stays absent.
                  if(measurementEnabled != null) {
                     prefs.checkOnWorker();
                     SharedPreferences.Editor enabledEditor = prefs.getPrefs().edit();
                     enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                     enabledEditor.apply();
                  }
                  // After the clear, stored data is reset, the service connection is rebuilt,
                  // first open is set to this start and the instance id is dropped.
                  hub.getStorage().resetData();
                  hub.serviceClient.resetConnection();
                  hub.serviceClient.startConnection();
                  firstOpenPref.set(startTime);
                  instanceId.set(null);
               }
            }
            // The current id is written on every enabled start, whether or not it changed.
            String currentAppId = hub.getAppIdentity().getGmpAppId();
            prefs.checkOnWorker();
            SharedPreferences.Editor editor = prefs.getPrefs().edit();
            editor.putString("gmp_app_id", currentAppId);
            editor.apply();
         }
         // Without analytics-storage consent the stored instance id is cleared before it is copied
         // into the analytics component.
         if(!prefs.getConsent().isGranted(analyticsStorage)) {
            instanceId.set(null);
         }
         MeasurementHub.checkRunning(analytics);
         String storedInstanceId = instanceId.get();
         analytics.s.set(storedInstanceId);
         // If the remote config class cannot be loaded, any stored rollout value is logged and
         // cleared.
         try {
            utilsHub.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
         } catch (ClassNotFoundException e) {
            DialogBuilder rollouts = prefs.rolloutsPref;
            if(!TextUtils.isEmpty(rollouts.get())) {
               MeasurementHub.checkLoaded(hubLog);
               hubLog.serviceWarn.a("Remote config removed with active feature rollouts");
               rollouts.set(null);
            }
         }
         // The remaining steps run only when an app id is known.
         if(!TextUtils.isEmpty(hub.getAppIdentity().getGmpAppId())) {
            boolean collectionEnabled = hub.isCollectionEnabled();
            SharedPreferences storedPrefs = prefs.preferences;
            // The deferred-collection flag is written only if it was never stored and the config
            // does not request deferred collection; it stores the opposite of collectionEnabled.
            if((storedPrefs == null ? true : !storedPrefs.contains("deferred_analytics_collection")) && !config.isDeferredCollection()) {
               prefs.setDeferredCollection(!collectionEnabled);
            }
            // With collection enabled, y is called on the analytics component before the session
            // tracker starts.
            if(collectionEnabled) {
               MeasurementHub.checkRunning(analytics);
               analytics.y();
            }
            SessionComponent session = hub.sessionComponent;
            MeasurementHub.checkRunning(session);
            session.sessionTracker.start();
            hub.getServiceClient().fetchInto(new AtomicReference<>());
            hub.getServiceClient().applySettings(prefs.consentBundle.read());
         }
      }
      v3_2.a();
      // Trigger-URI fetching is scheduled only with the flag enabled and trigger mode 1.
      if(config.isFlagEnabled(null, Flags.triggerUrisEnabled)) {
         utils.checkOnWorker();
         if(utils.getTriggerMode() == 1L) {
            // The target time since boot is the flag's seconds times 1000 plus a random 0 to 4999
            // ms.
            long bootDelay = ((Integer)Flags.bootDelaySeconds.get(null)).intValue() * 1000L + new Random().nextInt(5000);
            hub.clock.getClass();
            // The wait is that target minus the time since boot, with a floor of 500 ms. For
            // example 90 s of flag plus 2000 ms of jitter at 60000 ms since boot waits 32000 ms,
            // while a device up for hours waits 500 ms.
            long delay = Math.max(500L, bootDelay - SystemClock.elapsedRealtime());
            if(delay > 500L) {
               MeasurementHub.checkLoaded(hubLog);
               verboseLog.b(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
            }
            MeasurementHub.checkRunning(analytics);
            analytics.checkOnWorker();
            if(analytics.Y == null) {
               analytics.Y = new HubTask(analytics, analyticsHub, 0);
            }
            analytics.Y.schedule(delay);
         }
      }
      // The startup flag is set last, after every step above has finished without throwing.
      prefs.startupFlag.set(true);
   }

   @Override
   public final void run() {
      // Each case casts target and argument to the types it expects and returns; kind 29 and any
      // unlisted kind run the default branch.
      switch(this.kind) {
      // Waits for the pending result and reports through the trigger callback: an
      // ExecutionException passes its cause to onFailure, any other RuntimeException or Error is
      // passed as is, and success updates the analytics component.
      case 0: {
         app.callback.TriggerCallback callback = (app.callback.TriggerCallback)this.target;
         PendingResult future = (PendingResult)this.argument;
         // Leaving this block by break means the future completed normally; every failure path
         // returns inside it.
         registered: {
            Throwable failure;
            try {
               if(false) {
                  throw (ExecutionException)null;
               }
               // awaitDone blocks until the future finishes, so this task must run off any thread
               // the future depends on.
               app.future.FutureUtils.awaitDone(future);
               break registered;
            } catch (ExecutionException e) {
               callback.onFailure(e.getCause());
               return;
            } catch (RuntimeException e) {
               failure = e;
            } catch (Error e) {
               failure = e;
            }
            callback.onFailure(failure);
            return;
         }
         // After a successful registration onSuccess runs, y is reset to false, T is set to 1, the
         // trigger URI is logged and K is called.
         com.google.android.gms.measurement.internal.b_2 analytics = (com.google.android.gms.measurement.internal.b_2)callback.client;
         analytics.checkOnWorker();
         callback.onSuccess();
         analytics.y = false;
         analytics.T = 1;
         MeasurementLog log = ((MeasurementHub)analytics.hub).log;
         MeasurementHub.checkLoaded(log);
         TriggerUri trigger = (TriggerUri)callback.trigger;
         log.debug.b(trigger.uri, "Successfully registered trigger URI");
         analytics.K();
         return;
      }
      // Runs the wrapped Runnable with optional strict network policy and swallows anything it
      // throws, logging it when error logging is enabled for the tag.
      case 1: {
         app.executor.ThreadOptions options = (app.executor.ThreadOptions)this.target;
         // With strictNetwork on, any network access on this thread kills the process through
         // penaltyDeath.
         if(options.strictNetwork) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                  .build());
         }
         // A Throwable from the task is caught and not rethrown, so the worker thread survives a
         // failing task.
         try {
            ((Runnable)this.argument).run();
         } catch (Throwable t) {
            options.errorHandler.getClass();
            if(Log.isLoggable("GlideExecutor", Log.ERROR)) {
               Log.e("GlideExecutor", "Request threw uncaught throwable", t);
            }
         }
         return;
      }
      // Completes a service binding: a null binder fails the connection, otherwise a messenger is
      // created from it, the state moves to 2 and a bind task is queued on the owner's executor.
      case 2: {
         app.service.MessengerConnection connection = (app.service.MessengerConnection)this.argument;
         IBinder binder = (IBinder)this.target;
         // The connection's monitor guards its state and messenger against concurrent binding and
         // timeout tasks.
         synchronized(connection) {
            // A null binder fails the connection with reason code 0.
            if(binder == null) {
               connection.fail(0, "Null service connection");
            } else {
               try {
                  if(false) {
                     throw (RemoteException)null;
                  }
                  // A RemoteException while wrapping the binder fails the connection with the
                  // exception message and leaves the state unchanged.
                  connection.messenger = new ActionRouter(binder);
               } catch (RemoteException e) {
                  connection.fail(0, e.getMessage());
                  return;
               }
               // State 2 is set only after the messenger exists, before any queued work runs.
               connection.state = 2;
               ((ScheduledExecutorService)connection.owner.executor).execute(new ServiceBindTask(connection, 0));
            }
         }
         return;
      }
      // Times out one request: if it is still pending, it is removed, failed with a timeout error
      // and the connection checks whether it is now idle.
      case 3: {
         app.service.MessengerConnection connection = (app.service.MessengerConnection)this.argument;
         int requestId = ((app.service.PendingRequest)this.target).requestId;
         synchronized(connection) {
            // An absent entry means a response already arrived, so nothing is done.
            app.service.PendingRequest request = (app.service.PendingRequest)connection.pendingRequests.get(requestId);
            if(request != null) {
               Log.w("MessengerIpcClient", "Timing out request: " + requestId);
               connection.pendingRequests.remove(requestId);
               request.fail(new zzt("Timed out waiting for response", null));
               connection.checkIdle();
            }
         }
         return;
      }
      // Marks the first draw: must run on the main thread, sets the shared guard's started flag,
      // marks the state done, unregisters the draw listener and clears the queued callbacks.
      case 4: {
         SingletonGuard guard = SingletonGuard.getInstance();
         guard.getClass();
         // checkMain enforces the main thread because the view tree observer is touched below.
         app.threads.ThreadChecks.checkMain();
         guard.started.set(true);
         ((app.draw.FirstDrawListener)this.target).state.done = true;
         View view = ((app.draw.FirstDrawListener)this.target).view;
         app.draw.FirstDrawListener listener = (app.draw.FirstDrawListener)this.argument;
         // The listener removed is the one passed as argument, while the view comes from the
         // target listener.
         view.getViewTreeObserver().removeOnDrawListener(listener);
         ((app.draw.FirstDrawListener)this.target).state.callbacks.clear();
         return;
      }
      // Delivers a loaded typeface to the callback held by the reference, if that callback is
      // still set.
      case 5: {
         app.text.FontCallback callback = (app.text.FontCallback)((app.ref.CallbackRef)this.argument).callback;
         // A cleared reference yields null, in which case the typeface is dropped.
         if(callback != null) {
            callback.onLoaded((Typeface)this.target);
         }
         return;
      }
      // Passes target to the sink held as argument.
      case 6:
         ((app.func.ValueSink)this.argument).accept(this.target);
         return;
      // Logs the work spec id under the scheduler's tag and hands the spec to its scheduler.
      case 7: {
         androidx.work.t_2 logger = androidx.work.t_2.d();
         String tag = app.worker.DelayedScheduler.TAG;
         app.core.WorkSpecState workSpec = (app.core.WorkSpecState)this.argument;
         logger.a(tag, "Scheduling work " + workSpec.id);
         ((app.worker.DelayedScheduler)this.target).scheduler.schedule(workSpec);
         return;
      }
      // Delivers the bitmap argument to the callback of the target request.
      case 8:
         ((app.ui.router.BitmapCallback)((app.ui.router.BitmapRequest)this.target).callback).onBitmap((Bitmap)this.argument);
         return;
      // Logs the frame being dispatched to the camera view's frame processors.
      case 9: {
         ActionRouter router = (ActionRouter)this.target;
         app.ui.router.CameraLogger logger = (app.ui.router.CameraLogger)router.target;
         Object[] message = new Object[3];
         message[0] = "dispatchFrame: executing. Passing";
         app.frame.Frame frame = (app.frame.Frame)this.argument;
         message[1] = frame.describe();
         message[2] = "to processors.";
         logger.log(0, message);
         for(Object processor : ((CameraView)router.payload).T1) {
            if(processor != null) {
               throw new ClassCastException();
            }
            try {
               throw null;
            } catch (Exception e) {
               Object[] crash = {"Frame processor crashed:", e};
               ((app.ui.router.CameraLogger)router.target).log(2, crash);
            }
         }
         // The frame is released after the processors have been walked.
         frame.release();
         return;
      }
      // Saves a captured picture once per registered listener pair; the pair's tag selects the
      // screen, the callback attached and whether the file is front.jpg or back.jpg.
      case 10: {
         app.ui.router.PictureResult result = (app.ui.router.PictureResult)this.argument;
         // One result handler is shared by all pairs, so each pair sets its own listener right
         // before its save.
         app.image.ResultHandler handler = new app.image.ResultHandler(result);
         for(TaggedPair pair : (CopyOnWriteArrayList<TaggedPair>)((CameraView)((ActionRouter)this.target).payload).S1) {
            // Tags 0, 2 and 4 save to pic/front.jpg and tags 1, 3 and any other tag save to
            // pic/back.jpg, all inside the activity's cache directory.
            switch(pair.tag) {
            case 0: {
               app.binding.CameraBinding binding = (app.binding.CameraBinding)pair.first;
               Context activity = (IdCardAuthActivity)pair.second;
               handler.setListener(new MultiCaptureCallback(activity, 0, binding));
               File cacheDir = activity.getCacheDir();
               // mkdir creates the pic folder if needed; its result is ignored because the folder
               // may already exist.
               new File(cacheDir, "pic").mkdir();
               File picCacheDir = activity.getCacheDir();
               // A later capture with the same tag writes to the same file name.
               handler.saveTo(new File(picCacheDir, "pic/front.jpg"), new com.google.gson.internal.a_2(21));
               continue;
            }
            case 1: {
               app.binding.CameraBinding binding = (app.binding.CameraBinding)pair.first;
               IdCardAuthStep2Activity activity = (IdCardAuthStep2Activity)pair.second;
               handler.setListener(new MultiCaptureCallback(binding, activity));
               File cacheDir = activity.getCacheDir();
               new File(cacheDir, "pic").mkdir();
               File picCacheDir = activity.getCacheDir();
               handler.saveTo(new File(picCacheDir, "pic/back.jpg"), new com.google.gson.internal.a_2(21));
               continue;
            }
            case 2: {
               CameraBinding2 binding = (CameraBinding2)pair.first;
               Context activity = (ImmigrationCardAuthActivity)pair.second;
               handler.setListener(new MultiCaptureCallback(activity, 2, binding));
               File cacheDir = activity.getCacheDir();
               new File(cacheDir, "pic").mkdir();
               File picCacheDir = activity.getCacheDir();
               handler.saveTo(new File(picCacheDir, "pic/front.jpg"), new com.google.gson.internal.a_2(21));
               continue;
            }
            case 3: {
               CameraBinding2 binding = (CameraBinding2)pair.first;
               Context activity = (ImmigrationCardAuthStep2Activity)pair.second;
               handler.setListener(new MultiCaptureCallback(binding, 3, activity));
               File cacheDir = activity.getCacheDir();
               new File(cacheDir, "pic").mkdir();
               File picCacheDir = activity.getCacheDir();
               handler.saveTo(new File(picCacheDir, "pic/back.jpg"), new com.google.gson.internal.a_2(21));
               continue;
            }
            case 4: {
               CameraViewBinding binding = (CameraViewBinding)pair.first;
               handler.setListener(new app.upgrade.UpgradeCallback(binding, 0));
               Context activity = (IdCardUpgradeActivity)pair.second;
               File cacheDir = activity.getCacheDir();
               new File(cacheDir, "pic").mkdir();
               File picCacheDir = activity.getCacheDir();
               handler.saveTo(new File(picCacheDir, "pic/front.jpg"), new com.google.gson.internal.a_2(21));
               continue;
            }
            default: {
               CameraViewBinding binding = (CameraViewBinding)pair.first;
               handler.setListener(new app.upgrade.UpgradeCallback(binding, 1));
               Context activity = (IdCardUpgradeStep2Activity)pair.second;
               File cacheDir = activity.getCacheDir();
               new File(cacheDir, "pic").mkdir();
               File picCacheDir = activity.getCacheDir();
               handler.saveTo(new File(picCacheDir, "pic/back.jpg"), new com.google.gson.internal.a_2(21));
               continue;
            }
            }
         }
         return;
      }
      // Moves marker 1 of the camera view's marker layout so it is centred on the touched point,
      // then walks the listener pairs.
      case 11: {
         ActionRouter router = (ActionRouter)this.target;
         app.marker.MarkerLayout markerLayout = ((CameraView)router.payload).Z1;
         // The point is wrapped in a one-element array; only the first element is read.
         PointF[] points = {(PointF)this.argument};
         View marker = (View)markerLayout.markers.get(1);
         if(marker != null) {
            marker.clearAnimation();
            PointF point = points[0];
            // Half the size uses integer division and the result is truncated to int. For example
            // a point at (200.7, 300) with an 81 by 60 marker gives half sizes 40 and 30 and
            // translations 160 and 270.
            float x = (int)(point.x - marker.getWidth() / 2);
            float y = (int)(point.y - marker.getHeight() / 2);
            marker.setTranslationX(x);
            marker.setTranslationY(y);
         }
         CameraView cameraView = (CameraView)router.payload;
         cameraView.getClass();
         // The loop only touches each pair; no listener is notified here.
         for(TaggedPair pair : (CopyOnWriteArrayList<TaggedPair>)cameraView.S1) {
            pair.getClass();
         }
         return;
      }
      // Cases 12 to 14 change one setting on the legacy camera: parameters are read, the engine
      // applies the value, and they are written back only when the engine reports a change.
      case 12: {
         app.task2.LegacyCameraEngine engine = (app.task2.LegacyCameraEngine)this.target;
         Camera.Parameters parameters = engine.camera.getParameters();
         // Skipping setParameters when nothing changed avoids pushing identical parameters to the
         // camera.
         if(engine.applyFlash(parameters, (Flash)this.argument)) {
            engine.camera.setParameters(parameters);
         }
         return;
      }
      // Same read, apply and write-back pattern as case 12, for white balance.
      case 13: {
         app.task2.LegacyCameraEngine engine = (app.task2.LegacyCameraEngine)this.target;
         Camera.Parameters parameters = engine.camera.getParameters();
         if(engine.applyWhiteBalance(parameters, (WhiteBalance)this.argument)) {
            engine.camera.setParameters(parameters);
         }
         return;
      }
      // Same pattern as case 12, for HDR.
      case 14: {
         app.task2.LegacyCameraEngine engine = (app.task2.LegacyCameraEngine)this.target;
         Camera.Parameters parameters = engine.camera.getParameters();
         if(engine.applyHdr(parameters, (Hdr)this.argument)) {
            engine.camera.setParameters(parameters);
         }
         return;
      }
      // Cases 15 and 16 update the modern engine's request builder and re-issue the request only
      // when the builder changed.
      case 15: {
         app.task2.ModernCameraEngine engine = (app.task2.ModernCameraEngine)this.target;
         // applyWhiteBalance reports whether it altered the builder.
         if(engine.applyWhiteBalance(engine.requestBuilder, (WhiteBalance)this.argument)) {
            engine.applyRequest();
         }
         return;
      }
      case 16: {
         app.task2.ModernCameraEngine engine = (app.task2.ModernCameraEngine)this.target;
         if(engine.applyHdr(engine.requestBuilder, (Hdr)this.argument)) {
            engine.applyRequest();
         }
         return;
      }
      // Handles a camera error: a CameraException whose a() is true first destroys the controller
      // with false, and every CameraException then goes to the callback; any other error destroys
      // with true and is rethrown.
      case 17: {
         Throwable error = (Throwable)this.argument;
         // Only CameraException goes to the callback; everything else is treated as unexpected.
         boolean isCameraException = error instanceof CameraException;
         CameraController controller = (CameraController)this.target;
         if(isCameraException) {
            CameraException exception = (CameraException)error;
            // A CameraException whose a() is false is dispatched without destroying the
            // controller.
            if(exception.a()) {
               CameraController.LOG.log(3, "EXCEPTION:",
                     "Got CameraException. Since it is unrecoverable, executing destroy(false).");
               controller.destroy(0, false);
            }
            CameraController.LOG.log(3, "EXCEPTION:", "Got CameraException. Dispatching to callback.");
            controller.callback.dispatchError(exception);
            return;
         }
         app.ui.router.CameraLogger logger = CameraController.LOG;
         logger.log(3, "EXCEPTION:", "Unexpected error! Executing destroy(true).");
         controller.destroy(0, true);
         logger.log(3, "EXCEPTION:", "Unexpected error! Throwing.");
         // Unchecked errors are rethrown unchanged; checked ones are wrapped in RuntimeException
         // so run() can throw them.
         if(error instanceof RuntimeException) {
            throw (RuntimeException)error;
         }
         throw new RuntimeException(error);
      }
      // Starts constraint tracking for one work id: the spec is looked up under the processor
      // lock, and only a spec with constraints is recorded and given a tracking job under the
      // scheduler lock.
      case 18: {
         androidx.work.impl.e_2 processor = ((app.scheduler.ConstraintScheduler)this.target).workManager.f;
         String workId = (String)this.argument;
         Object processorLock;
         processorLock = processor.k;
         app.core.WorkSpecState workSpec;
         // The processor lock is released before the scheduler lock is taken, so the two locks are
         // never held together here.
         synchronized(processorLock) {
            w_2 holder = processor.c(workId);
            if(holder != null) {
               workSpec = holder.a;
            } else {
               workSpec = null;
            }
         }
         // Unknown ids and specs without constraints are ignored.
         if(workSpec != null && workSpec.hasConstraints()) {
            Object schedulerLock;
            schedulerLock = ((app.scheduler.ConstraintScheduler)this.target).lock;
            // The spec and its tracking job are stored under the same key, derived from the spec
            // by WorkIds.idOf, inside one lock.
            synchronized(schedulerLock) {
               ((app.scheduler.ConstraintScheduler)this.target).specs.put(app.workid.WorkIds.idOf(workSpec), workSpec);
               app.scheduler.ConstraintScheduler scheduler = (app.scheduler.ConstraintScheduler)this.target;
               i0_2 job = androidx.work.impl.constraints.k_2.a(scheduler.constraintsTracker, workSpec,
                     (kotlinx.coroutines.q_2)((WorkConfiguration)scheduler.config).dispatcher, scheduler);
               ((app.scheduler.ConstraintScheduler)this.target).jobs.put(app.workid.WorkIds.idOf(workSpec), job);
            }
         }
         return;
      }
      // Runs target and then releases through argument.
      case 19:
         this.runAndRelease();
         return;
      // Lets the handler held as argument act on the dispatcher held as target.
      case 20:
         ((app.task.CallbackHandler)this.argument).handle((CallbackDispatcher)this.target);
         return;
      // Sets d on the argument and then removes it from the target's collection a.
      case 21:
         ((p_2)this.argument).d = true;
         ((io.reactivex.rxjava3.internal.schedulers.q_2)this.target).a.remove((p_2)this.argument);
         return;
      // Calls B on the target with the argument.
      case 22:
         ((kotlinx.coroutines.g_2)this.target).B((O_2)this.argument);
         return;
      // Runs a delayed runner when its host allows it: the host is readied, and while LoopChecks
      // says to defer, this same task is posted back to the host's handler.
      case 23: {
         ComponentHost host = (ComponentHost)this.argument;
         host.ensureReady();
         // Reposting the same instance keeps the kind and objects, so the check repeats on the
         // next handler pass.
         if(app.loop.LoopChecks.shouldDefer()) {
            host.getHandler().post(this);
         } else {
            DelayedRunner runner = (DelayedRunner)this.target;
            // A scheduledAt of 0 means nothing is pending; it is cleared before fire() so one
            // scheduling leads to at most one fire.
            boolean pending = runner.scheduledAt != 0L;
            runner.scheduledAt = 0L;
            if(pending) {
               runner.fire();
            }
         }
         return;
      }
      // Queries the install referrer service over the binder on the measurement worker thread with
      // a request bundle holding the package name.
      case 24: {
         InstallReferrerConnection connection = (InstallReferrerConnection)this.target;
         MeasurementHub hub = (MeasurementHub)connection.owner.hub;
         WorkerThread worker = hub.worker;
         MeasurementHub.checkLoaded(worker);
         worker.checkOnWorker();
         // The request bundle carries only package_name, taken from the connection.
         Bundle request = new Bundle();
         request.putString("package_name", connection.packageName);
         A_2 service = (A_2)this.argument;
         try {
            app.binder.BinderProxy proxy = (com.google.android.gms.internal.measurement.y_2)service;
            Parcel data = proxy.obtainParcel();
            x_2.b(data, request);
            // The call uses transaction code 1 and the reply is read back as a Bundle.
            Parcel reply = proxy.transact(data, 1);
            Bundle response = (Bundle)x_2.a(reply, Bundle.CREATOR);
            reply.recycle();
            // A null response is logged as an error.
            if(response == null) {
               MeasurementLog log = hub.log;
               MeasurementHub.checkLoaded(log);
               log.error.a("Install Referrer Service returned a null response");
            }
         } catch (Exception e) {
            MeasurementLog log = hub.log;
            MeasurementHub.checkLoaded(log);
            String message = e.getMessage();
            log.error.b(message, "Exception occurred while retrieving the Install Referrer");
         }
         WorkerThread afterWorker = hub.worker;
         MeasurementHub.checkLoaded(afterWorker);
         afterWorker.checkOnWorker();
         throw new IllegalStateException("Unexpected call on client side");
      }
      // Runs startMeasurement().
      case 25:
         this.startMeasurement();
         return;
      // Passes an app request to the queue's store: after A() on the store, the request's metadata
      // is looked up by app id, and X is used when the request holds a value, Y when it does not.
      case 26: {
         AppTaskQueue queue = (AppTaskQueue)this.target;
         queue.store.A();
         AppRequest request = (AppRequest)this.argument;
         Object value = request.value.get();
         com.google.android.gms.measurement.internal.d_2 store = queue.store;
         // Both paths require a valid app id and do nothing when no metadata exists for it.
         if(value == null) {
            store.getClass();
            String appId = request.appId;
            Checks.checkString(appId);
            AppMetadata metadata = store.O(appId);
            if(metadata != null) {
               store.Y(request, metadata);
            }
         } else {
            store.getClass();
            String appId = request.appId;
            Checks.checkString(appId);
            AppMetadata metadata = store.O(appId);
            if(metadata != null) {
               store.X(request, metadata);
            }
         }
         return;
      }
      // Answers a session-id request: an id is sent only if analytics storage is granted, the
      // session is not expired at the current wall-clock time and the stored id is nonzero;
      // otherwise null is sent.
      case 27: {
         app.base.HubComponent component = (com.google.android.gms.measurement.internal.b_2)this.target;
         SessionComponent session = ((MeasurementHub)component.hub).sessionComponent;
         MeasurementHub.checkRunning(session);
         MeasurementHub sessionHub = (MeasurementHub)session.hub;
         MeasurementPrefs prefs = sessionHub.prefs;
         MeasurementHub.checkReady(prefs);
         Long sessionId;
         // Denied consent logs a warning and answers null without reading the session.
         if(!prefs.getConsent().isGranted(zzjj.ANALYTICS_STORAGE)) {
            MeasurementLog log = sessionHub.log;
            MeasurementHub.checkLoaded(log);
            log.warn.a("Analytics storage consent denied; will not get session id");
            sessionId = null;
         } else {
            MeasurementPrefs sessionPrefs = sessionHub.prefs;
            MeasurementHub.checkReady(sessionPrefs);
            sessionHub.clock.getClass();
            // The wall clock is read directly; the hub's clock is only touched.
            if(!sessionPrefs.isSessionExpired(System.currentTimeMillis())) {
               LongPref sessionIdPref = sessionPrefs.sessionIdPref;
               if(sessionIdPref.get() != 0L) {
                  sessionId = sessionIdPref.get();
               } else {
                  sessionId = null;
               }
            } else {
               sessionId = null;
            }
         }
         MeasurementHub hub = (MeasurementHub)component.hub;
         K_2 receiver = (K_2)this.argument;
         // A found id goes through the utils helper; the null answer is sent through the receiver
         // directly.
         if(sessionId != null) {
            MeasurementUtils utils = hub.utils;
            MeasurementHub.checkReady(utils);
            utils.sendLong(receiver, sessionId);
         } else {
            try {
               if(false) {
                  throw (RemoteException)null;
               }
               // A RemoteException while sending null is logged; there is no retry.
               receiver.l(null);
            } catch (RemoteException e) {
               MeasurementLog log = hub.log;
               MeasurementHub.checkLoaded(log);
               log.error.b(e, "getSessionId failed with exception");
            }
         }
         return;
      }
      // Calls C on the component with the Boolean and true.
      case 28:
         ((com.google.android.gms.measurement.internal.b_2)this.target).C((Boolean)this.argument, true);
         return;
      // Stores a proposed DMA consent when its source outranks the stored one, then notifies the
      // service; a lower-ranked source is logged and dropped.
      default: {
         app.base.HubComponent component = (com.google.android.gms.measurement.internal.b_2)this.target;
         MeasurementHub hub = (MeasurementHub)component.hub;
         MeasurementPrefs prefs = hub.prefs;
         MeasurementHub.checkReady(prefs);
         prefs.checkOnWorker();
         prefs.checkOnWorker();
         DmaConsent stored = DmaConsent.fromString(prefs.getPrefs().getString("dma_consent_settings", null));
         DmaConsent proposed = (DmaConsent)this.argument;
         int storedSource = stored.source;
         int proposedSource = proposed.source;
         // The stored settings are parsed only to compare sources; for example a proposed source
         // of 30 against a stored 100 is stored whenever isHigherPriority ranks 30 first.
         boolean higherPriority = Consent.isHigherPriority(proposedSource, storedSource);
         MeasurementLog log = hub.log;
         if(higherPriority) {
            // The proposed settings string replaces the stored one as a whole.
            SharedPreferences.Editor editor = prefs.getPrefs().edit();
            editor.putString("dma_consent_settings", proposed.settings);
            editor.apply();
            MeasurementHub.checkLoaded(log);
            log.verbose.b(proposed, "Setting DMA consent(FE)");
            MeasurementHub componentHub = (MeasurementHub)component.hub;
            // With remote handling enabled a ServiceTask with code 1 is queued; otherwise a
            // consent-send task carrying fresh app metadata is queued only when the client can
            // send.
            if(componentHub.getServiceClient().isRemoteEnabled()) {
               ServiceClient client = componentHub.getServiceClient();
               client.checkOnWorker();
               client.checkStarted();
               client.enqueue(new ServiceTask(client, 1));
            } else {
               ServiceClient client = componentHub.getServiceClient();
               client.checkOnWorker();
               client.checkStarted();
               // When canSend is false the consent is stored but nothing is queued.
               if(client.canSend()) {
                  AppMetadata metadata = client.buildAppMetadata(false);
                  client.enqueue(new ConsentSendTask(client, metadata));
               }
            }
         } else {
            // The rejected source is logged at info level.
            MeasurementHub.checkLoaded(log);
            Integer source = proposedSource;
            log.info.b(source, "Lower precedence consent source ignored, proposed source");
         }
         return;
      }
      }
   }

   /**
    * Only kind 0 gets a custom description; other kinds use the default.
    */
   @Override
   public String toString() {
      switch(this.kind) {
      // Builds a description from this class's simple name, attaching a holder that references the
      // trigger callback.
      case 0: {
         com.google.common.base.a_2 helper = new com.google.common.base.a_2(DispatchTask.class.getSimpleName());
         ActionRouter holder = new ActionRouter(17);
         ((ActionRouter)helper.d).payload = holder;
         helper.d = holder;
         holder.target = (app.callback.TriggerCallback)this.target;
         return helper.toString();
      }
      // Other kinds fall back to Object.toString.
      default:
         return super.toString();
      }
   }
}
