package fragment

/** A fragment whose presenter restores the state handed in through the fragment's arguments. */
abstract class BaseFragment : base.BaseFragment() {
    abstract val presenter: ListPresenter
}
