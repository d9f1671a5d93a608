package com.cyterex.barclayslive.app.live.offline;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.SeedGenerator;
import app.live.support.RandomSeeds;
import app.live.support.OfflineServiceStatusListener;
import app.live.support.RandomGenerator;
import app.live.support.SettingsToggleListener;
import app.live.support.DeleteClippingsListener;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.TermsDialogClickListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.OfflineServiceConnection;
import app.live.support.SeedStore;
import app.live.support.MersenneTwister;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Manages interactions and liveness of the {@link OfflineService}.
 *
 * @see OfflineService
 */
public class OfflineServiceManager {
    public static String logTag = SettingsToggleListener.decode("", (short) (SeedGenerator.seed() ^ 0x6fba));

    /**
     * Implemented by interested parties that would like to connected to the offline service and react to state changes.
     */
    public interface OfflineServiceListener {
        /**
         * Callback events when our Service's {@link OfflineServiceConnection} is connected.
         *
         * @param service the service to which we are connected.
         */
        void onServiceConnected(OfflineService service);

        /**
         * Callback events when our Service's {@link OfflineServiceConnection} is disconnected.
         */
        void onServiceDisconnected();

        default Object dispatch(int code, Object... args) {
            return null;
        }
    }


    public static OfflineServiceManager instance = null;
    public final Context context;
    public boolean bound = false;

    public OfflineService service;
    public final Set<OfflineServiceListener> listeners = new HashSet<>();
    public ScheduledExecutorService executor;
    public OfflineServiceStatusListener heartbeatTask;
    public long startTime = System.currentTimeMillis();
    public final ServiceConnection serviceConnection = new OfflineServiceConnection(this);


    /**
     * Lazy constructor for the service manager.
     *
     * @param context the context to which the service is to be added.
     * @return the singleton instance of the service.
     */
    public synchronized static OfflineServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineServiceManager(context);
        }
        return instance;
    }


    // 11: the instance for args[0]; 8: the log tag
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 8:
                return logTag;
            case 11:
                return getInstance((Context) args[0]);
            default:
                return null;
        }
    }

    public static Object invoke(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object getTag(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public OfflineServiceManager(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Adds a listener to the service manager.
     *
     * @param listener a listener that would like to be attached to the service manager.
     */
    public void addListener(OfflineServiceListener listener) {
        listeners.add(listener);

        if (service != null) {
            listener.onServiceConnected(service);
        }
    }

    /**
     * Removes the listener from the service manager.
     *
     * @param listener a listener that would like to be detached to the service manager.
     */
    public void removeListener(OfflineServiceListener listener) {
        listeners.remove(listener);
    }


    /**
     * Binds the context to the service.
     */
    public void bind() {
        String tag = DeleteClippingsListener.decode("", (short) (RandomSeeds.seed() ^ 0xffff8a89),
                (short) (RandomSeeds.seed() ^ 0xffff9e9b));
        // Just skip if we are already bound.

        if (bound) {
            return;
        }

        try {
            // Bind to the OfflineService, starting it as need be.
            Intent intent = new Intent(context, OfflineService.class);

            // Handle the different platform requirements.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            BLog.logVerbose(logTag, tag + bound);
        } catch (Exception e) {
            BLog.logDebugWithCause(logTag, TermsDialogClickListener.decode("", (short) (RandomGenerator.seed() ^ 0x3cda),
                    (short) (RandomGenerator.seed() ^ 0x3ca1)), e);
        }
    }

    /**
     * Unbinds from the service.
     */
    public void unbind() {
        if (bound) {
            try {
                context.unbindService(serviceConnection);
                bound = false;
                BLog.logVerbose(logTag, VolleyDeliveryTask.decode("", (short) (SeedStore.seed() ^ 0xffff9c6e)));
            } catch (Exception e) {
                short mask = (short) (SeedGenerator.seed() ^ 0x958);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CodeTransform transform = CodeTransform.of(code);
                    codes[index] = transform.fromValue((mask ^ index) + transform.toValue(code));
                    index++;
                }
                BLog.logDebugWithCause(logTag, new String(codes, 0, index), e);
            }
        }
    }

    /**
     * Does the service manager currently have a service?
     *
     * @return true if we have a service which has connected.
     */
    public boolean isServiceAvailable() {
        return service != null;
    }

    /**
     * Gets the database to which the offline service is connected.
     *
     * @return the offline database that is connected to the service, or null when the service is not yet connected.
     */
    public OfflineDatabase getOfflineDatabase() {
        return service != null ? service.getOfflineDatabase() : null;
    }


    /**
     * Gets the status of the offline service.
     *
     * @return the status of the service which is currently running.
     */
    public OfflineService.OfflineStatus getStatus() {
        return service != null ? service.getStatus() : null;
    }
}
