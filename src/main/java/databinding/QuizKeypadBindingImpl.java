/*
 * Gives QuizKeypadBinding dirty-flag handling with nothing bound. t0 clears the bits under the
 * object lock, invalidateAll sets them and calls z0 after the lock is released, and w0 reports
 * whether any are pending. VIEW_INDEXES maps fifteen view ids to slots 1 to 15.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import g2.b_2;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.R;

public final class QuizKeypadBindingImpl extends QuizKeypadBinding {

  public static final SparseIntArray VIEW_INDEXES;

  public long dirtyFlags;

  public QuizKeypadBindingImpl(b_2 _bindingComponent, View _root,
      AppCompatEditText answer, MaterialButton backspace, MaterialButton check, MaterialButton number0,
      MaterialButton number1, MaterialButton number2, MaterialButton number3, MaterialButton number4,
      MaterialButton number5, MaterialButton number6, MaterialButton number7, MaterialButton number8,
      MaterialButton number9, RoundedTextView quiz) {
    super(_bindingComponent, _root, answer, backspace, check, number0, number1, number2, number3, number4, number5, number6, number7, number8, number9, quiz);

  }

  @Override
  public final void t0() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * Replaces any pending bits with 1, so w0 returns true until the next t0.
   */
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
    // Slots do not follow digit order. gridLayout takes slot 3, number1 to number9 take slots 4 to
    // 12, backspace 13, number0 14 and check 15.
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.quiz, 1);
    VIEW_INDEXES.put(R.id.answer, 2);
    VIEW_INDEXES.put(R.id.gridLayout, 3);
    VIEW_INDEXES.put(R.id.number1, 4);
    VIEW_INDEXES.put(R.id.number2, 5);
    VIEW_INDEXES.put(R.id.number3, 6);
    VIEW_INDEXES.put(R.id.number4, 7);
    VIEW_INDEXES.put(R.id.number5, 8);
    VIEW_INDEXES.put(R.id.number6, 9);
    VIEW_INDEXES.put(R.id.number7, 10);
    VIEW_INDEXES.put(R.id.number8, 11);
    VIEW_INDEXES.put(R.id.number9, 12);
    VIEW_INDEXES.put(R.id.backspace, 13);
    VIEW_INDEXES.put(R.id.number0, 14);
    VIEW_INDEXES.put(R.id.check, 15);
  }

}
