package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** Check-in presenter: sends the check-in for the scanned venue with the number of people. */
interface EpidemicPreventionCheckInPresenterContract : DefaultLifecycleObserver {
    fun submitCheckIn(withPeopleNumber: Int)

    fun checkIn(view: EpidemicPreventionCheckInView, withPeopleNumber: Int) = submitCheckIn(withPeopleNumber)
}
