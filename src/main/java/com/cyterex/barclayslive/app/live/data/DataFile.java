package com.cyterex.barclayslive.app.live.data;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;

import app.live.support.AnalystResultListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.SaveFileTask;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.VolleyDeliveryTask;

import org.json.JSONObject;

/**
 * An internal context-sensitive file for the loader
 *
 */
public class DataFile {

    public final String fileName;	// the file name
    public boolean enabled = true;

    public DataFile(String name) {
        this.fileName = name;
    }

    @Override
    public String toString() {
        return (String) dispatch(168036);
    }

    public Object dispatchOverride(int id, Object... args) {
        return dispatch(id, args);
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                synchronized (this) {
                    this.enabled = false;
                }
                return null;
            case 2:
                synchronized (this) {
                    return (Boolean) FileStorageManager.dispatchFileOps(559031, this.fileName, (Context) args[0]);
                }
            case 3:
                {
                    Context checkContext = (Context) args[0];
                    synchronized (this) {
                        try {
                            if (this.enabled || ((Boolean) FileStorageManager.dispatchFileOps(72161, this.fileName, checkContext)).booleanValue()) {
                                return true;
                            }
                            return false;
                        } catch (Exception ignored) {
                            return true;
                        }
                    }
                }
            case 4:
                {
                    Context checkContext = (Context) args[0];
                    synchronized (this) {
                        try {
                            return (Boolean) FileStorageManager.dispatchFileOps(270523, this.fileName, checkContext);
                        } catch (Exception ignored) {
                            return true;
                        }
                    }
                }
            case 5:
                synchronized (this) {
                    JSONObject load;
                    if (!this.fileName.equals(DataFileProvider.RoguePackages.dataFile.fileName)) {
                        load = (JSONObject) FileStorageManager.dispatchFileOps(96210, this.fileName, (Context) args[0]);
                    } else {
                        load = (JSONObject) FileStorageManager.dispatchFileOps(414794, this.fileName, (Context) args[0]);
                    }
                    if (load != null) {
                        refresh();
                    }
                    return load;
                }
            case 6:
                synchronized (this) {
                    this.enabled = true;
                }
                return null;
            case 7:
                JSONObject json = (JSONObject) args[0];
                Context context = (Context) args[1];
                synchronized (this) {
                    String text = json.toString();
                    synchronized (this) {
                        if (!this.fileName.equals(DataFileProvider.RoguePackages.dataFile.fileName)) {
                            FileStorageManager.dispatchFileOps(120264, this.fileName, text, context);
                        } else {
                            FileStorageManager.dispatchFileOps(96219, this.fileName, text, context);
                        }
                        refresh();
                    }
                }
                return null;
            case 8:
                new SaveFileTask(this, this, (JSONObject) args[0], (Context) args[1]).execute(new Void[0]);
                return null;
            case 5739:
                {
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe461);
                    short step = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff064);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform transform = CodeTransform.forChar(c);
                        int code = transform.toCode(c);
                        short[] table = ShortLookup.table;
                        codes[index] = transform.fromCode(code - (table[index % table.length] ^ index * step + key));
                        index++;
                    }
                    return new StringBuilder(new String(codes, 0, index)).append(this.fileName)
                            .append(VolleyDeliveryTask.decodeText("", (short) (SeedStore.nextSeed() ^ 0xffffa6ed))).append(this.enabled)
                            .append(AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xfffff00b))).toString();
                }
            default:
                return null;
        }
    }

    public boolean isUsable(Context context) {
        return (Boolean) dispatch(60113, context);
    }

    public boolean exists(Context context) {
        return ((Boolean) dispatch(378697, context)).booleanValue();
    }

    public boolean isStored(Context context) {
        return ((Boolean) dispatch(258475, context)).booleanValue();
    }

    public JSONObject load(Context context) {
        return (JSONObject) dispatch(595094, context);
    }

    public void markDirty() {
        dispatch(42083);
    }

    public void refresh() {
        dispatch(522958);
    }

    public void save(JSONObject json, Context context) {
        dispatch(577064, json, context);
    }

    public void saveInBackground(JSONObject json, Context context) {
        dispatch(54106, json, context);
    }

}
