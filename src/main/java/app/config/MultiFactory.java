/*
 * Implements many unrelated callback interfaces in one class, with the mode fixed at construction.
 * The mode is read only by get() and create(); every other method behaves the same whatever the
 * mode is. get() pulls a single value, Boolean, Integer, Long or String, from the flag object the
 * mode selects. create() builds either a ByteBufferPool or a new SHA-256 digest wrapper. encode
 * writes a GIF's raw bytes to a file, selectVersion compares local and remote artifact versions,
 * getSummary formats a list preference, and the setSource overloads feed a ByteBuffer to Android
 * media readers.
 */
package app.config;

import videosource.ByteBufferDataSource;
import videosource.ByteBufferSource;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.cache.disk.DigestWrapper;
import support.SelectionResult;
import app.callback.ByteBufferPool;
import app.callback.ResourceReference;
import app.core.TaggedHandler2;
import app.dispatch10.FlagDefinitions;
import app.dispatch10.FlagSource;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.internal.measurement.I2_2;
import com.google.android.gms.internal.measurement.K2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.e3;
import com.google.android.gms.internal.measurement.f3_2;

import functional.ObjectPredicate;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import session.CardSession;

import encoding.EncodeOptions;
import encoding.ResourceEncoder;

import modules.ResourceHolder;
import modules.ResourceResolver;

import supply.ObjectSupplier;

import streams.StreamEncoder;

import gif.GifDrawable;
import gif.GifState;

import ioutil.GifIoUtils;

import components.ComponentFactory;

import settings.PreferenceSummaryProvider;

