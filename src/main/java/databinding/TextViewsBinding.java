/*
 * Plain view holder for a constraint layout with title, subtitle and action text views, which
 * returns that layout as its root.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import rootview.RootViewProvider;

public final class TextViewsBinding implements RootViewProvider
{
    public final MaterialTextView actionView;

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    public final ConstraintLayout rootLayout;

    public final int variant;

    /**
     * Arguments are stored by position: view1 becomes the title, view2 the subtitle and view3 the
     * action.
     */
    public TextViewsBinding(ConstraintLayout rootLayout, MaterialTextView view1, MaterialTextView view2, MaterialTextView view3, int id)
    {
        this.variant = id;
        this.rootLayout = rootLayout;
        this.titleView = view1;
        this.subtitleView = view2;
        this.actionView = view3;
    }

    @Override
    public View getRoot()
    {
        // Every variant value, including 0, falls to the same branch, so getRoot always returns
        // rootLayout.
        switch (variant)
        {
            case 0:
            default:
                return rootLayout;
        }
    }
}
