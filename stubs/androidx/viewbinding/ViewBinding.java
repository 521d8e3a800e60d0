// Stand-in for androidx.viewbinding (the view-binding runtime is not served): the interface that
// generated bindings implement, used by the app's bindings and by the Balloon library.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
