/*
 * Data-binding mapper for this module: lists three dependency mappers, and both binder lookups
 * return null, throwing only when an id registered in tagIds comes with an untagged view.
 */
package io.pelsalor.lib.ads;

import android.util.SparseIntArray;
import android.view.View;

import databinding.BinderMapper;
import binder.BindingBase;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so any id not stored here counts as
     * unregistered and skips the tag check.
     */
    public static final SparseIntArray tagIds = new SparseIntArray(0);

    @Override
    public final List<BinderMapper> collectDependencies() {
        ArrayList<BinderMapper> mappers = new ArrayList<BinderMapper>(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new io.pelsalor.lib.common.DataBinderMapperImpl());
        mappers.add(new io.pelsalor.lib.ds.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final BindingBase getDataBinder(final int anInt, final View view) {

        if (tagIds.get(anInt) > 0) {

            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }

        }

        return null;
    }

    @Override
    public final BindingBase getDataBinderForViews(final int viewId, final View[] views) {

        // An empty views array returns null before views[0] is read.
        if (views.length == 0 || tagIds.get(viewId) <= 0) {
            return null;
        }

        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;

    }

}
