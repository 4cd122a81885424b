/*
 * Runnable that holds a Crashlytics remote-config listener and a rollouts state captured at
 * construction, and hands that state to the listener whenever run is called. All three fields are
 * final, so the task delivers the same state each time it runs.
 */
package app.rollouts;

import Z4.d_2;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

public final class RolloutsChangeTask implements Runnable {
   public final int variant;
   public final CrashlyticsRemoteConfigListener listener;
   public final d_2 rolloutsState;

   /**
    * The parameter order differs from the field order: variant comes last here.
    */
   public RolloutsChangeTask(CrashlyticsRemoteConfigListener listener, d_2 rolloutsState, int variant) {
      this.variant = variant;
      this.listener = listener;
      this.rolloutsState = rolloutsState;
   }

   @Override
   public void run() {
      // Every variant forwards the same state to the listener.
      switch (this.variant) {
         case 0:
            this.listener.onRolloutsStateChanged(this.rolloutsState);
            return;
         default:
            this.listener.onRolloutsStateChanged(this.rolloutsState);
            return;
      }
   }
}
