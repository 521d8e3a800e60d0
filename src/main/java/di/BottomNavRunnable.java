/*
 * Runnable that performs one of two MainActivity UI updates chosen by kind: 0 shows the bottom
 * navigation bar, and any other value reruns updateAdVisibility.
 */
package di;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.pelsalor.superalarm.MainActivity;

public final class BottomNavRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public BottomNavRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultTab = MainActivity.DEFAULT_TAB;
                ((BottomNavigationView) mainActivity.getBinding().bottomNav).setVisibility(0);
                break;
            default:
                int otherDefaultTab = MainActivity.DEFAULT_TAB;
                // Every kind other than 0 lands here, not only 1.
                mainActivity.updateAdVisibility();
                break;
        }
    }
}
