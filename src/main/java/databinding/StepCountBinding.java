/*
 * Holds two Lottie animation views, two text views, decrease and increase count buttons and a save
 * button as final fields. There is no inflate helper, and the constructor stores the views and
 * passes the root and component up with a leading 0.
 */
package databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import g2.f_2;

public abstract class StepCountBinding extends f_2 {

  public static final int NO_FLAGS;

  public final MaterialButton decreaseCountButton;

  public final MaterialButton increaseCountButton;

  public final MaterialButton saveButton;

  public final MaterialTextView stepCountText;

  public final LottieAnimationView trackAnimation;

  public final LottieAnimationView ufoAnimation;

  public final MaterialTextView ufoMessageText;

  static {
    NO_FLAGS = 0;
  }

  /**
   * ufoAnimation is taken before trackAnimation, the reverse of the field order. Both are
   * LottieAnimationView, so a swap compiles and binds the wrong view.
   */
  public StepCountBinding(b_2 _bindingComponent, View _root,
      MaterialButton decreaseCountButton, MaterialButton increaseCountButton, MaterialButton saveButton,
      MaterialTextView stepCountText, LottieAnimationView ufoAnimation,
          LottieAnimationView trackAnimation, MaterialTextView ufoMessageText) {
    super(0, _root, _bindingComponent);
    this.decreaseCountButton = decreaseCountButton;
    this.increaseCountButton = increaseCountButton;
    this.saveButton = saveButton;
    this.stepCountText = stepCountText;
    this.ufoAnimation = ufoAnimation;
    this.trackAnimation = trackAnimation;
    this.ufoMessageText = ufoMessageText;
  }
}
