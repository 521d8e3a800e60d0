/*
 * Gives ShakerPagerBinding a dirty-flag pair with nothing bound. t0 clears the bits under the
 * object lock, and w0 reports whether any are set. VIEW_INDEXES maps seven ids, shakers_pager at
 * slot 1 through save at 7.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import io.pelsalor.superalarm.R;

public final class ShakerPagerBindingImpl extends ShakerPagerBinding {

  public static final SparseIntArray VIEW_INDEXES;

  public long dirtyFlags;

  public ShakerPagerBindingImpl(b_2 _bindingComponent, View _root,
      MaterialButton decreaseCountButton, MaterialButton increaseCountButton, MaterialButton saveButton,
      MaterialTextView shakeCountText, ViewPager2 shakersPager) {
    super(_bindingComponent, _root, decreaseCountButton, increaseCountButton, saveButton,
        shakeCountText, shakersPager);

  }

  @Override
  public final void t0() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * No method of this class raises dirtyFlags above zero. On a fresh instance, where a long field
   * starts at 0, w0 returns false until other code writes a nonzero value to the public field.
   */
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
    VIEW_INDEXES.put(R.id.shakers_pager, 1);
    VIEW_INDEXES.put(R.id.shake_count_title, 2);
    VIEW_INDEXES.put(R.id.shake_count_label, 3);
    VIEW_INDEXES.put(R.id.shake_count, 4);
    VIEW_INDEXES.put(R.id.decrease_count, 5);
    VIEW_INDEXES.put(R.id.increase_count, 6);
    VIEW_INDEXES.put(R.id.save, 7);
  }

}
