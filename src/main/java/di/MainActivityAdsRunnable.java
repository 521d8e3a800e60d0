/*
 * Runnable that applies a show or hide request to MainActivity; its meaning is fixed by which
 * constructor built it. The (activity, visible) constructor sets kind 1 and toggles the bottom
 * navigation bar. The (visible, activity) constructor sets kind 0 and either recomputes ad
 * visibility or hides the ad message view.
 */
package di;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.pelsalor.lib.ads.widget.AdMessageView;

import io.pelsalor.superalarm.MainActivity;

public final class MainActivityAdsRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final boolean visible;

    public MainActivityAdsRunnable(MainActivity mainActivity, boolean visible) {
        this.kind = 1;
        this.activity = mainActivity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // 8 is View.GONE. It changes to 0, View.VISIBLE, only on the bottom-bar path when visible
        // is true.
        int hiddenVisibility = 8;
        boolean visible = this.visible;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultTab = MainActivity.DEFAULT_TAB;
                // Showing is left to updateAdVisibility rather than forcing the view visible,
                // while hiding sets the ad message view GONE directly.
                if (visible) {
                    mainActivity.updateAdVisibility();
                    break;
                } else {
                    ((AdMessageView) mainActivity.getBinding().adMessageView).setVisibility(8);
                    break;
                }
            default:
                int otherDefaultTab = MainActivity.DEFAULT_TAB;
                BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.getBinding().bottomNav;
                if (visible) {
                    hiddenVisibility = 0;
                }
                bottomNavigationView.setVisibility(hiddenVisibility);
                break;
        }
    }

    /**
     * Only the swapped argument order selects kind 0, so mixing up the two constructors silently
     * changes which view is affected.
     */
    public MainActivityAdsRunnable(boolean visible, MainActivity mainActivity) {
        this.kind = 0;
        this.visible = visible;
        this.activity = mainActivity;
    }
}
