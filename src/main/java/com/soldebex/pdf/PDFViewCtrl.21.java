package com.soldebex.pdf;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import com.soldebex.sdf.DictIterator;
import com.soldebex.sdf.Obj;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PDFViewCtrl extends ViewGroup {
    public boolean isLayoutDirty;
    public ExternalAnnotManager externalAnnotManager;
    public boolean mHasFling;

    /**
     * A handler used to deal with the actions that were processed on a separate thread.
     */
    public static final class ActionHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a discarded view in memory; once the
         * view is collected, messages are dropped.
         */
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // Only a Vector payload is handled, and its first element must be an Action; anything
            // else is ignored.
            if (ctrl != null && getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector) {
                Action complete_action = (Action) ((Vector) msg.obj).elementAt(0);
                getActionCompletedListener(ctrl).onActionCompleted(complete_action);
            }
        }
    }

    public static class PrivateDownloader {
        /**
         * Reads exactly length bytes or throws EOFException if the stream ends early.
         */
        private static byte[] readExactly(InputStream in, int length) throws IOException {
            byte[] buffer = new byte[8192];
            // Initial capacity is capped at the buffer size, so a large declared length does not
            // preallocate the whole array.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
            int remaining = length;
            while (remaining > 0) {
                int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
                if (read < 0) {
                    throw new EOFException();
                }
                out.write(buffer, 0, read);
                remaining -= read;
            }
            return out.toByteArray();
        }

        /**
         * Fills the response Obj from the request Obj's "url", "method", optional "headers" and
         * optional "body" entries. A zero handle for either one means nothing is done.
         */
        public static void partDownloadRequested(long impl, long resp_impl) {
            if (impl == 0L || resp_impl == 0L) {
                return;
            }

            String error_message = "";
            Boolean read_response = false;

            HttpURLConnection urlConnection = null;

            // request and response are represented as Obj structures
            Obj request = Obj.__Create(impl, null);
            Obj response = Obj.__Create(resp_impl, null);

            try {
                Obj url = request.findObj("url");
                // Without a url the response is left untouched.
                if (url == null)
                    return;

                String urlSpec = url.getAsPDFText();
                String method = request.findObj("method").getAsPDFText();

                URL urlObj = new URL(urlSpec);
                urlConnection = (HttpURLConnection) urlObj.openConnection();

                if (method.equalsIgnoreCase("head")) {
                    urlConnection.setRequestMethod("HEAD");
                } else if (method.equalsIgnoreCase("get")) {
                    urlConnection.setRequestMethod("GET");
                    // Only GET and POST bodies are read; HEAD returns status and headers only.
                    read_response = true;
                } else if (method.equalsIgnoreCase("post")) {
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    read_response = true;
                } else {
                    response.putString("message", "Unsupported HTTP Method called");
                    // This message is kept as is, because the finally block only writes status 400
                    // when error_message is non-empty.
                    return;
                }

                Obj headers = request.findObj("headers");
                if (headers != null) {
                    DictIterator iterator = headers.getDictIterator();
                    while (iterator.hasNext()) {
                        urlConnection.setRequestProperty(iterator.key().getName(), iterator.value().getAsPDFText());
                        iterator.next();
                    }
                }

                Obj body = request.findObj("body");
                if (body != null) {
                    byte[] body_bytes = body.getBuffer();
                    // Must be set before getOutputStream; the body is then streamed with a fixed
                    // Content-Length instead of being buffered.
                    urlConnection.setFixedLengthStreamingMode(body_bytes.length);
                    try (OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream())) {
                        out.write(body_bytes);
                        out.flush();
                    }
                }

                int status_code = urlConnection.getResponseCode();
                response.putNumber("status", status_code);

                byte[] response_body_bytes = null;

                Obj headers_obj = response.putDict("headers");
                Map<String, List<String>> headers_map = urlConnection.getHeaderFields();
                for (Map.Entry<String, List<String>> entry : headers_map.entrySet()) {
                    String key = entry.getKey();
                    // getHeaderField returns only the last value for a repeated header, so each
                    // key maps to a single string.
                    String value = urlConnection.getHeaderField(key);
                    headers_obj.putString(key, value);
                }

                // Bodies with other status codes, including 304 and error codes, are not stored.
                if (read_response && (status_code == 200 || status_code == 206 /* HTTP Status 206 Partial Content */)) {
                    // getContentLength is -1 when the length is unknown or does not fit in an int,
                    // which falls through to reading until end of stream.
                    int content_length = urlConnection.getContentLength();
                    if (content_length > 0) {
                        // when content-length is known, read exactly that many bytes
                        try (InputStream in = urlConnection.getInputStream()) {
                            response_body_bytes = readExactly(in, content_length);
                        }
                    } else {
                        // content-length is not known, so read the stream until its end
                        try (InputStream in = urlConnection.getInputStream()) {
                            response_body_bytes = readStreamToBytes(in);
                        }
                    }

                    if (response_body_bytes != null) {
                        response.putString("response_body", response_body_bytes);
                        response.putNumber("response_length", response_body_bytes.length);
                    }
                }
            } catch (IOException ex) {
                // in case error happens, we call error stream to get error message
                if (urlConnection != null) {
                    // On HTTP error statuses the server's message comes from the error stream, not
                    // the input stream.
                    error_message = readStream(urlConnection.getErrorStream());
                    Log.e("PDFNet", error_message);
                }
            } catch (Exception ex) {
                error_message = ex.getMessage();
                // An exception with no message leaves error_message null, so the status is not
                // overwritten with 400.
                if (error_message != null) {
                    Log.e("PDFNet", error_message);
                }
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                try {
                    if (error_message != null && error_message.length() > 0) {
                        // A known error replaces any status already stored, including one read
                        // from the server.
                        response.putNumber("status", 400);
                        response.putString("message", error_message);
                    }
                } catch (Exception ex) {
                    String message = ex.getMessage();
                    if (message != null) {
                        Log.e("PDFNet", ex.getMessage() + "\n" + message);
                    }
                }
            }
        }
    }

    /**
     * Listener for when the document has been fully loaded
     */
    public interface DocumentLoadListener {
        void onDocumentLoaded();
    }

    /**
     * Listener for page changes.
     */
    public interface PageChangeListener {
        void onPageChange(int old_page, int cur_page, PageChangeState state);
    }

    /**
     * Listener for asynchronously received thumbnails.
     */
    public interface ThumbAsyncListener {
        void onThumbReceived(int pageNum, int[] pix, int width, int height);
    }

    /**
     * Specifies the stage of the conversion process.
     */
    public enum ConversionState {
        FINISHED(0),
        PROGRESS(1),
        FAILED(2);

        public final int value;

        ConversionState(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Specifies the stage of page change.
     */
    public enum PageChangeState {
        BEGIN(-1),
        ONGOING(0),
        END(1),
        /**
         * SILENT shares the value 0 with ONGOING, so getValue alone cannot tell them apart.
         */
        SILENT(0);

        public final int value;

        PageChangeState(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

}
