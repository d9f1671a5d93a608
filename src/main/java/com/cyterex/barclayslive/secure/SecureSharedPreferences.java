package com.cyterex.barclayslive.secure;

import android.content.Context;
import android.content.SharedPreferences;

import app.live.support.LatchAwaitRunnable;
import app.live.support.MersenneTwister;
import app.live.support.PreferencesFlushThread;
import app.live.support.PreferencesRunnable;
import app.live.support.SettingsLoader;
import app.live.support.SharedPrefsCommitTask;
import com.cyterex.barclayslive.secure.internals.QueuedWork;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** SharedPreferences whose file is AES-encrypted with the app's secret; loads and writes off the main thread. */
public class SecureSharedPreferences implements SharedPreferences {

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    public final Object lock = new Object();
    public int openEditors;
    public final File file;
    public final SecretKeySpec key;
    public Map<String, Object> map = new HashMap<>();
    public boolean loaded;
    public final Set<OnSharedPreferenceChangeListener> listeners = new HashSet<>();

    public SecureSharedPreferences(Context context, String name, String secret) {
        this.file = new File(new File(context.getFilesDir().getParentFile(), "shared_prefs"), "secure" + name + ".dat");
        SecretKeySpec spec;
        try {
            spec = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        this.key = spec;
        new PreferencesFlushThread(this, "SecureSharedPreferences-load").start();
    }

    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 6:
                return new SecureSharedPreferences((Context) args[0], (String) args[1], (String) args[2]);
            case 12:
                ((SecureSharedPreferences) args[0]).writeToFile((SettingsLoader) args[1]);
                return null;
            default:
                return null;
        }
    }

    public static Object handleStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 10:
                ((SecureSharedPreferences) args[0]).loadFromDisk();
                return null;
            default:
                return null;
        }
    }

    // Called by the load thread while it holds this object's monitor.
    private void loadFromDisk() {
        Map<String, Object> loadedMap = new HashMap<>();
        if (file.exists()) {
            try {
                byte[] data = Files.readAllBytes(file.toPath());
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
                JSONObject json = new JSONObject(new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8));
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String name = it.next();
                    JSONArray entry = json.getJSONArray(name);
                    loadedMap.put(name, fromJson(entry.getString(0), entry.get(1)));
                }
            } catch (Exception e) {
                // unreadable (other secret or damaged): start empty
            }
        }
        map = loadedMap;
        loaded = true;
        notifyAll();
    }

    private static Object fromJson(String type, Object value) throws Exception {
        switch (type) {
            case "i": return ((Number) value).intValue();
            case "l": return ((Number) value).longValue();
            case "f": return ((Number) value).floatValue();
            case "b": return (Boolean) value;
            case "set":
                Set<String> set = new HashSet<>();
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
                return set;
            default: return (String) value;
        }
    }

    private void writeToFile(SettingsLoader result) {
        if (!result.loaded) {
            result.dispatch(1, true);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> e : result.settings.entrySet()) {
                Object v = e.getValue();
                String type = v instanceof Integer ? "i" : v instanceof Long ? "l" : v instanceof Float ? "f"
                        : v instanceof Boolean ? "b" : v instanceof Set ? "set" : "s";
                json.put((String) e.getKey(), new JSONArray().put(type).put(v instanceof Set ? new JSONArray((Set<?>) v) : v));
            }
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(iv);
                out.write(body);
            }
            result.dispatch(1, true);
        } catch (Exception e) {
            result.dispatch(1, false);
        }
    }

    private synchronized void awaitLoaded() {
        while (!loaded) {
            try {
                wait();
            } catch (InterruptedException ignore) {
            }
        }
    }

    // A value stored under the name with another type reads as the default.
    private Object read(String name, Object defValue, Class<?> type) {
        awaitLoaded();
        synchronized (this) {
            Object v = map.get(name);
            return type.isInstance(v) ? v : defValue;
        }
    }

    @Override
    public Map<String, ?> getAll() {
        awaitLoaded();
        synchronized (this) {
            return new HashMap<>(map);
        }
    }

    @Override
    public String getString(String name, String defValue) {
        return (String) read(name, defValue, String.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<String> getStringSet(String name, Set<String> defValues) {
        return (Set<String>) read(name, defValues, Set.class);
    }

    @Override
    public int getInt(String name, int defValue) {
        return (Integer) read(name, defValue, Integer.class);
    }

    @Override
    public long getLong(String name, long defValue) {
        return (Long) read(name, defValue, Long.class);
    }

    @Override
    public float getFloat(String name, float defValue) {
        return (Float) read(name, defValue, Float.class);
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        return (Boolean) read(name, defValue, Boolean.class);
    }

    @Override
    public boolean contains(String name) {
        awaitLoaded();
        synchronized (this) {
            return map.containsKey(name);
        }
    }

    @Override
    public Editor edit() {
        awaitLoaded();
        return new EditorImpl();
    }

    @Override
    public synchronized void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    /** Collects changes, then commits them to memory and to the encrypted file. */
    public final class EditorImpl implements Editor {
        private final Map<String, Object> modified = new HashMap<>();
        private boolean clear;

        private Editor set(String name, Object value) {
            synchronized (this) {
                modified.put(name, value);
            }
            return this;
        }

        @Override public Editor putString(String name, String value) { return set(name, value); }
        @Override public Editor putStringSet(String name, Set<String> values) { return set(name, values == null ? null : new HashSet<>(values)); }
        @Override public Editor putInt(String name, int value) { return set(name, value); }
        @Override public Editor putLong(String name, long value) { return set(name, value); }
        @Override public Editor putFloat(String name, float value) { return set(name, value); }
        @Override public Editor putBoolean(String name, boolean value) { return set(name, value); }
        @Override public Editor remove(String name) { return set(name, this); }

        @Override
        public synchronized Editor clear() {
            clear = true;
            return this;
        }

        private SettingsLoader commitToMemory() {
            SettingsLoader result = new SettingsLoader();
            result.names = new ArrayList<>();
            synchronized (SecureSharedPreferences.this) {
                if (openEditors > 0) {
                    map = new HashMap<>(map);
                }
                openEditors++;
                result.listeners = listeners.isEmpty() ? null : new HashSet<>(listeners);
                synchronized (this) {
                    if (clear && !map.isEmpty()) {
                        map.clear();
                        result.loaded = true;
                    }
                    clear = false;
                    for (Map.Entry<String, Object> e : modified.entrySet()) {
                        Object v = e.getValue();
                        if (v == this || v == null) {
                            if (map.remove(e.getKey()) == null) continue;
                        } else {
                            if (v.equals(map.get(e.getKey()))) continue;
                            map.put(e.getKey(), v);
                        }
                        result.loaded = true;
                        result.names.add(e.getKey());
                    }
                    modified.clear();
                }
                result.settings = map;
            }
            return result;
        }

        private void notifyListeners(SettingsLoader result) {
            if (result.listeners == null) return;
            for (int i = result.names.size() - 1; i >= 0; i--) {
                for (OnSharedPreferenceChangeListener listener : result.listeners) {
                    listener.onSharedPreferenceChanged(SecureSharedPreferences.this, result.names.get(i));
                }
            }
        }

        @Override
        public boolean commit() {
            SettingsLoader result = commitToMemory();
            new PreferencesRunnable(SecureSharedPreferences.this, result, null).run();
            try {
                result.readyLatch.await();
            } catch (InterruptedException e) {
                return false;
            }
            notifyListeners(result);
            return result.ready;
        }

        @Override
        public void apply() {
            SettingsLoader result = commitToMemory();
            Runnable awaitCommit = new LatchAwaitRunnable(this, result);
            QueuedWork.handleStatic(294543, awaitCommit);
            WRITER.execute(new PreferencesRunnable(SecureSharedPreferences.this, result, new SharedPrefsCommitTask(this, awaitCommit)));
            notifyListeners(result);
        }
    }
}
