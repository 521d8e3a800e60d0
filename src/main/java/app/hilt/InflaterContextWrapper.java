/*
 * Wraps a fragment's context so a layout inflater request returns an inflater cloned onto this
 * wrapper, while every other service name goes to the base context. Both constructors register a
 * ContextObserver on the fragment's lifecycle, and the LayoutInflater constructor keeps that
 * inflater as the source for the clone.
 */
package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import observers.ContextObserver;

public final class InflaterContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater cachedInflater;

    public InflaterContextWrapper(Context context, Fragment fragment) {
        super(context);
        ContextObserver observer = new ContextObserver(this, 4);
        this.baseInflater = null;
        fragment.getLifecycle().addObserver(observer);
    }

    public InflaterContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        super(layoutInflater.getContext());
        ContextObserver observer = new ContextObserver(this, 4);
        this.baseInflater = layoutInflater;
        fragment.getLifecycle().addObserver(observer);
    }

    @Override
    public final Object getSystemService(String str) {
        if (!"layout_inflater".equals(str)) {
            return getBaseContext().getSystemService(str);
        }
        // The clone is made once and reused; with no inflater given, the base context's inflater
        // is fetched first, then cloned with this wrapper as its context.
        if (this.cachedInflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            this.cachedInflater = this.baseInflater.cloneInContext(this);
        }
        return this.cachedInflater;
    }
}
