/*
 * Base binding holding one LottieAnimationView, which the subclass constructor supplies and the
 * final lottieView field stores; DayNightBinding builds on it.
 */
package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class LottieBaseBinding extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final LottieAnimationView lottieView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public LottieBaseBinding(BindingComponent _bindingComponent, View _root, LottieAnimationView lottieLotie) {
        super(0, _root, _bindingComponent);
        this.lottieView = lottieLotie;
    }

}
