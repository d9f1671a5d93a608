package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.fragment.AnalystListFragment;
import com.cyterex.barclayslive.sdk.magazine.MultiPartAnalyst;

public class AnalystClickListener implements AdapterView.OnItemClickListener {

    public final AnalystListFragment fragment;

    public AnalystClickListener(AnalystListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openAnalyst(544658, parent, view, position, id);
    }

    private Object openAnalyst(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3668:
                AdapterView adapterView = (AdapterView) objArr[0];
                View view = (View) objArr[1];
                int intValue = ((Integer) objArr[2]).intValue();
                long longValue = ((Long) objArr[3]).longValue();
                MultiPartAnalyst multiPartAnalyst = (MultiPartAnalyst) adapterView.getAdapter().getItem(intValue);
                AbstractPublicationFragment analystFragment2 = new AnalystFragment();
                analystFragment2.setSummary(multiPartAnalyst.summary);
                analystFragment2.setDescription(multiPartAnalyst.description);
                fragment.getNavigationActivity().addFragmentToTop(analystFragment2);
                return null;
        }
        return null;
    }

    public Object dispatch(int i, Object... objArr) {
        return openAnalyst(i, objArr);
    }
}
