package app.insets;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.f0_2;

import app.functions.UnaryFunction;

// Removes itself from the source after the first value and forwards that value to the callback.
public final class SingleUseObserver implements f0_2 {
  public final int mode;
  public final c0_2 liveData;
  public final UnaryFunction callback;

  /**
   * mode only selects a switch branch, and every branch behaves the same.
   */
  public SingleUseObserver(
      c0_2 liveData,
      UnaryFunction callback,
      int mode) {
        this.mode = mode;
        this.liveData = liveData;
        this.callback = callback;
  }

  @Override
  public final void a(Object object) {
    // Any mode value detaches this observer first and then forwards the value.
    switch(this.mode) {
    default:
      this.liveData.j(this);
      this.callback.invoke(object);
      return;

    case 0:
      this.liveData.j(this);
      this.callback.invoke(object);
      return;
    }
  }
}
