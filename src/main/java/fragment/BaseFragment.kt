package fragment

typealias BaseFragment = base.BaseFragment
