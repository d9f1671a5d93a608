/*
 * AsyncTask that writes a JSON payload through a DataFile's saveInBackground call and returns no
 * result.
 */
package app.live.support;

import android.content.Context;
import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.data.DataFile;

import org.json.JSONObject;

public class SaveFileTask extends AsyncTask<Void, Void, Void> {
    public final DataFile dataFile;
    public final DataFile backupFile;
    public final JSONObject payload;
    public final Context context;

    public SaveFileTask(DataFile dataFile, DataFile backupFile, JSONObject payload, Context context) {
        this.dataFile = dataFile;
        this.backupFile = backupFile;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Runs on the task's background thread, so the save does not block the UI thread.
        backupFile.saveInBackground(payload, context);
        return null;
    }
}
