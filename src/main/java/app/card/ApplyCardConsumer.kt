package app.card

import app.bill.ActivityLifecycleTask

class ApplyCardConsumer(presenter: ActivityLifecycleTask?, kind: Int) : ApplyCardStep(presenter, kind) {
    override val addsCard get() = kind != 0
}