// One class serving several callback interfaces; the mode picks what get() and create() produce.
public final class MultiFactory implements StreamEncoder, ByteBufferSource, ResourceEncoder,
        PreferenceSummaryProvider, ObjectPredicate, ResourceHolder, ObjectSupplier, FlagSource,
        ComponentFactory {

    public static MultiFactory sharedInstance;
    public static MultiFactory sharedInstanceB;

    /**
     * Read only by the switches in get() and create(). Values with no case of their own fall to
     * the default branches there.
     */
    public final int mode;

    /**
     * Each preset instance fixes a mode for get(): modes 12 to 20 have their own case, while mode
     * 21 falls to the default branch.
     */
    public static final MultiFactory trueProvider = new MultiFactory(12);
    public static final MultiFactory firstDefaultPreventionModeProvider = new MultiFactory(13);
    public static final MultiFactory secondDefaultPreventionModeProvider = new MultiFactory(14);
    public static final MultiFactory androidEnrolmentFlowAutoLoginTimeoutSecondsProvider = new MultiFactory(15);
    public static final MultiFactory androidEnrolmentProHeroPromptMillisProvider = new MultiFactory(16);

    public static final MultiFactory webViewDefaultPreventionModeProvider = new MultiFactory(17);
    public static final MultiFactory billPaymentNoticeTextUsProvider = new MultiFactory(18);
    public static final MultiFactory binderLimitationBypassProvider = new MultiFactory(19);
    public static final MultiFactory flagProvider20 = new MultiFactory(20);
    public static final MultiFactory flagProvider21 = new MultiFactory(21);

    public MultiFactory(int mode) {
        this.mode = mode;
    }

    /**
     * Both arguments are ignored. Mode 5 has no case in get() or create(), so those calls take
     * their default branches.
     */
    public MultiFactory(TaggedHandler2 handler, CardSession session) {
        this.mode = 5;
    }

    @Override
    public Object get() {
        // Modes 13, 14, 17 and 20 narrow a Long to int by cast, which keeps only the low 32 bits
        // (4294967297L becomes 1) and boxes the result as Integer. Modes 15, 16 and the default
        // return the Long itself.
        switch(this.mode) {

            case 12: {
                ((f3_2) (e3) d3_2.b.a.get()).getClass();
                // The flag value is unboxed to a primitive and then boxed again, so a null flag
                // value throws NullPointerException here.
                boolean value = (Boolean) f3_2.a.b();
                return new Boolean(value);
            }

            case 13: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                long value = ((Long)K2_2.q0.b()).longValue();
                return (int)value;
            }

            case 14: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                long value = ((Long)K2_2.P.b()).longValue();
                return (int)value;
            }

            case 15: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                Long value = ((Long)K2_2.z.b());
                // getClass() serves as a null check: a missing value throws NullPointerException
                // instead of reaching the caller as null.
                value.getClass();
                return value;
            }

            case 16: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                Long value = (Long)K2_2.G.b();
                value.getClass();
                return value;
            }

            case 17: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                long value = ((Long)K2_2.d.b()).longValue();
                return (int)value;
            }

            case 18: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                // Unlike the Long and Boolean branches, this String is returned with no null
                // check.
                String value = (String)K2_2.k.b();
                return value;
            }

            case 19: {
                List dynamicFlags = FlagDefinitions.flags;
                ((c3_2) (b3_2) a3_2.b.a.get()).getClass();
                Boolean value = (Boolean)c3_2.a.b();
                value.getClass();
                return value;
            }

            case 20: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                long value = ((Long)K2_2.m0.b()).longValue();
                return (int)value;
            }

            // Reached by every mode other than 12 to 20, including 21, the preset instances'
            // neighbours, and the mode-5 instance.
            default: {
                List dynamicFlags = FlagDefinitions.flags;
                ((K2_2) I2_2.b.get()).getClass();
                Long value = ((Long)K2_2.a.b());
                value.getClass();
                return value;
            }
        }
    }

    @Override
    public boolean encode(@NonNull Object res, @NonNull File dstFile, @NonNull EncodeOptions aOptions) {
        // res must be a ResourceReference wrapping a GifDrawable; anything else throws
        // ClassCastException.
        GifDrawable drawable = (GifDrawable)((ResourceReference<?>)res).get();

        boolean result = true;
        GifState state = (GifState) drawable.constantState.gifState;
        // The read-only view has its own position and limit, so writing it out does not move the
        // decoder's shared buffer.
        ByteBuffer data = state.decoder.rawData.asReadOnlyBuffer();
        try {
            GifIoUtils.writeToFile(data, dstFile);
        } catch (IOException e) {
            // An I/O failure is reported through the false return, not rethrown. The warning is
            // logged only when the GifEncoder tag is enabled at WARN level.
            result = false;
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return result;
    }

    @Override
    public SelectionResult selectVersion(Context v, String artifactName, @NonNull ResourceResolver resolver) {
        // Example: local 3 with remote 5 gives selection 1, local 5 with remote 5 gives -1, and
        // local 0 with remote 0 gives 0.
        SelectionResult result = new SelectionResult();
        // Get local artifact version
        result.localVersion = resolver.getLocalVersion(v, artifactName);
        result.remoteVersion = resolver.getRemoteVersion(v, artifactName, true);

        // 0: neither version present, -1: local is at least as new as remote, 1: remote is newer
        result.selection = (result.localVersion == 0 && result.remoteVersion == 0)
                ? 0
                : result.localVersion >= result.remoteVersion ? -1 : 1;
        return result;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull EncodeOptions aOptions) {
        // Tells Glide to cache the original source data, which matches encode writing the GIF's
        // raw bytes unchanged.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public void release(@NonNull Object value) {
        // Does nothing beyond a cast and a null check. A value of any other type throws
        // ClassCastException, and null throws NullPointerException.
        com.google.android.gms.internal.location.h_2 locationValue = (com.google.android.gms.internal.location.h_2)value;
        locationValue.getClass();
    }

    /**
     * Summary of a list preference; falls back to the default summary text.
     *
     * @param preference The preference
     * @return The summary text.
     */
    @Nullable
    @Override
    public CharSequence getSummary(@NonNull Preference preference) {
        // Any preference that is not a ListPreference throws ClassCastException here.
        Preference listPreference = (ListPreference) preference;
        listPreference.getClass();
        CharSequence entry = ((ListPreference) listPreference).getEntry();
        // With no entry selected, this returns the fallback string resource.
        CharSequence summary = (TextUtils.isEmpty(entry)) ? listPreference.a.getString(2131952723) : entry;
        return summary;
    }

    @Override
    public void setSource(@NonNull MediaMetadataRetriever retriever, @NonNull Object data) {
        // data must be a ByteBuffer. The retriever reads the media through the
        // ByteBufferDataSource wrapper rather than from a file or URI.
        ByteBufferDataSource buffer = new ByteBufferDataSource((java.nio.ByteBuffer) data);
        retriever.setDataSource(buffer);
    }

    @Override
    public void setSource(@NonNull MediaExtractor extractor, @NonNull Object data) throws IOException {
        ByteBufferDataSource buffer = new ByteBufferDataSource((java.nio.ByteBuffer) data);
        extractor.setDataSource(buffer);
    }

    @Override
    public Object create() {
        // Only mode 1 yields a ByteBufferPool. Every other mode, including all the preset
        // instances, yields a digest wrapper.
        switch(this.mode) {
            case 1: {
                return new ByteBufferPool();
            }

            default: {
                return sha256StringComputationDigestWrapper();
            }
        }
    }

    /**
     * MessageDigest.getInstance returns a new digest on each call, so every create() result holds
     * its own independent SHA-256 state.
     */
    static private DigestWrapper sha256StringComputationDigestWrapper() {
        DigestWrapper result = null;
        try {
            result = new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException ex) {
            // The checked exception is rethrown unchecked, so create() keeps its signature with no
            // throws clause.
            throw new RuntimeException(ex);
        }
        return result;
    }

    @Override
    public boolean test(Object value) {
        throw null;
    }

}
