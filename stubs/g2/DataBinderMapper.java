// Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served). The
// app's mappers override one of three spellings of the same three methods; the others stay empty.
package g2;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List collectDependencies() { return dependencies(); }
    public List dependencies() { return Collections.emptyList(); }

    /** The binding of the layout whose root is view, or null when this mapper does not know it. */
    public ViewDataBinding b(int layoutId, View view) { return getDataBinder(layoutId, view); }
    public ViewDataBinding getDataBinder(int layoutId, View view) { return bindingFor(layoutId, view); }
    public ViewDataBinding bindingFor(int layoutId, View view) { return null; }

    public ViewDataBinding c(int layoutId, View[] views) { return getDataBinderForViews(layoutId, views); }
    public ViewDataBinding getDataBinderForViews(int layoutId, View[] views) { return bindingForViews(layoutId, views); }
    public ViewDataBinding bindingForViews(int layoutId, View[] views) { return null; }
}
