package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.reflect.Field;

/**
 * Stand-in for androidx's LocalBroadcastManager: hands each call on to support-v4's
 * LocalBroadcastManager, which delivers in-process broadcasts on the main looper. One instance per
 * application.
 */
public class LocalBroadcastManager {
    private static Context application;
    private final android.support.v4.content.LocalBroadcastManager manager;

    private LocalBroadcastManager(android.support.v4.content.LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /**
     * Robolectric runs each test as a new application in one JVM, where support-v4 keeps its one
     * instance: a new application starts with a new instance, as a new process would.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            try {
                Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return new LocalBroadcastManager(android.support.v4.content.LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
