package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyterex.barclayslive.app.live.util.SectionableListAdapter;
import com.cyterex.barclayslive.sdk.magazine.MultiPartAnalyst;
import com.cyterex.live.R;

import app.live.support.AnalystClickListener;
import app.live.support.AnalystItemDrawingStrategy;
import app.live.support.AuthStrings;
import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.TrackingRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Concrete fragment that displays a section header followed by the list of {@link MultiPartAnalyst}s.
 * <p>
 * The fragment shows a ListView where each row represents an analyst.
 * </p>
 */
public class AnalystListFragment extends PageFragment {
  public static final String LIST_KEY = ClippingsLoader.decode("", (short) (RandomLong.nextInt() ^ 0x64a5));

  public static final String ARGS_KEY;
  public String title;
  public ListView listView;
  public List<MultiPartAnalyst> analysts = new ArrayList<>();

  static {
    int seed = SeedGenerator.getSeedInt() ^ 0x29338a7f;
    short s = (short) (RandomGenerator2.initSeedInt() ^ seed);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int n = 0;
    while (cursor.hasNext()) {
      int c = cursor.next();
      CodeTransform transform = CodeTransform.forIndex(c);
      codes[n] = transform.fromCode(transform.toCode(c) - (s + s + s + n));
      n++;
    }
    ARGS_KEY = new String(codes, 0, n);
  }

  @SuppressWarnings("unchecked")
  private Object dispatchAnalyst(int i, Object... os) {
    Object o = null;
    int i1 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
    switch (i1) {
      case 17:
        return title;
      case 100: {
        LayoutInflater inflater = (LayoutInflater) os[0];
        ViewGroup container = (ViewGroup) os[1];
        Bundle savedInstanceState = (Bundle) (os[2]);
        View view = inflater.inflate(R.layout.fragment_analyst_list, (ViewGroup) null);
        listView = (ListView) view.findViewById(R.id.analystsListView);

        List items = SectionableListAdapter.prependHeader(getString(R.string.action_header_analysts), analysts);
        SectionableListAdapter adapter = new SectionableListAdapter(getNavigationActivity(), items, new AnalystItemDrawingStrategy());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AnalystClickListener(this));
        return view;
      }
      case 96: {
        Bundle savedInstanceState = (Bundle) os[0];
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
          // Bundle key of the title
          short s = (short) (MersenneTwister.nextInt() ^ 0xffffe285);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int n = 0;
          while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(c);
            codes[n] = transform.fromCode(s + s + s + n + transform.toCode(c));
            n++;
          }
          this.title = savedInstanceState.getString(new String(codes, 0, n));

          if (getNavigationActivity() != null && getNavigationActivity().getActionBar() != null) {
            getNavigationActivity().getActionBar().setTitle(this.title);
          }
          List<MultiPartAnalyst> restored = (List<MultiPartAnalyst>) (savedInstanceState.getSerializable(AuthStrings.decrypt("",
              (short) (RandomGenerator.nextInt2() ^ 0xffffbae0), (short) (RandomGenerator.nextInt2() ^ 0xffff99b2))));
          this.analysts.clear();
          this.analysts.addAll(restored);
        }
        return o;
      }
      case 118: {
        Bundle outState = (Bundle) os[0];
        super.onSaveInstanceState(outState);
        outState.putString(TrackingRunnable.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xffffac55),
            (short) (SeedStore.getCachedInt() ^ 0xfffff453)), getTitle());
        outState.putSerializable(HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffff83bd),
            (short) (MersenneTwister.nextInt() ^ 0xffffdf09)), (Serializable) this.analysts);
        return o;
      }
      default:
        return super.dispatch(i1, os);
    }
  }


  @Override
  public Object dispatch(int i, Object... os) {
    return dispatchAnalyst(i, os);
  }

  /**
   * Returns the fragment's title displayed in the activity action bar.
   *
   * @return the title string (may be {@code null} if not restored)
   */
  @Override
  public String getTitle() {
    return (String) dispatchAnalyst(510952, new Object[0]);
  }

  /**
   * Initializes fragment state and restores title/analysts from {@code savedInstanceState} when present.
   *
   * @param savedInstanceState bundle from previous lifecycle or {@code null}
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    dispatchAnalyst(420866, savedInstanceState);
  }

  /**
   * Inflates the fragment layout, wiring up the ListView and click behaviour.
   *
   * @param inflater the layout inflater
   * @param container optional parent view
   * @param savedInstanceState saved state bundle or {@code null}
   * @return the inflated fragment view
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return (View) dispatchAnalyst(541090, inflater, container, savedInstanceState);
  }

  /**
   * Persists the current title and analysts to the provided bundle.
   *
   * @param outState bundle to persist fragment state into
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    dispatchAnalyst(288646, outState);
  }
}
