/*
 * Page-change listener for a PDF fragment that toggles selection display around page turns and
 * refreshes the page number in the fragment's search tool. A static helper writes an int to a
 * stream as four little-endian bytes. Both paths pick a case by reducing their code modulo a
 * TPUtility-derived value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.soldebex.pdf.PDFViewCtrl;

import java.io.IOException;
import java.io.OutputStream;

public class PageChangeHandler implements PDFViewCtrl.PageChangeListener {

  public final ViewPDFFragment fragment;

  public static Object writeInt(int param, Object... args) throws IOException { return dispatch(param, args); }

  public static Object dispatch(int param, Object... args) throws IOException {
    switch (param % (0x83c49a4c ^ TPUtility.nextSeed())) {
      case 2: {
        // write the int in little-endian byte order
        OutputStream stream = (OutputStream)args[0];
        int value = (Integer)args[1];
        // The lowest byte goes first: 0x12345678 is written as 0x78, 0x56, 0x34, 0x12. The & 0xff
        // masks drop the sign bits that >> copies in for negative values.
        stream.write(value & 0xff);
        stream.write(value >> 8 & 0xff);
        stream.write(value >> 16 & 0xff);
        stream.write(value >> 24 & 0xff);
        return null;
      }
      default:
        return null;
    }
  }

  public PageChangeHandler(final ViewPDFFragment fragment) {
    this.fragment = fragment;
  }

  private Object handle(int param, Object... args) {
    int method = param % (0x83c49a4c ^ TPUtility.nextSeed());
    switch (method) {
      case 3799: { // onPageChange(I, I, Lcom/soldebex/pdf/PDFViewCtrl$PageChangeState;)V
        final int oldPage = (int)args[0];
        final int newPage = (int)args[1];
        final PDFViewCtrl.PageChangeState pageState = (PDFViewCtrl.PageChangeState)args[2];

        // Selections are hidden when a page change begins and shown again, with a FOUND search
        // result, when it ends; any other state leaves them as they are.
        if (pageState == PDFViewCtrl.PageChangeState.END) {
          fragment.pdfViewCtrl.hideSelections(false);
          fragment.pdfViewCtrl.makeSearchResult(PDFViewCtrl.TextSearchResult.FOUND);
        } else if (pageState == PDFViewCtrl.PageChangeState.BEGIN) {
          fragment.pdfViewCtrl.hideSelections(true);
        }

        // Runs for every change state, so the page number is refreshed on each callback, not only
        // at the end.
        fragment.searchTool.showPageNumber();
        return null;
      }
      default:
        return null;
    }
  }

  public Object invoke(int param, Object... args) {
    return handle(param, args);
  }

  @Override
  public void onPageChange(int i, int pageNumber, PDFViewCtrl.PageChangeState pageChangeState) {
    handle(51887, i, pageNumber, pageChangeState);
  }
}
