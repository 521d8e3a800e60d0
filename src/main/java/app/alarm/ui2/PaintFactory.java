/*
 * Builds a fresh anti-aliased fill Paint on each invoke, with its color taken from the view's
 * resources; kind picks one of three styles.
 */
package app.alarm.ui2;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.view.View;

import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.widget.BriefingDayView;

import app.functions.NullaryFunction;

public final class PaintFactory implements NullaryFunction {
    public final int kind;
    public final BriefingDayView view;

    public PaintFactory(BriefingDayView briefingDayView, int kind) {
        this.kind = kind;
        this.view = briefingDayView;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        View view = this.view;
        switch (i) {
            case 0:
                int fillFlag = BriefingDayView.DEFAULT_FLAG;
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                // Passing a null theme resolves the color without theme attributes.
                paint.setColor(view.getResources().getColor(R.color.ds_yellow_400, null));
                return paint;
            case 1:
                int glowFlag = BriefingDayView.DEFAULT_FLAG;
                Paint paint2 = new Paint(1);
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(view.getResources().getColor(R.color.ds_yellow_400, null));
                // Same yellow as kind 0, but a normal blur with a 64-pixel radius spreads it into
                // a soft glow around whatever is drawn.
                paint2.setMaskFilter(new BlurMaskFilter(64.0f, BlurMaskFilter.Blur.NORMAL));
                return paint2;
            default:
                int dimFlag = BriefingDayView.DEFAULT_FLAG;
                Paint paint3 = new Paint(1);
                paint3.setStyle(Paint.Style.FILL);
                paint3.setColor(view.getResources().getColor(R.color.ds_gray_50, null));
                // 153 of 255 leaves the gray at 60 percent opacity; calling setAlpha after
                // setColor overrides the color's own alpha.
                paint3.setAlpha(153);
                return paint3;
        }
    }
}
