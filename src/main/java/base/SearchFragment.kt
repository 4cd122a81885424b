package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.SearchDataLayoutBinding

open class SearchFragment : BaseFragment() {
    lateinit var viewBinding: SearchDataLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = SearchDataLayoutBinding.inflate(inflater, container, false)
        return viewBinding.root
    }
}
