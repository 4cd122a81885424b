/*
 * An ApplyCardStep whose kind is always fixed at 0.
 */
package app.card

import app.bill.ActivityLifecycleTask

class ApplyCardResultHandler(presenter: ActivityLifecycleTask?) : ApplyCardStep(presenter, 0)
