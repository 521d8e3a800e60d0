/*
 * Holds the views of the fragment_mission_math_config layout. These are a CountView with its label
 * and decrease and increase count buttons, level text with its label and decrease and increase
 * level buttons, and a save button. inflate hands the layout to DataBindingUtil, and the
 * constructor stores each view and passes the root and component up with a leading 0.
 */
package databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import g2.f_2;
import io.pelsalor.lib.mission.widget.CountView;

public abstract class QuizSettingsBinding extends f_2 {
  public static final int NO_FLAGS;

  public final MaterialButton decreaseCountButton;

  public final MaterialButton increaseCountButton;

  public final CountView quizCount;

  public final MaterialTextView quizCountLabel;

  public final MaterialButton decreaseLevelButton;

  public final MaterialButton increaseLevelButton;

  public final MaterialTextView quizLevel;

  public final MaterialTextView quizLevelLabel;

  public final MaterialButton saveButton;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Each label comes before its value: quizCountLabel before quizCount, and quizLevelLabel before
   * quizLevel. The level label and level text share a type, as do the four count and level
   * buttons, so a swapped argument compiles and binds the wrong view.
   */
  public QuizSettingsBinding(b_2 _bindingComponent, View _root,
      MaterialButton decreaseCount, MaterialButton increaseCount,
      MaterialTextView quizCountLabel, CountView quizCount, MaterialButton decreaseLevel,
      MaterialButton increaseLevel, MaterialTextView quizLevelLabel,
      MaterialTextView quizLevel, MaterialButton saveButton) {
    super(0, _root, _bindingComponent);
    this.decreaseCountButton = decreaseCount;
    this.increaseCountButton = increaseCount;
    this.quizCountLabel = quizCountLabel;
    this.quizCount = quizCount;
    this.decreaseLevelButton = decreaseLevel;
    this.increaseLevelButton = increaseLevel;
    this.quizLevelLabel = quizLevelLabel;
    this.quizLevel = quizLevel;
    this.saveButton = saveButton;
  }

  public static QuizSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, io.pelsalor.superalarm.R.layout.fragment_mission_math_config, root, attachToRoot);
  }
}
