/*
 * Holds the views of the time picker section as public fields, so callers reach the wheels and
 * their text inputs directly; getRoot hands the rounded container to code that needs the binding's
 * root view.
 */
package timepicker;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;
import io.pelsalor.superalarm.widget.TimePickerView;

/** Views of the edit screen's time picker section: hour, minute and AM/PM wheels with inputs. */
public final class TimePickerBinding implements ViewBinding {
    public final RoundedConstraintLayout root;
    public final LottieAnimationView dayAndNight;
    public final TimePickerView hours;
    public final AppCompatEditText hoursInput;
    public final TimePickerView minutes;
    public final AppCompatEditText minutesInput;
    public final TimePickerView timePeriod;

    /**
     * Only stores the arguments and finds nothing itself, so each one must already be the matching
     * view of the inflated section, with root as the container of the others.
     */
    public TimePickerBinding(RoundedConstraintLayout root, LottieAnimationView dayAndNight, TimePickerView hours,
            AppCompatEditText hoursInput, TimePickerView minutes, AppCompatEditText minutesInput, TimePickerView timePeriod) {
        this.root = root;
        this.dayAndNight = dayAndNight;
        this.hours = hours;
        this.hoursInput = hoursInput;
        this.minutes = minutes;
        this.minutesInput = minutesInput;
        this.timePeriod = timePeriod;
    }

    /**
     * Returns the same container passed in as root, the view to add to or find in the screen.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
