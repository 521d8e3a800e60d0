/*
 * Builds ad requests that carry a non-personalized flag when nonPersonalizedAds is set, and starts
 * a consent information update for an activity through the consent SDK. State is held in static
 * fields shared across the app.
 */
package app.consent;

import android.os.Bundle;

import androidx.lifecycle.e0_2;

import app.adrequest.BaseRequestBuilder;
import app.ads.AdsRequest;
import app.ads.AdsRequestBuilder;
import app.config.ConfigBuilder;
import app.messaging.TaggedListener;
import app.request.RequestParameters;
import app.transport.TaggedCallback;
import di.LocalizedActivity;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentManager {
    public static final AtomicBoolean loaded = new AtomicBoolean();

    /**
     * {@code true} if ads are to be requested as non-personalized; {@code false} by default.
     */
    public static final AtomicBoolean nonPersonalizedAds = new AtomicBoolean();
    public static final e0_2 liveData = new e0_2();
    /**
     * Refers to the same object as liveData, not a copy, so both names observe the same value.
     */
    public static final e0_2 liveDataCopy = ConsentManager.liveData;

    public static AdsRequest createRequest() {
        final BaseRequestBuilder builder = new AdsRequestBuilder(3);

        // The flag is read once per call, so changing it only affects requests built afterwards.
        if (nonPersonalizedAds.get()) {
            // Create bundle for non-PA ads.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            builder.addExtras(extras);
        }
        return new AdsRequest(builder);
    }

    /**
     * Request the primary consent update.
     */
    public static void requestConsentUpdate(LocalizedActivity activity) {
        final zzj consentForm = zza.zza(activity).zzb();

        final ConfigBuilder configBuilder = new ConfigBuilder(17);
        final RequestParameters parameters = new RequestParameters(configBuilder);

        // The listener is given both the form and the activity, while the callback is given only
        // the activity.
        consentForm.requestConsentInfoUpdate(
            activity,
            parameters,
            new TaggedListener(21, consentForm, activity),
            new TaggedCallback(activity, 17));
    }
}
