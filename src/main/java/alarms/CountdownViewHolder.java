/*
 * Holds a countdown banner row for BannerAdapter and writes a remaining time, given in
 * milliseconds, into separate two-digit hour, minute and second views. The timer field is open for
 * callers to assign; this class never starts or cancels it.
 */
package alarms;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import adapter.ViewHolderBase;

import app.databinding.CountdownBannerBaseBinding;

public final class CountdownViewHolder extends ViewHolderBase {

    public final adapters.BannerAdapter parent;
    public final CountdownBannerBaseBinding binding;
    /**
     * Not created, started or cancelled here; whoever assigns it manages its lifecycle.
     */
    public CountDownTimer timer;

    public CountdownViewHolder(adapters.BannerAdapter adapter, CountdownBannerBaseBinding binding) {
        super(binding.getRoot());
        this.parent = adapter;
        this.binding = binding;
    }

    /**
     * Splits millis into whole hours, minutes within the hour and seconds within the minute, each
     * zero-padded to at least two digits. For example, 3,725,000 ms gives hour 1, minute 62 % 60 =
     * 2 and second 3,725 % 60 = 5, shown as "01", "02", "05".
     */
    public final void updateCountdown(long millis) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Hours are not wrapped at 24, so 100 or more hours shows three digits.
        long hour = timeUnit.toHours(millis);
        long minute = timeUnit.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L);
        long second = timeUnit.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1L);
        CountdownBannerBaseBinding countdownBannerBaseBinding = this.binding;
        countdownBannerBaseBinding.hourView.setText(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(hour)}, 1)));
        countdownBannerBaseBinding.minuteView.setText(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minute)}, 1)));
        countdownBannerBaseBinding.secondView.setText(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(second)}, 1)));
    }
}
