package ng

import app.di.AppComponent
import app.di.MapLifecycleDelegate

/** The session graph (MapLifecycleDelegate) as the screens cast it: itself and the app graph above it. */
interface MainComponent {
    interface ActivityComponent { val activityComponent: MapLifecycleDelegate; val mainComponent: AppComponent }
}
