/*
 * Gives StepCountBinding a dirty-flag pair with nothing bound. t0 clears the bits inside
 * synchronized(this), and w0 reads them under the same lock and reports whether any are set.
 * VIEW_INDEXES maps nine ids, track at slot 1 and ufo at 2 through save at 9.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import io.pelsalor.superalarm.R;

public final class StepCountBindingImpl extends StepCountBinding {

  public static final SparseIntArray VIEW_INDEXES;

  public long dirtyFlags;

  public StepCountBindingImpl(b_2 _bindingComponent, View _root,
      MaterialButton decreaseCountButton, MaterialButton increaseCountButton,
      MaterialButton saveButton, MaterialTextView stepCountText,
      LottieAnimationView ufoAnimation, LottieAnimationView trackAnimation,
          MaterialTextView ufoMessageText) {
    super(_bindingComponent, _root, decreaseCountButton, increaseCountButton,
        saveButton, stepCountText, ufoAnimation, trackAnimation, ufoMessageText);

  }

  @Override
  public final void t0() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * Nothing in this class raises the bits, so w0 returns false on a fresh instance, where a long
   * field starts at 0. After t0 runs it is false again.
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
    VIEW_INDEXES.put(R.id.track, 1);
    VIEW_INDEXES.put(R.id.ufo, 2);
    VIEW_INDEXES.put(R.id.ufo_message, 3);
    VIEW_INDEXES.put(R.id.step_count_title, 4);
    VIEW_INDEXES.put(R.id.step_count_label, 5);
    VIEW_INDEXES.put(R.id.step_count, 6);
    VIEW_INDEXES.put(R.id.decrease_count, 7);
    VIEW_INDEXES.put(R.id.increase_count, 8);
    VIEW_INDEXES.put(R.id.save, 9);
  }

}
