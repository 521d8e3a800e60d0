/*
 * Binding for a list screen that switches between a RecyclerView and an empty-state group
 * according to the isEmpty field. The public constructor looks up seven views once with
 * mapBindings and hands them to a private constructor. That constructor passes the list, add and
 * secondary buttons to RecyclerBinding, clears view tags and requests the first rebind.
 * executeBindings then reads isEmpty: true shows the group and hides the list and secondary
 * button, false does the reverse.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.superalarm.R;

import bindingbase.DataBindingBase;

public final class EmptyStateBindingImpl extends RecyclerBinding {
    /**
     * Starts as -1, with all bits set, so hasPendingBindings is true from construction; the
     * constructor then replaces it with 2.
     */
    public long pendingFlags = (long)-1;
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public final Group emptyGroup;
    static {

        VIEW_ID_INDEX.put(R.id.empty_title, 4);
        VIEW_ID_INDEX.put(R.id.empty_subtitle, 5);
        VIEW_ID_INDEX.put(R.id.empty_add, 6);
    }


    public EmptyStateBindingImpl(View rootView) {
        this(rootView, DataBindingBase.mapBindings(rootView, 7, null, VIEW_ID_INDEX));
    }

    // Views are looked up once and shared between the super call and the field setup.
    private EmptyStateBindingImpl(View rootView, Object[] bindings) {
        super(null, rootView,
                (MaterialButton) bindings[6],
                (RecyclerView) bindings[1],
                (MaterialButton) bindings[3]);
        MaterialTextView emptySubtitle = (MaterialTextView) bindings[5];
        MaterialTextView emptyTitle = (MaterialTextView) bindings[4];
        // Clears the tags of the list, group, root layout and secondary button before setRootTag
        // tags the root view.
        this.itemList.setTag(null);
        this.emptyGroup = (Group) bindings[2];
        this.emptyGroup.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(rootView);
        // 2 & 3 is nonzero, so the first executeBindings applies visibilities from the initial
        // isEmpty, which is false unless set, and shows the list.
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long flags = (long)0;
        synchronized (this)
        {
            flags = pendingFlags;
            pendingFlags = (long)0;
        }

        boolean emptyState = isEmpty;
        long bits = flags & (long)3;
        int itemListVisibility = 0;
        int emptyGroupVisibility = 0;
        if (bits != (long) 0) {
            if (bits != (long) 0) {
                if (emptyState)
                {
                    flags |= (long) 40;
                }
                else
                {
                    flags |= (long) 20;
                }
            }


            // 0 and 8 are View.VISIBLE and View.GONE; for example, isEmpty true gives the group 0
            // and the list 8.
            emptyGroupVisibility = (emptyState) ? 0 : 8;


            itemListVisibility = (emptyState) ? 8 : 0;
        }
        if ((flags & (long)3) != (long)0) {


            this.itemList.setVisibility(itemListVisibility);
            this.emptyGroup.setVisibility(emptyGroupVisibility);
            this.secondaryButton.setVisibility(itemListVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (pendingFlags != 0)
                return true;
        }
        return false;
    }
}
