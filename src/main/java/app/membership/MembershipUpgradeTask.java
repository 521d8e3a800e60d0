/*
 * Runnable that does one of two jobs on a MembershipUpgradeFragment, chosen by mode. Mode 0 hands
 * shared holder data, the fragment's view owner and a fragment callback to a helper, then passes
 * the view owner and an observer wrapping the fragment's onError handler to the view model's error
 * field. Any other mode makes the binding's overlay visible.
 */
package app.membership;

import android.view.View;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;

import app.alarm.ui.FragmentEventHandler;
import app.alarm.ui.FunctionObserver;
import app.tasks.MembershipUpgradeViewModel;

import ads.AdBinding;

import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment;

import shared.ViewModelHolder;

import views.MembershipViewHolder;

public final class MembershipUpgradeTask implements Runnable {
  public final int mode;
  public final MembershipUpgradeFragment fragment;

  public MembershipUpgradeTask(MembershipUpgradeFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch(this.mode) {
    case 0: {
      e0_2 sharedData = ViewModelHolder.data;
      MembershipUpgradeFragment owner = this.fragment;
      com.bumptech.glide.c_2.B(sharedData,
          owner.viewOwner(),
          new FragmentCallback(owner, 0));

      c0_2 liveData =
          ((MembershipUpgradeViewModel) owner.viewModel.getValue()).error;

      AdBinding lifecycleOwner =
          owner.viewOwner();

      // The handler names onError by its JVM signature, which takes a BillingException and returns
      // void.
      FragmentEventHandler fragmentEventHandler =
          new FragmentEventHandler(
              1,
              owner,
              MembershipUpgradeFragment.class,
              "onError",
              "onError(Lio/pelsalor/lib/premium/system/BillingException;)V",
              0, 6);

      FunctionObserver functionObserver =
          new FunctionObserver(fragmentEventHandler, 19);

      liveData.f(lifecycleOwner, functionObserver);
      return;
    }

    default: {
      final MembershipViewHolder binding =
          this.fragment.binding;
      // A null binding or overlay ends the task quietly instead of throwing.
      if (binding == null) {
        return;
      }

      final View overlay =
          binding.overlay;

      if (overlay == null) {
        return;
      }

      overlay.setVisibility(View.VISIBLE);
      return;
    }
    }
  }
}
