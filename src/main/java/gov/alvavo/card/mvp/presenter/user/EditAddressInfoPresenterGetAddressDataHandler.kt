/*
 * Receives the city list, stores it on the presenter and shows it. It preselects the entry named
 * by the literal below only for citizen users.
 */
package gov.alvavo.card.mvp.presenter.user

import gov.alvavo.card.api.entity.CityZoneData
import gov.alvavo.card.api.entity.my.User

internal class EditAddressInfoPresenterGetAddressDataHandler(private val presenter: EditAddressInfoPresenter, private val user: User) : (Any?) -> Unit {
  override fun invoke(p0: Any?) {
    p0 as List<CityZoneData>?
    presenter.cityZones = p0!!
    if (user.citizen) {
      // first throws NoSuchElementException if no entry has this name, and p0!! above throws on a
      // null list.
      val first = p0.first { it.name == "臺北市" }
      presenter.view.showCityZones(p0, first)
    } else {
      presenter.view.showCityZones(p0, null)
    }
  }
}
