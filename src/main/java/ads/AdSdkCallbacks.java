/*
 * Bundles unrelated callbacks into one class whose int kind is fixed at construction, so a single
 * instance can be handed to database, listener, extractor, codec, version and supplier hooks. Only
 * apply branches on kind, and get folds kind into a thread name; the other methods ignore it. The
 * SDK-initialization and iteration callbacks do nothing.
 */
package ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.Map;

import util.DeviceInfo;
import util.EventFlags;

import persistence.TransportDatabase;

public final class AdSdkCallbacks implements AppLovinSdk.SdkInitializationListener, persistence.TransportDatabase.DatabaseFunction, util.ListenerRegistry.IterationCallback, util.ValueConsumer, extractor.ContainerExtractorFactory, codec.CodecSelector.CodecScorer, version.VersionComponent.ContextVersionReader, supply.ValueSupplier {
    /**
     * Selector read by apply and get; the value 3 makes apply run the transport query.
     */
    public final int kind;

    public AdSdkCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a fresh one-element array on each call, so every caller gets its own StreamExtractor.
     */
    public extractor.ContainerExtractor[] createExtractors() {
        extractor.ContainerExtractor[] extractorArr = new extractor.ContainerExtractor[1];
        extractorArr[0] = new formats.StreamExtractor();
        return extractorArr;
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 3: {
                SQLiteDatabase database = (SQLiteDatabase) object;
                // Lists each transport context that has at least one row in events; distinct keeps
                // a context with many events from repeating, and rows are mapped by
                // QueryCallbacks(2).
                return TransportDatabase.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new QueryCallbacks(2));
            }
        }
        // Any kind other than 3 ends here, with the argument passed on as the exception's cause.
        throw new sync.LockException("Timed out while trying to acquire the lock.", (Throwable)object);
    }

    @Override
    public final void accept(Object object) {
        ((events.EventDispatcher.Callback)object).dispatch();
    }

    @Override
    public final int score(Object object) {
        codec.CodecDescriptor codecInfo = (codec.CodecDescriptor)object;
        String string = codecInfo.name;
        // Platform software codecs, whose names start with OMX.google or c2.android, rank highest:
        // OMX.google.aac.decoder scores 1.
        if (!(string.startsWith("OMX.google") || string.startsWith("c2.android"))) {
            // Below API 26 the MTK raw audio decoder is pushed down to -1; every other codec
            // scores 0.
            return DeviceInfo.sdkInt < Build.VERSION_CODES.O && string.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
        }
        return 1;
    }

    @Override
    public final String readVersion(Context context) {
        ApplicationInfo applicationInfo;
        applicationInfo = context.getApplicationInfo();
        // minSdkVersion exists on ApplicationInfo only from API 24, so older devices and a null
        // info both give an empty string.
        return applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final extractor.ContainerExtractor[] createExtractorsFor(Uri uri, Map map) {
        // The URI and header map are not consulted, so the extractor set is the same for every
        // input.
        return this.createExtractors();
    }

    @Override
    public final Object get() {
        // Only creates the thread; the caller must start it before use.
        return new HandlerThread(codec.CodecThreads.threadLabel(this.kind, "ExoPlayer:MediaCodecQueueingThread:"));
    }

    @Override
    public final void onIteration(Object object, EventFlags flags) {
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }

}
