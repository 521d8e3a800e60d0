// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served).
package g2;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Map;
import java.util.WeakHashMap;

import pool.IncludedLayoutBinding;

public abstract class ViewDataBinding implements androidx.viewbinding.ViewBinding {
    private static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final b_2 mBindingComponent;
    private final View mRoot;
    private boolean mPendingRebind;
    /** The binding that includes this one; it runs this binding's pending work. */
    public ViewDataBinding containingBinding;
    private final Runnable mRebind = () -> {
        synchronized (this) { mPendingRebind = false; }
        executePendingBindings();
    };

    protected ViewDataBinding(int localFieldCount, View root, b_2 component) {
        mBindingComponent = component;
        mRoot = root;
    }

    protected ViewDataBinding(Object component, View root, int localFieldCount) {
        this(localFieldCount, root, (b_2) component);
    }

    @Override
    public View getRoot() { return mRoot; }

    /** Applies the pending changes of the variables to the views. */
    public void executeBindings() { t0(); }
    public void t0() { }

    public boolean hasPendingBindings() { return w0(); }
    public boolean w0() { return false; }

    private boolean mExecuting;

    /**
     * Runs the pending work now. An included binding runs through the binding that includes it,
     * unless that one is running and asks for it.
     */
    public void executePendingBindings() {
        if (containingBinding != null && !containingBinding.mExecuting) {
            containingBinding.executePendingBindings();
            return;
        }
        if (mExecuting) { requestRebind(); return; }
        if (!hasPendingBindings()) return;
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    /** Schedules executePendingBindings on the main thread. */
    public void requestRebind() {
        if (containingBinding != null) { containingBinding.requestRebind(); return; }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebind);
    }
    public void z0() { requestRebind(); }
    public void scheduleRebind() { requestRebind(); }

    /** Marks every expression dirty and schedules a pass. */
    public void markDirty() { requestRebind(); }
    public void invalidateAll() {
        // The generated bindings keep their own dirtyFlags field; invalidating sets every bit.
        for (Class<?> c = getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field flags = c.getDeclaredField("dirtyFlags");
                flags.setAccessible(true);
                synchronized (this) { flags.setLong(this, -1L); }
                break;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        markDirty();
    }
    public void B0() { invalidateAll(); }
    public void markTitlePending() { markDirty(); }
    public void markImagePending() { markDirty(); }
    /** notifyPropertyChanged(BR.barcode): no property listeners are kept in this stand-in. */
    public void notifyBarcodeChanged() { }

    public void setRootTag(View root) { BOUND.put(root, this); }
    public void A0(View root) { setRootTag(root); }
    public void tagRoot(View root) { setRootTag(root); }

    public static ViewDataBinding getBinding(View root) { return root == null ? null : BOUND.get(root); }

    /**
     * Collects the views of a layout: the root tagged "layout/..._0" goes to index 0, a view tagged
     * "binding_N" to N, a view whose id is in viewsWithIds to that index, and an included layout's
     * root (tagged "layout/...") is bound and its binding stored at the index includes gives.
     */
    public static Object[] mapBindings(b_2 component, View root, int count, IncludedLayoutBinding includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }
    public static Object[] mapBindings(View root, int count, IncludedLayoutBinding includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, count, includes, viewsWithIds);
    }
    public static Object[] y0(View root, int count, IncludedLayoutBinding includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, count, includes, viewsWithIds);
    }
    public static Object[] y0(b_2 component, View root, int count, IncludedLayoutBinding includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, count, includes, viewsWithIds);
    }
    public static Object[] collectViews(View root, int count, IncludedLayoutBinding includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, count, includes, viewsWithIds);
    }

    private static void mapBindings(b_2 component, View view, Object[] bindings, IncludedLayoutBinding includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) return;
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        boolean bound = false;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            if (bindings[0] == null) bindings[0] = view;
            bound = true;
        } else if (tagText != null && tagText.startsWith("binding_")) {
            int index = Integer.parseInt(tagText.substring("binding_".length()));
            if (index < bindings.length && bindings[index] == null) bindings[index] = view;
            bound = true;
        }
        if (!bound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            if (includes != null && childTag instanceof String && ((String) childTag).startsWith("layout/")) {
                String name = ((String) childTag).substring("layout/".length());
                int end = name.lastIndexOf('_');
                if (end > 0) name = name.substring(0, end);
                int[] slot = includes.find(name);
                if (slot != null) {
                    if (bindings[slot[0]] == null) bindings[slot[0]] = DataBindingUtil.bind(component, child, slot[1]);
                    continue;
                }
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }
}
