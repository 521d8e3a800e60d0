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
    // Returns false, so the long press goes on to open the list's context menu for this row.
    return false;
  }
}
