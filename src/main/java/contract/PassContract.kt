package contract

/** The pass list presenter's side, under the name PassPresenter implements. */
interface PassContract : PassPresenterApi
