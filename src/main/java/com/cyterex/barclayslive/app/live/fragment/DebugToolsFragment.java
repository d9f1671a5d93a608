package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DebugToolsClickListener;
import app.live.support.DebugToolsClickListener2;
import app.live.support.MersenneTwister;
import app.live.support.SeedStore;
import app.live.support.TextCodec;

/**
 * Screen fragment that provides debugging utilities (crash simulation, exception throwing).
 */
public class DebugToolsFragment extends PageFragment
{  public static final String SCREEN_KEY = TextCodec.decode("",(short)(SeedStore.getCachedInt()^0xffff850e),(short)(SeedStore.getCachedInt()^0xffff8c89));

  public Button raiseExceptionButton;
  public Button crashButton;

      private Object dispatchDebugTools(int i, Object... os) {
          int i1 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
          switch (i1) {
              case 17: {
                  short s = (short) (MersenneTwister.nextInt() ^ 0xffff9844);
                  int[] codes = new int["".length()];
                  CharCursor cursor = new CharCursor("");
                  int n = 0;
                  while (cursor.hasNext()) {
                      int c = cursor.next();
                      CodeTransform transform = CodeTransform.forIndex(c);
                      codes[n] = transform.fromCode(transform.toCode(c) - (s + s + n));
                      n++;
                  }
                  return new String(codes, 0, n);
              }
              case 100: {
                  LayoutInflater inflater = (LayoutInflater) os[0];
                  ViewGroup container = (ViewGroup) os[1];
                  Bundle savedInstanceState = (Bundle) (os[2]);
                  View rootView = inflater.inflate(R.layout.fragment_debug_tools, container, false);

                  crashButton = (Button) rootView.findViewById(R.id.debug_tools_crash_the_app);
                  raiseExceptionButton = (Button) rootView.findViewById(R.id.debug_tools_raise_an_exception);
                  crashButton.setOnClickListener(new DebugToolsClickListener(this));
                  raiseExceptionButton.setOnClickListener(new DebugToolsClickListener2(this));
                  return rootView;
              }
              default:
                  return super.dispatch(i1, os);
          }
      }

  @Override public Object dispatch(int i, Object... os) {
        return dispatchDebugTools(i, os);
    }

      /**
   * Returns the fragment's title used for navigation and display.
   *
   * @return the title string
   */
  @Override public String getTitle() {
        return (String) dispatchDebugTools(12039, new Object[0]);
    }

  /**
   * Inflates the debug tools layout, locates the crash and raise-exception buttons, and attaches click listeners.
   *
   * @param inflater the LayoutInflater used to inflate the view
   * @param container optional parent view that will be the parent of the fragment's UI
   * @param savedInstanceState saved state bundle or {@code null}
   * @return the root View for the fragment UI
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (View) dispatchDebugTools(372782, inflater, container, savedInstanceState);
    }
}
