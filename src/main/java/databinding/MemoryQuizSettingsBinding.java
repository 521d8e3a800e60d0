/*
 * Holds the views of the fragment_mission_memory_config layout. These are a MemoryView, a
 * CountView with decrease and increase count buttons, level text with its own decrease and
 * increase buttons, and a save button. inflate hands the layout to DataBindingUtil, and the
 * constructor stores each view and passes the root and component up with a leading 0.
 */
package databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import g2.f_2;
import io.pelsalor.lib.mission.widget.CountView;
import io.pelsalor.lib.mission.widget.MemoryView;

public abstract class MemoryQuizSettingsBinding extends f_2 {

  public static final int NO_FLAGS;

  public final MaterialButton decreaseCountButton;

  public final MaterialButton increaseCountButton;

  public final MemoryView memoryView;

  public final CountView quizCount;

  public final MaterialButton decreaseLevelButton;

  public final MaterialButton increaseLevelButton;

  public final MaterialTextView quizLevel;

  public final MaterialTextView quizLevelLabel;

  public final MaterialButton saveButton;

  static {
    NO_FLAGS = 0;
  }

  /**
   * decreaseLevel and increaseLevel land in decreaseLevelButton and increaseLevelButton.
   * quizLevelLabel comes before quizLevel, though the fields are declared the other way round.
   * Each pair shares a type, so a swapped argument compiles and binds the wrong view.
   */
  public MemoryQuizSettingsBinding(b_2 _bindingComponent, View _root,
      MaterialButton decreaseCountButton, MaterialButton increaseCountButton,
      MemoryView memoryView,
          CountView quizCount, MaterialButton decreaseLevel, MaterialButton increaseLevel,
      MaterialTextView quizLevelLabel, MaterialTextView quizLevel, MaterialButton saveButton) {
    super(0, _root, _bindingComponent);
    this.decreaseCountButton = decreaseCountButton;
    this.increaseCountButton = increaseCountButton;
    this.memoryView = memoryView;
    this.quizCount = quizCount;
    this.decreaseLevelButton = decreaseLevel;
    this.increaseLevelButton = increaseLevel;
    this.quizLevelLabel = quizLevelLabel;
    this.quizLevel = quizLevel;
    this.saveButton = saveButton;
  }

  public static MemoryQuizSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, io.pelsalor.superalarm.R.layout.fragment_mission_memory_config, root, attachToRoot);
  }
}
