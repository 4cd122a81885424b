package bindings;

/** A layout's view binding (see androidx.viewbinding.ViewBinding). */
public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
