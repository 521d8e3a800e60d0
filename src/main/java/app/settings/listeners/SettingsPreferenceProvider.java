/*
 * Looks up one preference from a settings fragment by key, with the key chosen by the index fixed
 * at construction; each invoke repeats the lookup rather than keeping the result.
 */
package app.settings.listeners;

import io.pelsalor.lib.settings.fragment.SettingsFragment;
import io.pelsalor.lib.settings.preference.PreferenceWithDot;
import io.pelsalor.lib.settings.preference.PreferenceWithOnOff;

import kotlin.jvm.functions.Function0;

public final class SettingsPreferenceProvider<T> implements Function0<T> {
    // Selects which preference this provider looks up
    public final int index;
    public final SettingsFragment fragment;

    public SettingsPreferenceProvider(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        // Any index other than 0, 1 or 2, such as 3 or -1, falls through to the support chat key.
        switch (this.index) {
            case 0:
                return (T) this.fragment.findPreference("membership_upgrade");
            case 1:
                return (T) this.fragment.findPreference("membership_status");
            case 2:
                // The concrete casts here throw ClassCastException when the preference has another
                // type, while cases 0 and 1 fail only later at the caller; a null lookup result
                // passes every cast.
                return (T) (PreferenceWithOnOff) this.fragment.findPreference("power_off_guard");
            default:
                return (T) (PreferenceWithDot) this.fragment.findPreference("support_chat");
        }
    }
}
