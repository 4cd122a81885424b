/*
 * Runs two lifecycle passes over a ServiceRegistry2. bootstrap calls bootstrap on each
 * BootstrapService on the caller's thread. The static invokeScheduleStart calls start on each
 * StartableService. scheduleStart returns at once after handing this instance, with mode 1, to a
 * DispatchRunnable on a new thread.
 */
package app.bootstrap

import app.task.DispatchRunnable
import di.ServiceRegistry2

class ServiceBootstrapper(
    private val services: ServiceRegistry2
) {

    companion object {
        @JvmStatic
        fun invokeScheduleStart(bootstrapper: ServiceBootstrapper) {
            startAllServices(bootstrapper)
        }

        private fun startAllServices(bootstrap: ServiceBootstrapper) {
            val startables =
                bootstrap.services.getAllServices(StartableService::class.java)

            for (s in startables) {
                s.start()
            }
        }
    }

    fun bootstrap() {
        val runners =
            services.getAllServices(BootstrapService::class.java)

        for (b in runners) {
            b.bootstrap()
        }
    }

    fun scheduleStart() {
        Thread(
            DispatchRunnable(
                1,
                this
            )
        ).start()
    }
}
