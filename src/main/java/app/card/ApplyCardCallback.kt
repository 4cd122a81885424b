/*
 * An ApplyCardStep that adds no behaviour of its own.
 */
package app.card

import app.bill.ActivityLifecycleTask

class ApplyCardCallback(presenter: ActivityLifecycleTask?, kind: Int) : ApplyCardStep(presenter, kind)
