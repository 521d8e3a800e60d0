/*
 * Holds a ViewPager2, a shake-count text, decrease and increase count buttons and a save button as
 * final fields. There is no inflate helper, and the constructor stores the views and passes the
 * root and component up with a leading 0.
 */
package databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import g2.b_2;
import g2.f_2;

public abstract class ShakerPagerBinding extends f_2 {

  public static final int NO_FLAGS;

  public final MaterialButton decreaseCountButton;

  public final MaterialButton increaseCountButton;

  public final MaterialButton saveButton;

  public final MaterialTextView shakeCountText;

  public final ViewPager2 shakersPager;

  static {
    NO_FLAGS = 0;
  }

  /**
   * The three MaterialButton parameters come in the order decrease, increase, save; a swap
   * compiles and binds the wrong button.
   */
  public ShakerPagerBinding(b_2 _bindingComponent, View _root,
      MaterialButton decreaseCountButton, MaterialButton increaseCountButton,
      MaterialButton saveButton,
      MaterialTextView shakeCountText, ViewPager2 shakersPager) {
    super(0, _root, _bindingComponent);
    this.decreaseCountButton = decreaseCountButton;
    this.increaseCountButton = increaseCountButton;
    this.saveButton = saveButton;
    this.shakeCountText = shakeCountText;
    this.shakersPager = shakersPager;
  }
}
