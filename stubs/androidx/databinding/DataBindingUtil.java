// Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g2.DataBinderMapper;
import g2.ViewDataBinding;
import g2.b_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DataBindingUtil {
    /** The app's generated mapper, loaded by name as the real runtime does. */
    private static final String APP_MAPPER = "io.pelsalor.superalarm.DataBinderMapperImpl";
    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> list = new ArrayList<>();
            try {
                add(list, new HashSet<>(), (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            mappers = list;
        }
        return mappers;
    }

    private static void add(List<DataBinderMapper> list, Set<Class<?>> seen, DataBinderMapper mapper) {
        if (!seen.add(mapper.getClass())) return;
        list.add(mapper);
        for (Object dependency : mapper.collectDependencies()) add(list, seen, (DataBinderMapper) dependency);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, b_2 component) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) root = parent.getChildAt(parent.getChildCount() - 1);
        return bind(component, root, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        if (!(tag instanceof String)) throw new IllegalArgumentException("View is not a binding layout");
        String name = ((String) tag).substring("layout/".length());
        name = name.substring(0, name.lastIndexOf('_'));
        // A name with no layout resource gives id 0 and still goes to the mappers; androidx
        // instead throws IllegalArgumentException for a tag its mapper does not know.
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return bind(null, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(b_2 component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            // This stub does not pass the component to the mappers, unlike androidx, which hands
            // it to getDataBinder.
            ViewDataBinding binding = mapper.b(layoutId, root);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    public static <T extends ViewDataBinding> T getBinding(View root) {
        return (T) ViewDataBinding.getBinding(root);
    }
}
