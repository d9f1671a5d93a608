/*
 * Opens a comment modal for one clipping when its item is clicked. The modal is stored on the
 * adapter and given a CommentSaveListener that points back to this listener. A static helper,
 * reached through dispatchStatic, removes one protocol name from an SSL socket's enabled protocols
 * and returns the same socket.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingListAdapter;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public class ClippingItemClickListener implements View.OnClickListener
{
  public final ClippingListAdapter adapter;
  public final Clipping clipping;

  public ClippingItemClickListener(ClippingListAdapter adapter, Clipping clipping)
  {
    this.adapter = adapter;
    this.clipping = clipping;
  }

  public Object invoke(int id, Object... args)
  {
    // Call codes are reduced by a runtime key before matching
    switch (id % (0x83c49a4c ^ SwitchKeys.current()))
    {
      case 3390:
        onClick((View) args[0]);
        return null;
      default:
        return null;
    }
  }

  @Override
  public void onClick(View view)
  {
    // Clicks are ignored while the adapter is in selection or editing mode, so no modal opens
    // then.
    if (adapter.selectionActive || adapter.editing) return;
    // Each accepted click replaces the adapter's commentModal reference with a new modal for this
    // clipping.
    adapter.commentModal = new ClippingCommentModal(adapter.context, clipping);
    adapter.commentModal.saveListener = new CommentSaveListener(this);
    adapter.commentModal.showCentered(view);
  }

  public static Object dispatchStatic(int id, Object... args)
  {
    // Call codes are reduced by a runtime key before matching
    switch (id % (0x83c49a4c ^ SwitchKeys.current()))
    {
      case 2:
        return removeProtocol((Socket) args[0]);
      default:
        return null;
    }
  }

  /**
   * A socket that is not an SSLSocket is returned unchanged.
   */
  public static Socket removeProtocol(Socket socket)
  {
    if (socket instanceof SSLSocket)
    {
      SSLSocket sslSocket = ((SSLSocket) socket);
      // The protocols are copied into an ArrayList because a list from Arrays.asList has a fixed
      // size and its remove would throw.
      final List<String> enabledProtocols = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
      // Removing a name that is not enabled leaves the list as it is. The remaining protocols are
      // written back in their original order.
      enabledProtocols.remove(ProtocolDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0x9b66), (short) (RandomGenerator2.initSeedInt() ^ 0xe9a8)));
      sslSocket.setEnabledProtocols(enabledProtocols.toArray(new String[enabledProtocols.size()]));
    }
    return socket;
  }
}
