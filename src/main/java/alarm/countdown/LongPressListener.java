package alarm.countdown;

import android.view.View;

public final class LongPressListener implements View.OnLongClickListener {
  public final CountdownPresenter owner;

  public LongPressListener(CountdownPresenter countdownPresenter) {
    this.owner = countdownPresenter;
  }

  @Override
  public final boolean onLongClick(View view) {
    owner.onStart.invoke(owner.getBindingAdapterPosition());
    // Returns false, so the long press is not reported as consumed.
    return false;
  }
}
