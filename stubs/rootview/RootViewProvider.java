// Stand-in for androidx.viewbinding.ViewBinding under another name (view-binding runtime not served).
package rootview;

public interface RootViewProvider extends androidx.viewbinding.ViewBinding {
}
