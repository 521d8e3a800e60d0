/*
 * Data-binding mapper for this module: lists two dependency mappers, the base adapters and the ds
 * module, and both lookups return null, throwing when an id registered in tagIds comes with an
 * untagged view.
 */
package io.pelsalor.lib.common;

import android.util.SparseIntArray;
import android.view.View;

import databinding.BinderMapper;
import binder.BindingBase;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {

    public static final SparseIntArray tagIds = new SparseIntArray(0);

    @Override
    public final List<BinderMapper> collectDependencies() {
        ArrayList<BinderMapper> mappers = new ArrayList<BinderMapper>(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new io.pelsalor.lib.ds.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final BindingBase getDataBinder(final int anInt, final View view) {

        // Ids absent from tagIds read as 0 and skip the check.
        if (tagIds.get(anInt) > 0) {

            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }

        }

        return null;
    }

    @Override
    public final BindingBase getDataBinderForViews(final int viewId, final View[] views) {

        // The length check comes first so an empty array never reaches views[0].
        if (views.length == 0 || tagIds.get(viewId) <= 0) {
            return null;
        }

        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;

    }

}
