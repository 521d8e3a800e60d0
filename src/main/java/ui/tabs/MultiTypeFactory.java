/*
 * One class implements many small callback interfaces. The kind fixed at construction selects the
 * behaviour of create and get, and every other method ignores it. The tab indicator code measures
 * the rectangle under a tab and moves a drawable's horizontal edges between two tabs. select
 * compares local and remote versions, and handle throws the given exception on unchecked.
 */
package ui.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import anim.Interpolation;

import app.navigation.DefaultLinkResolver;

import bitmaps.ImageInfo;

import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzpw;
import com.google.android.gms.internal.measurement.zzqf;
import com.google.android.gms.internal.measurement.zzqi;
import com.google.android.gms.internal.measurement.zzrj;
import com.google.android.gms.internal.measurement.zzrm;
import com.google.android.material.tabs.TabLayout;

import common.FlagRegistry;
import common.FlagSupplier;

import container.ScopedContainer;

import events.SignalConsumer;

import failures.FailureHandler;
import failures.HandledException;

import fragments.HostActivity;

import hosting.ActivityObserver;

import imaging.BitmapCallback;

import inject.InstanceContainer;
import inject.InstanceFactory;

import io.pelsalor.superalarm.R;

import java.util.List;

import modules.VersionSelection;
import modules.VersionSelector;
import modules.VersionSource;

import prefs.SummarySource;

import services.ContextService;
import services.IndexProvider;
import services.IndexService;
import services.NavigationService;

import signals.Signal;

import tabs.TabItemView;

import tasks.Action;

import timing.TimeSource;

import units.Range;

public class MultiTypeFactory implements ActivityObserver, VersionSelector, SignalConsumer, InstanceFactory, SummarySource, TimeSource, BitmapCallback, FailureHandler, Action, FlagSupplier {
    public static MultiTypeFactory instance;
    /**
     * Read only by create and get.
     */
    public final int kind;

    public MultiTypeFactory(int i) {
        this.kind = i;
    }

    /**
     * A null view gives an empty rectangle. Unless H0 is set, a TabItemView gets a content-sized
     * rectangle centred in the tab and at least 24dp wide; any other view gets its own bounds.
     */
    public static RectF getIndicatorRect(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.H0 && (view instanceof TabItemView)) {
            TabItemView tabView = (TabItemView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) Range.dpToPx(tabView.getContext(), 24);
            // Example: a tab spanning 100 to 300 with 40px of content and 24dp of 72px gives
            // centerX 200 and edges 164 and 236; halving by integer division drops a pixel from
            // odd widths.
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int left = tabView.getLeft();
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            return new RectF(centerX - (contentWidth / 2), centerY - (contentHeight / 2), centerX + (contentWidth / 2), centerY + (contentHeight / 2));
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * A single straight segment from (f, f2) to (f3, f4).
     */
    public static Path createLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void execute() {
    }

    /**
     * Shows the not_set string when T0 is null or empty, and T0 otherwise; the cast throws for any
     * preference that is not an EditTextPreference.
     */
    @Override
    public CharSequence summaryOf(Preference preference) {
       EditTextPreference editTextPreference = (EditTextPreference) preference;
        return TextUtils.isEmpty(editTextPreference.T0) ? editTextPreference.a.getString(R.string.not_set) : editTextPreference.T0;
    }

    /**
     * Kind 9 gives a DefaultLinkResolver and kind 10 an IndexProvider, both built with 0 after a
     * container lookup of their service class; every other kind wraps the container's Context in a
     * ContextService. A container that is not a ScopedContainer throws on the cast.
     */
    @Override
    public Object create(InstanceContainer container) {
        switch (kind) {
            case 9:
                {
                    NavigationService navigationService = (NavigationService) ((ScopedContainer) container).get(NavigationService.class);
                    return new DefaultLinkResolver(0);
                }
            case 10:
                {
                    IndexService indexService = (IndexService) ((ScopedContainer) container).get(IndexService.class);
                    return new IndexProvider(0);
                }
            default:
                return new ContextService((Context) ((ScopedContainer) container).get(Context.class));
        }
    }

    /**
     * Empty for every kind, as are onBitmap and accept.
     */
    @Override
    public void onActivity(HostActivity activity) {
    }

    @Override
    public void onBitmap(Bitmap bitmap, ImageInfo imageInfo) {
    }

    @Override
    public void accept(Signal signal) {
    }

    /**
     * Sets choice to 0 when both versions are 0, -1 when local is at least remote, and 1
     * otherwise; local 3 with remote 2 gives -1, and local 0 with remote 5 gives 1.
     */
    @Override
    public VersionSelection select(Context context, String str, VersionSource versionSource) {
        VersionSelection loadingResult = new VersionSelection();
        loadingResult.localVersion = versionSource.getLocalVersion(context, str);
        loadingResult.remoteVersion = versionSource.getRemoteVersion(context, str, true);
        int i = loadingResult.localVersion;
        int i2 = loadingResult.remoteVersion;
        if (i == 0 && i2 == 0) {
            loadingResult.choice = 0;
        } else if (i >= i2) {
            loadingResult.choice = -1;
        } else {
            loadingResult.choice = 1;
        }
        return loadingResult;
    }

    /**
     * Only the left and right edges change, each from Interpolation.lerp on f and the matching
     * truncated edges of the two rectangles; top and bottom keep the drawable's current bounds.
     */
    public void updateIndicator(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF startRect = getIndicatorRect(tabLayout, view);
        RectF endRect = getIndicatorRect(tabLayout, view2);
        drawable.setBounds(Interpolation.lerp(f, (int) startRect.left, (int) endRect.left), drawable.getBounds().top, Interpolation.lerp(f, (int) startRect.right, (int) endRect.right), drawable.getBounds().bottom);
    }

    /**
     * Never returns normally: the catch passes the exception to rethrowUnchecked, which throws it
     * again unchanged.
     */
    @Override
    public Object handle(HandledException exception) {
        try {
            throw exception;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Kind selects the value returned. Kinds 19, 20, 24 and 28 narrow their result to int, and any
     * kind outside 19 to 28 falls to zzpb.zzam. Each branch except 23, 26 and 27 reads
     * FlagRegistry.flags first, which initialises that class if needed.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 19:
                {
                    List flags = FlagRegistry.flags;
                    return (int) zzpb.zzab();
                }
            case 20:
                {
                    List flags = FlagRegistry.flags;
                    return (int) zzpe.zza();
                }
            case 21:
                {
                    List flags = FlagRegistry.flags;
                    return zzrj.zzh();
                }
            case 22:
                {
                    List flags = FlagRegistry.flags;
                    return zzrj.zzg();
                }
            case 23:
                return zzqi.zzb();
            case 24:
                {
                    List flags = FlagRegistry.flags;
                    return (int) zzpb.zzX();
                }
            case 25:
                {
                    List flags = FlagRegistry.flags;
                    return zzrm.zzb();
                }
            case 26:
                return zzpw.zzb();
            case 27:
                return zzqf.zzb();
            case 28:
                {
                    List flags = FlagRegistry.flags;
                    return (int) zzpb.zzaa();
                }
            default:
                {
                    List flags = FlagRegistry.flags;
                    return zzpb.zzam();
                }
        }
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is, and the
        // RuntimeException return type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
