/*
 * Forwards clicks on a magazine list's publications to PublicationManager. It also holds a static
 * reader that builds a 64-bit little-endian long from eight bytes of a stream. Clicks go from
 * onPublicationClick to dispatch, then to handleClick, then to PublicationManager.dispatch. The
 * byte reader is reached through dispatchStatic and readLongLittleEndian. Each handler picks its
 * branch from the remainder of its code divided by a value mixed with MersenneTwister.nextInt().
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.ui.magazine.MagazinePublicationListAdapter;
import com.cyterex.barclayslive.app.live.util.PublicationListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.io.IOException;
import java.io.InputStream;

public class MagazineClickListener implements PublicationListAdapter.OnPublicationClickListener {

    public final MagazinePublicationListAdapter adapter;

    public MagazineClickListener(MagazinePublicationListAdapter magazinePublicationListAdapter) {
        this.adapter = magazinePublicationListAdapter;
    }

    private Object handleClick(int code, Object... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * onPublicationClick(context, publication, action)
             * [args: 0:context Context, 1:publication Publication, 2:action String]
             */
            case 5884: {
                Context context = (Context) args[0];
                Publication publication = (Publication) args[1];
                String action = (String) args[2];
                // Context, publication and action are passed on unchanged; whatever the action
                // means is handled inside PublicationManager.
                PublicationManager.dispatch(408765, context, publication, action);
                return null;
            }

            default:
                return null;
        }
    }

    /**
     * Static entry point that passes op and args straight to readLongLittleEndian, including any
     * IOException.
     */
    public static Object dispatchStatic(int op, Object... args) throws IOException { return readLongLittleEndian(op, args); }

    public static Object readLongLittleEndian(int code, Object... args) throws IOException {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * readLongLittleEndian(inputStream)
             * [args: 0:inputStream InputStream]
             */
            case 2: {
                InputStream inputStream = (InputStream) args[0];
                // Java evaluates the | operands left to right, so the eight reads happen in order
                // and the first byte ends up least significant. Each result must unbox as an
                // Integer, and masking with 0xFF keeps only its low eight bits, so -1 adds 0xFF.
                // For example, bytes 0x34, 0x12 and then six zeros give 0x1234 = 4660, returned as
                // a boxed Long.
                return ((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) |
                        (((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) << 8) |
                        (((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) << 16) |
                        (((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) << 24) |
                        (((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) << 32) |
                        (((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) << 40) |
                        (((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) << 48) |
                        (((long) (int) WorkbookScrollListener2.readStreamByte(402740, inputStream) & 0xFFL) << 56);
            }

            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int message, Object... args) {
        return handleClick(message, args);
    }

    @Override
    public void onPublicationClick(Context p0, Publication p1, String p2) {
        dispatch(570918, p0, p1, p2);
    }
}
