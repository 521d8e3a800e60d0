/*
 * Shrinks and fades a page as |f| grows: scale drops 0.2 per unit, floored at 0.8, and alpha drops
 * 0.5 per unit, floored at 0.5; f = 0.5 gives scale 0.9 and alpha 0.75.
 */
package app.mission.ui;

import android.view.View;

import pager.PageEffect;

public final class DepthPageTransformer implements PageEffect {
    @Override // pager.PageEffect
    public final void apply(View view, float f) {
                view.setScaleX(Math.max((float) 0.8d, 1.0f - ((1.0f - (0.8f)) * Math.abs(f))));
                view.setScaleY(Math.max((float) 0.8d, 1.0f - ((1.0f - (0.8f)) * Math.abs(f))));
                view.setAlpha(Math.max((float) 0.5d, 1.0f - ((1.0f - (0.5f)) * Math.abs(f))));
    }
}
