/*
 * Shows one layout resource as a page, with a label that serves as its title. A caller gets an
 * instance from newInstance case 3, which puts the label and layout id into the argument bundle.
 * Case 96 then reads both from the arguments, or from saved state when there are none; case 100
 * inflates the stored id, and case 118 writes the two values back. Each lifecycle override
 * forwards a fixed code to dispatchPlaceHolder, and codes that no case handles go to the parent's
 * dispatch.
 */
package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.live.support.AuthStrings;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.TermsDialogClickListener;
import app.live.support.TrackingRunnable;

/**
 * PlaceHolderFragment
 *
 * Generic placeholder fragment that inflates a layout resource supplied in its
 * arguments and persists the layout resource id to saved instance state.
 */
public class PlaceHolderFragment extends PageFragment {
  public static final String ARG_KEY = AuthStrings.decrypt("",(short)(RandomSeeds.nextSeed()^0xffffa089),(short)(RandomSeeds.nextSeed()^0xffffa957));
  public static final String STATE_KEY = TrackingRunnable.decrypt("",(short)(HashMixer.seed()^0x6457),(short)(HashMixer.seed()^0x5a9b));

  /**
   * Returned by case 17 as the title; stays null until case 96 finds it in a bundle.
   */
  public String label;
  /**
   * Stays 0 until case 96 reads it. Bundle.getInt also yields 0 when the key is absent, and
   * inflate cannot resolve 0 as a layout.
   */
  public int layoutRes;

  private Object dispatchPlaceHolder(int i, Object... os) {
    Object obj = null;
    int i1 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
    switch (i1) {
      case 17:
        return this.label;
      case 96: {
        Bundle savedInstanceState = (Bundle) os[0];
        super.onCreate(savedInstanceState);
        // Arguments win whenever they are set, so after recreation the values come from the
        // arguments rather than from what case 118 stored.
        if (getArguments() != null) {
          savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
          this.label = savedInstanceState.getString(SettingsToggleListener.decodeShort("",(short)(SeedStore.getCachedInt()^0xffffeb8b)));
          // Bundle key of the layout resource id
          short s = (short) (HashMixer.seed() ^ 0x6e4a);
          short s1 = (short) (HashMixer.seed() ^ 0x2008);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int n = 0;
          while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(c);
            int code = transform.toCode(c);
            short[] table = ShortLookup.table;
            codes[n] = transform.fromCode((table[n % table.length] ^ (s + s + n * s1)) + code);
            n++;
          }
          // The id is found only when this rebuilt key equals the key used when the bundle was
          // written; otherwise getInt returns 0.
          this.layoutRes = savedInstanceState.getInt(new String(codes, 0, n));
        }
        return obj;
      }
      case 100: {
        LayoutInflater inflater = (LayoutInflater) os[0];
        ViewGroup container = (ViewGroup) os[1];
        Bundle bundle = (Bundle) os[2];
        // attachToRoot is false because the fragment manager adds the returned view; the container
        // only supplies layout parameters.
        return inflater.inflate(this.layoutRes, container, false);
      }
      case 118: {
        Bundle outState = (Bundle) os[0];
        // The parent saves its own state first; the label and layout id are then added under their
        // own keys.
        super.onSaveInstanceState(outState);
        outState.putString(TermsDialogClickListener.decode("", (short) (SeedStore.getCachedInt() ^ 0xfffff359),
            (short) (SeedStore.getCachedInt() ^ 0xffffa039)), this.label);
        // Bundle key of the layout resource id
        short s = (short) (RandomSeeds.nextSeed() ^ 0xffff9642);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
          int c = cursor.next();
          CodeTransform transform = CodeTransform.forIndex(c);
          codes[n] = transform.fromCode(s + n + transform.toCode(c));
          n++;
        }
        outState.putInt(new String(codes, 0, n), this.layoutRes);
        return obj;
      }
      default:
        return super.dispatch(i1, os);
    }
  }

  /**
   * Static dispatch. Case 3 creates a PlaceHolderFragment whose arguments hold
   * the layout resource id ({@code os[0]}) and the label ({@code os[1]}).
   *
   * @return the prepared PlaceHolderFragment, or {@code null} for other cases
   */
  public static Object newInstance(int i, Object... os) {
    // Only case 3 builds a fragment; any other code returns null, so callers must cast and check
    // the result.
    switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
      case 3: {
        int intValue = (Integer) (os[0]);
        String labelText = (String) (os[1]);
        Fragment fragment = new PlaceHolderFragment();
        Bundle args = new Bundle();
        args.putString(HelpSectionsLoadListener.decryptString("", (short) (RandomSeeds.nextSeed() ^ 0xffffd3ac),
            (short) (RandomSeeds.nextSeed() ^ 0xfffff665)), labelText);
        short s = (short) (MersenneTwister.nextInt() ^ 0xffffe5c7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
          int c = cursor.next();
          CodeTransform transform = CodeTransform.forIndex(c);
          int code = transform.toCode(c);
          short[] table = ShortLookup.table;
          codes[n] = transform.fromCode((table[n % table.length] ^ (s + s + n)) + code);
          n++;
        }

        String layoutKey = new String(codes, 0, n);
        args.putInt(layoutKey, intValue);
        // Arguments are attached before the fragment is returned, because Android refuses
        // setArguments once the fragment's state has been saved.
        fragment.setArguments(args);
        return fragment;
      }
      default:
        return null;
    }
  }

  @Override
  public Object dispatch(int i, Object... os) {
    return dispatchPlaceHolder(i, os);
  }

  @Override
  public String getTitle() {
    return (String) dispatchPlaceHolder(360677, new Object[0]);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    dispatchPlaceHolder(474965, savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return (View) dispatchPlaceHolder(336716, inflater, container, savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    dispatchPlaceHolder(336734, outState);
  }
}
