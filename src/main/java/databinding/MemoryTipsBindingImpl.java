/*
 * Adds the dirty-flag cycle to MemoryTipsBinding. invalidateAll sets the bits to 1 under the lock
 * and then calls z0, w0 reports true until t0 clears them, and t0 writes to no view. VIEW_INDEXES
 * maps the tips and quiz ids to slots 1 and 2.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import io.pelsalor.lib.mission.widget.MemoryView;
import io.pelsalor.superalarm.R;

public final class MemoryTipsBindingImpl extends MemoryTipsBinding  {

  public static final SparseIntArray VIEW_INDEXES;

  public long dirtyFlags;

  public MemoryTipsBindingImpl(b_2 _bindingComponent, View _root,
      MemoryView quiz, MaterialTextView tips) {
    super(_bindingComponent, _root, quiz, tips);

  }

  @Override
  public final void t0() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    z0();
  }

  @Override
  public final boolean w0() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  static {
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.tips, 1);
    VIEW_INDEXES.put(R.id.quiz, 2);
  }

}
