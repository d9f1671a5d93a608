package app.live.support;

import android.app.ProgressDialog;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.sdk.magazine.MultiPartAnalyst;

public class AnalystItemSelectRunnable implements Runnable {

    public final AnalystItemClickListener host;
    public final AdapterView list;
    public final int position;
    public final ProgressDialog progress;

    public AnalystItemSelectRunnable(
            AnalystItemClickListener host,
            AdapterView list,
            int position,
            ProgressDialog progress
    ) {
        this.host = host;
        this.list = list;
        this.position = position;
        this.progress = progress;
    }

    @Override
    public void run() {
        handle(257194);
    }

    private Object handle(int n, Object... objects) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                {
                    MultiPartAnalyst analyst =
                            (MultiPartAnalyst) list.getAdapter().getItem(position);

                    AbstractPublicationFragment fragment = new AnalystFragment();
                    fragment.setSummary(analyst.summary);
                    fragment.setDescription(analyst.description);

                    host.popup.mContext.addFragmentToTop(fragment);
                    progress.dismiss();
                }
                return null;
        }
        return null;
    }

    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
