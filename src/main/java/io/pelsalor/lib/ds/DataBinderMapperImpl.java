/*
 * Maps layout resource ids to binding objects for this package, with a layout table that is empty
 * as declared. With the table empty, both binding methods return null once a tag check passes, and
 * dependencies returns a single base-adapter mapper.
 */
package io.pelsalor.lib.ds;

import android.util.SparseIntArray;
import android.view.View;

import binder.BindingBase;
import binder.MapperBase;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends MapperBase {
    @Override
    public final List dependencies() {
        // A new one-element list is built on each call, so callers can change it without touching
        // later results.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingBase bindingFor(int layoutId, View view) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // SparseIntArray.get returns 0 for an id with no entry, so while the table stays empty the
        // tag check is skipped and null is returned.
        if (localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public final BindingBase bindingForViews(int layoutId, View[] views) {
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    public static final SparseIntArray layoutIds = new SparseIntArray(0);
}
