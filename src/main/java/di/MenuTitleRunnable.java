/*
 * Runnable that sets the premium tab's title and visibility on a menu item and does nothing when
 * the item is null.
 */
package di;

import android.view.MenuItem;

import io.pelsalor.superalarm.MainActivity;
import io.pelsalor.superalarm.R;

public final class MenuTitleRunnable implements Runnable {
    public final MenuItem item;
    public final MainActivity activity;
    public final boolean premiumPlus;
    public final boolean hidePremium;

    public MenuTitleRunnable(MenuItem menuItem, MainActivity mainActivity, boolean premiumPlus, boolean hidePremium) {
        this.item = menuItem;
        this.activity = mainActivity;
        this.premiumPlus = premiumPlus;
        this.hidePremium = hidePremium;
    }

    @Override
    public final void run() {
        int defaultTab = MainActivity.DEFAULT_TAB;
        MenuItem menuItem = this.item;
        if (menuItem != null) {
            // premiumPlus chooses between the plus and pro title strings.
            menuItem.setTitle(this.activity.getString(this.premiumPlus ? R.string.title_premium_plus : R.string.title_premium_pro));
        }
        if (menuItem != null) {
            // Visibility is the inverse of hidePremium, so any known membership status hides the
            // tab.
            menuItem.setVisible(!this.hidePremium);
        }
    }
}
