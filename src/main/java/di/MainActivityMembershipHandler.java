/*
 * Function object that handles two kinds of MainActivity updates, selected by kind. Kind 0 takes a
 * Boolean and, when it is true, shows and plays the premium animation and attaches a listener to
 * it. Any other kind takes a MembershipStatus, refreshes the action bar logo on the alarms screen,
 * and updates the premium tab title and visibility before recomputing ad visibility. Both paths
 * return Unit.
 */
package di;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavDestination;

import app.animation.TaggedAnimatorListener;

import billing.ProductSets;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.functions.UnaryFunction;

import io.pelsalor.lib.premium.data.MembershipStatus;
import io.pelsalor.lib.premium.data.PreferredProductSet;
import io.pelsalor.superalarm.MainActivity;
import io.pelsalor.superalarm.R;

import kotlin.Unit;

public final class MainActivityMembershipHandler implements UnaryFunction {
    public final MainActivity activity;
    public final int kind;

    public MainActivityMembershipHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean premiumPlus;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                // A null Boolean here would throw when unboxed.
                Boolean show = (Boolean) obj;
                int defaultTab = MainActivity.DEFAULT_TAB;
                if (show.booleanValue()) {
                    ((LottieAnimationView) mainActivity.getBinding().premiumAnimation).setVisibility(0);
                    ((LottieAnimationView) mainActivity.getBinding().premiumAnimation).playAnimation();
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mainActivity.getBinding().premiumAnimation;
                    // The listener is built from the activity and 14 and added to the animation
                    // view.
                    TaggedAnimatorListener taggedAnimatorListener = new TaggedAnimatorListener(mainActivity, 14);
                    lottieAnimationView.addAnimatorListener(taggedAnimatorListener);
                }
                return unit;
            default:
                MembershipStatus membershipStatus = (MembershipStatus) obj;
                int otherDefaultTab = MainActivity.DEFAULT_TAB;
                // The logo is refreshed only when the current destination is the alarms screen and
                // an action bar exists; a null destination skips it.
                NavDestination destination = mainActivity.getNavController().getCurrentDestination();
                if (destination != null && destination.getId() == R.id.navigation_alarms) {
                    ActionBar supportBar = mainActivity.getSupportBar();
                    if (supportBar != null) {
                        MainActivity.applyBadgeLogo(supportBar);
                    }
                }
                // Any non-null status hides the premium tab; only null keeps it visible.
                boolean hidePremium = membershipStatus != null;
                PreferredProductSet preferredProductSet = ProductSets.findPreferred(ProductSets.loadProducts());
                String lifetime = preferredProductSet != null ? preferredProductSet.getLifetime() : null;
                // Example: a lifetime of "premium_plus" contains "plus" and selects the plus
                // title. A missing product set or null lifetime selects the pro title. Matching is
                // case-sensitive because ignoreCase is false.
                premiumPlus = lifetime != null && kotlin.text.StringsKt.contains(lifetime, "plus", false);
                MenuItem premiumItem = ((BottomNavigationView) mainActivity.getBinding().bottomNav).getMenu().findItem(R.id.navigation_premium);
                ((BottomNavigationView) mainActivity.getBinding().bottomNav).post(new MenuTitleRunnable(premiumItem, mainActivity, premiumPlus, hidePremium));
                // Ad visibility is recomputed right away here, not through the posted runnable.
                mainActivity.updateAdVisibility();
                return unit;
        }
    }
}
