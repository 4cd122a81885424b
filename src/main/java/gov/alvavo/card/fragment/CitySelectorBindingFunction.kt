/*
 * Binds an inflated city-selector view to FragmentCitySelectorBinding, as a function object usable
 * where a View-to-binding function is expected. It requires the guideline37 and typeSpinner
 * children and throws when either is missing. INSTANCE is the single shared instance.
 */
package gov.alvavo.card.fragment

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import databinding.CitySpinnerBinding
import databinding.FragmentCitySelectorBinding

import androidx.viewbinding.ViewBindings

import gov.alvavo.pass.R

import kotlin.Function1

import delegates.BindFunctionReference as FunctionReferenceImpl

class CitySelectorBindingFunction : FunctionReferenceImpl(
    1,
    FragmentCitySelectorBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lgov/alvavo/card/databinding/FragmentCitySelectorBinding;",
    0
), Function1<View, FragmentCitySelectorBinding> {

    /**
     * i holds the ID of the view being looked up, so the exception names whichever child was not
     * found first.
     */
    override fun invoke(p0: View): FragmentCitySelectorBinding {
        var i = R.id.guideline37
        val guideline37: Guideline? = ViewBindings.findChildViewById(p0, R.id.guideline37)
        if(guideline37 != null){
            // The root must be a ConstraintLayout or the cast throws; it fills both the root slot
            // and a second layout slot of the binding.
            val root = p0 as ConstraintLayout
            i=R.id.typeSpinner
            // The spinner child is bound as its own CitySpinnerBinding, nested inside the fragment
            // binding.
            val citySpinner: View? = ViewBindings.findChildViewById(p0, R.id.typeSpinner)
            if(citySpinner != null){
                return FragmentCitySelectorBinding(root,guideline37,root,CitySpinnerBinding.bind(citySpinner))
            }
        }else{
            i=R.id.guideline37
        }
        val name = p0.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: $name")
    }

    companion object{
        val INSTANCE = CitySelectorBindingFunction()
    }
}
