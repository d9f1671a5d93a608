/*
 * Downloads a publication over HTTPS into local storage on a background thread and reports the
 * outcome through the listeners held by a PublicationDownloadTask. The constructor stores the URL,
 * id, context and folder type. doInBackground derives the destination File, streams the response
 * into a temporary file and renames it onto the destination only after the whole body has been
 * read. Failures are not thrown out of the task: each catch block stores a request error on
 * task.error. onPostExecute then reads that error on the main thread to choose between the error
 * listener and the success listener.
 */
package app.live.support;

import support.TextUnmasker;
import android.content.Context;
import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.PublicationDownloadTask;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.IOUtils;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import support.DocStrings;

/**
 * Extends AsyncTask with String parameters, no progress type and a String result; doInBackground
 * never reads the varargs passed to execute.
 */
public class PublicationDownloader extends AsyncTask<String, Void, String> {
  /**
   * Carries the outcome: doInBackground writes error on it and reads context from it, and
   * onPostExecute reads error, errorListener and successListener from it.
   */
  public final PublicationDownloadTask task;
  public String publicationId;
  public String downloadUrl;
  public File destFile;
  public File tempFile;
  /**
   * Stays 0 until getResponseCode returns, so on a fresh instance a failure during connect records
   * status 0.
   */
  public int         responseCode;
  public Context     context;
  public FolderType  folderType;

  public PublicationDownloader(PublicationDownloadTask task, Context context, FolderType folderType, String downloadUrl, String publicationId) {
    this.task = task;

    // decode the log message
    short key = (short) (HashMixer.seed() ^ 0x51ec);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int index = 0;
    while (cursor.hasNext())
    {
      int ch = cursor.nextChar();
      CodeTransform transform = CodeTransform.forIndex(ch);
      codes[index] = transform.mapChar(key + key + key + index + transform.keyOffset(ch));
      index++;
    }
    // Logs downloadUrl and publicationId through BLog.logError before any field is stored.
    BLog.logError(PublicationDownloadTask.pathTag, new String(codes, 0, index), downloadUrl, publicationId);

    this.context = context;
    // A null folder type falls back to FolderType.DEFAULT, so doInBackground never hands
    // FileStorageManager a null folder type.
    this.folderType = folderType != null ? folderType : FolderType.DEFAULT;
    this.publicationId = publicationId;
    this.downloadUrl = downloadUrl;
  }

