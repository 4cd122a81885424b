package vg

import contract.CouponsMapInfoPresenterApi

/** The presenter side of the store map card, under the name its presenter implements. */
interface CouponsMapInfoContract : CouponsMapInfoPresenterApi
