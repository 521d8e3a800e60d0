/*
 * Gives QuizSettingsBinding dirty-flag handling with no bound values. t0 clears the bits under the
 * object lock, invalidateAll sets them and then calls z0, and w0 reports whether any are pending.
 * VIEW_INDEXES holds the same thirteen id-to-slot pairs as MemoryQuizSettingsBindingImpl,
 * example_container at 1 through save at 13.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import io.pelsalor.lib.mission.widget.CountView;
import io.pelsalor.superalarm.R;

public final class QuizSettingsBindingImpl extends QuizSettingsBinding {
  public static final SparseIntArray VIEW_INDEXES;

  public long dirtyFlags;

  public QuizSettingsBindingImpl(b_2 _bindingComponent, View _root,
      MaterialButton decreaseCount, MaterialButton increaseCount,
      MaterialTextView quizCountLabel,
      CountView quizCount, MaterialButton decreaseLevel, MaterialButton increaseLevel,
      MaterialTextView quizLevelLabel, MaterialTextView quizLevel, MaterialButton saveButton) {
    super(_bindingComponent, _root, decreaseCount, increaseCount,
        quizCountLabel, quizCount, decreaseLevel, increaseLevel, quizLevelLabel, quizLevel, saveButton);

  }

  @Override
  public final void t0() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * Stores 4 rather than 1 and replaces any pending bits. Since t0 and w0 only compare with zero,
   * the value makes no other difference in this class, and z0 is called after the lock is left.
   */
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4;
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
    VIEW_INDEXES.put(R.id.example_container, 1);
    VIEW_INDEXES.put(R.id.example_label, 2);
    VIEW_INDEXES.put(R.id.example_quiz, 3);
    VIEW_INDEXES.put(R.id.flame, 4);
    VIEW_INDEXES.put(R.id.quiz_count_label, 5);
    VIEW_INDEXES.put(R.id.quiz_count, 6);
    VIEW_INDEXES.put(R.id.decrease_count, 7);
    VIEW_INDEXES.put(R.id.increase_count, 8);
    VIEW_INDEXES.put(R.id.quiz_level_label, 9);
    VIEW_INDEXES.put(R.id.quiz_level, 10);
    VIEW_INDEXES.put(R.id.decrease_level, 11);
    VIEW_INDEXES.put(R.id.increase_level, 12);
    VIEW_INDEXES.put(R.id.save, 13);
  }
}