  @Override public String doInBackground(String... strings) {
    BLog.logError((String) PublicationDownloadTask.dispatchTag(216398), StringUnscrambler.unscramble("", (short) (HashMixer.seed() ^ 0x5690), (short) (HashMixer.seed() ^ 0x412f)), downloadUrl, publicationId);

    // Without a context no destination can be derived, so the task returns before destFile is
    // assigned and destFile stays null.
    if (context == null) {
      return null;
    }

    // The destination is derived by FileStorageManager from the context, folder type, URL and
    // PublicationType.DEFAULT; the temporary file name below depends on it.
    destFile = (File) FileStorageManager.dispatchFileOps(12045, context, folderType, downloadUrl, PublicationType.DEFAULT);
    // the download is written to a temporary file and renamed once complete
    tempFile = new File(destFile.getAbsolutePath() + PublicationDownloadTask.logTag);

    HttpsURLConnection connection = null;
    InputStream input = null;
    FileOutputStream output = null;

    try {
      // A temp file left from an earlier run is removed first; if the delete fails, the
      // IllegalStateException thrown here is caught by the general Exception branch and reported
      // as GENERAL.
      if(tempFile.exists()){
        if(!tempFile.delete()){
          short key1 = (short) (SeedStore.getCachedInt() ^ 0xffffeb83);
          short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffcf3f);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int index = 0;
          while (cursor.hasNext())
          {
            int ch = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            codes[index] = transform.mapChar(transform.keyOffset(ch) - (key1 + index) - key2);
            index++;
          }
          throw new IllegalStateException(new String(codes, 0, index));
        }
      }
      URL url = null;
      // Three cases: a URL with the first prefix is used as given, one lacking the second prefix
      // is resolved through the Environment, and one with the second prefix returns null without
      // setting task.error, so only the finally block runs.
      if (downloadUrl.startsWith(StringDecoderB.decryptString("", (short) (RandomSeeds.nextSeed() ^ 0xfffffb91), (short) (RandomSeeds.nextSeed() ^ 0xffffc89f)))) {
        url = new URL(downloadUrl);
      } else if (!downloadUrl.startsWith(SingleKeyDecoder.decodeString("", (short) (SeedSource.nextInt2() ^ 0x328c)))) {
        // relative paths are resolved against the current environment
        url = new URL(((Environment) EnvUtil.handleEnvironment(396729, context)).resolveUrl(downloadUrl));
      } else {
        return null;
      }

      BLog.logVerbose(PublicationDownloadTask.pathTag, SettingsToggleListener.transformText("", (short) (SeedStore.getCachedInt() ^ 0xffffe50c)), url.toString());

      connection = (HttpsURLConnection) url.openConnection();

      // Adds one request header whose value HttpUtil computes from the task's context, not from
      // this object's context field.
      connection.setRequestProperty(DeleteClippingsListener.decodeString("", (short) (SeedSource.nextInt2() ^ 0x63f5), (short) (SeedSource.nextInt2() ^ 0x6a5e)), (String) HttpUtil.dispatch(228422, task.context));

      connection.connect();

      // Recorded before the body is read, so every later failure branch can copy it into
      // statusCode.
      responseCode = connection.getResponseCode();

      BLog.logVerbose(PublicationDownloadTask.pathTag, DocStrings.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x3982), (short) (SeedGenerator.getSeedInt() ^ 0x3554)), publicationId);

      // For a status of 400 or above, HttpURLConnection's getInputStream throws an IOException, so
      // for example a 404 reaches the IO branch with statusCode 404.
      input = new BufferedInputStream(connection.getInputStream());
      output = new FileOutputStream(tempFile);

      // Each read fills at most 1024 bytes, so a 2500-byte body needs at least three reads before
      // read returns -1.
      byte data[] = new byte[1024];
      int count;
      while ((count = input.read(data)) != -1) {
        output.write(data, 0, count);
        // Cancellation is checked after each chunk is written, and the thrown Exception is
        // reported as a GENERAL error.
        if(isCancelled()){
          throw new Exception(TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff8964)));
        }
      }
      // Repeats the check for a cancel that arrives after the last read, or for an empty body
      // where the loop body never runs.
      if(isCancelled()){
        throw new Exception(TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff8964)));
      }
      // The destination only receives the file after a complete, uncancelled download; a failed
      // rename is also reported as GENERAL.
      if(!tempFile.renameTo(destFile)){
        short key = (short) (SeedKeeper.getSeed() ^ 0xffffc86f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext())
        {
          int ch = cursor.nextChar();
          CodeTransform transform = CodeTransform.forIndex(ch);
          codes[index] = transform.mapChar((key ^ index) + transform.keyOffset(ch));
          index++;
        }
        throw new Exception(new String(codes, 0, index));
      }
    } catch (SocketTimeoutException e) {
      // SocketTimeoutException and ConnectException both extend IOException, so these catches must
      // come before the IOException catch or they could never run.
      task.error = new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.TIMEOUT);
      short key = (short) (SeedProvider.getSeed() ^ 0xffffa07b);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int index = 0;
      while (cursor.hasNext())
      {
        int ch = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        codes[index] = transform.mapChar(key + key + index + transform.keyOffset(ch));
        index++;
      }
      task.error.message = new String(codes, 0, index);
      task.error.exception = e;
      // Every failure branch ends by passing both destFile and tempFile to IOUtils.dispatchIo with
      // the same code.
      IOUtils.dispatchIo(540996, destFile);
      IOUtils.dispatchIo(540996, tempFile);

    } catch (ConnectException e) {
      task.error = new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.CONNECTION);
      task.error.statusCode = responseCode;
      short key = (short) (RandomSeeds.nextSeed() ^ 0xffffec0e);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int index = 0;
      while (cursor.hasNext())
      {
        int ch = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        int offset = transform.keyOffset(ch);
        short[] keys = KeyTable.keys;
        codes[index] = transform.mapChar(offset - (keys[index % keys.length] ^ key + index));
        index++;
      }
      task.error.message = new String(codes, 0, index);
      task.error.exception = e;
      IOUtils.dispatchIo(540996, destFile);
      IOUtils.dispatchIo(540996, tempFile);

    } catch (IOException e) {
      task.error = new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.IO);
      task.error.statusCode = responseCode;
      short key1 = (short) (SeedValue.get() ^ 0xffffec13);
      short key2 = (short) (SeedValue.get() ^ 0xffffa613);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int index = 0;
      while (cursor.hasNext())
      {
        int ch = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(ch);
        codes[index] = transform.mapChar((index * key2 ^ key1) + transform.keyOffset(ch));
        index++;
      }
      task.error.message = new String(codes, 0, index);
      task.error.exception = e;
      IOUtils.dispatchIo(540996, destFile);
      IOUtils.dispatchIo(540996, tempFile);

      /**
       * This will catch any exception, because they are all descended from Exception
       */
    }

    catch (Exception e) {
      // Reached by cancellation, a failed rename, a failed temp-file delete and any runtime
      // exception, such as a null downloadUrl.
      task.error = new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.GENERAL);
      task.error.statusCode = responseCode;
      task.error.message = CharShifter.shift("", (short) (SeedKeeper.getSeed() ^ 0xffffed6b), (short) (SeedKeeper.getSeed() ^ 0xffff9ade));
      task.error.exception = e;
      IOUtils.dispatchIo(540996, destFile);
      IOUtils.dispatchIo(540996, tempFile);

    }

    finally {

      // Runs after success, after every catch and after the early return, so the streams and
      // connection reach IOUtils even when they are still null.
      IOUtils.dispatchIo(342630, input);
      IOUtils.dispatchIo(342630, output);
      IOUtils.dispatchIo(264491, connection);

    }

    short key = (short) (SeedStore.getCachedInt() ^ 0xfffff554);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int index = 0;
    while (cursor.hasNext())
    {
      int ch = cursor.nextChar();
      CodeTransform transform = CodeTransform.forIndex(ch);
      codes[index] = transform.mapChar(transform.keyOffset(ch) - (key ^ index));
      index++;
    }
    // Logged only when control leaves the try statement normally or through a catch, not after the
    // early return inside it.
    BLog.logError(PublicationDownloadTask.pathTag, new String(codes, 0, index), downloadUrl, publicationId);
    // Null on every path; onPostExecute reports destFile instead of this value.
    return null;
  }

  @Override
  public void onPostExecute(String filepath) {

    BLog.logError((String) PublicationDownloadTask.dispatchTag(216398), TextUnmasker.unmask("", (short) (RandomSeeds.nextSeed() ^ 0xffffcd2b), (short) (RandomSeeds.nextSeed() ^ 0xffffeb38)), downloadUrl, publicationId);

    // Runs on the main thread after doInBackground; when the chosen listener is null, the outcome
    // is not delivered anywhere.
    if (task.error != null) {

      if (task.errorListener != null) {
        task.errorListener.onError(task.error);
      }

    } else {

      if (task.successListener != null) {
        // Passes destFile rather than the filepath argument, which doInBackground never fills.
        task.successListener.onPublicationDownloaded(destFile);
      }

    }
  }
}
