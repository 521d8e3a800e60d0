/*
 * Runnable that hides or shows a toolbar by kind: 0 sets it to GONE (8), and any other value sets
 * it to VISIBLE (0).
 */
package di;

import com.google.android.material.appbar.MaterialToolbar;

import io.pelsalor.superalarm.MainActivity;

public final class ToolbarVisibilityRunnable implements Runnable {
    public final int kind;
    public final MaterialToolbar toolbar;

    public ToolbarVisibilityRunnable(MaterialToolbar materialToolbar, int kind) {
        this.kind = kind;
        this.toolbar = materialToolbar;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MaterialToolbar materialToolbar = this.toolbar;
        switch (kind) {
            case 0:
                int defaultTab = MainActivity.DEFAULT_TAB;
                // GONE takes the toolbar out of layout, not just out of drawing, so the content
                // below it moves up.
                materialToolbar.setVisibility(8);
                break;
            default:
                int otherDefaultTab = MainActivity.DEFAULT_TAB;
                materialToolbar.setVisibility(0);
                break;
        }
    }
}
