/*
 * Declares an open presenter subclass of BasePresenter that keeps an untyped view.
 */
package controllers

import gov.alvavo.card.mvp.presenter.base.BasePresenter

open class BarcodePresenter(@JvmField val view: Any?) : BasePresenter()
