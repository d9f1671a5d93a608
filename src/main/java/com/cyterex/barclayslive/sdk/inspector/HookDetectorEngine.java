package com.cyterex.barclayslive.sdk.inspector;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;

import java.util.List;

/** Fetches from the server the list of packages that must not be installed beside the app. */
public class HookDetectorEngine extends EngineBase {

    public static final String ROGUE_PACKAGES_PATH = "/inspector/rogue-packages";

    /** Where the engine's requests go. */
    public interface EnvironmentProvider {
        Object dispatch(int op, Object... args);

        Environment getEnvironment();
    }

    public final EnvironmentProvider environmentProvider;

    public HookDetectorEngine(Context context, EnvironmentProvider environmentProvider) {
        super(context);
        this.environmentProvider = environmentProvider;
    }

    @Override
    public Environment getEnvironment() {
        Environment environment = environmentProvider.getEnvironment();
        return environment != null ? environment : super.getEnvironment();
    }

    public Cancellable sendRequest(SuccessListener<List<RoguePackages>> successListener, ErrorListener errorListener) {
        return enqueue(buildGetRequest(getEnvironment().resolveUrl(ROGUE_PACKAGES_PATH), new RoguePackagesParser(),
                successListener, errorListener));
    }

    /** Refreshes the list; the listener checks the installed packages against it. */
    public Cancellable detect(SuccessListener<List<RoguePackages>> successListener, ErrorListener errorListener) {
        return sendRequest(successListener, errorListener);
    }
}
