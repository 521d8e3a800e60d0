/*
 * Holds a RoundedTextView quiz, an AppCompatEditText answer, ten digit buttons number0 to number9,
 * a backspace button and a check button as final fields. There is no inflate helper, so the class
 * is built only through its constructor. The constructor stores each view and passes the root and
 * component up with a leading 0.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import g2.b_2;
import g2.f_2;
import io.pelsalor.lib.common.widget.RoundedTextView;

public abstract class QuizKeypadBinding extends f_2 {

  public static final int NO_FLAGS;

  public final AppCompatEditText answer;

  public final MaterialButton backspace;

  public final MaterialButton check;

  public final MaterialButton number0;

  public final MaterialButton number1;

  public final MaterialButton number2;

  public final MaterialButton number3;

  public final MaterialButton number4;

  public final MaterialButton number5;

  public final MaterialButton number6;

  public final MaterialButton number7;

  public final MaterialButton number8;

  public final MaterialButton number9;

  public final RoundedTextView quiz;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Twelve parameters are MaterialButtons, taken in the order backspace, check, then number0 to
   * number9. A swap among them compiles and binds the wrong key, so call sites must keep this
   * exact order.
   */
  public QuizKeypadBinding(b_2 _bindingComponent, View _root,
      AppCompatEditText answer, MaterialButton backspace,
      MaterialButton check, MaterialButton number0, MaterialButton number1,
      MaterialButton number2, MaterialButton number3, MaterialButton number4,
      MaterialButton number5, MaterialButton number6, MaterialButton number7,
      MaterialButton number8, MaterialButton number9, RoundedTextView quiz) {
    super(0, _root, _bindingComponent);
    this.answer = answer;
    this.backspace = backspace;
    this.check = check;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.quiz = quiz;
  }
}
