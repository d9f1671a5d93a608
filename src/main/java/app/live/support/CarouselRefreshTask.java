package app.live.support;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineCarouselView;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

/**
 * Task that refreshes the carousel data in MagazineCarouselView.
 */
public class CarouselRefreshTask implements Runnable {
    public final MagazineCarouselView view;

    public static Object errorResponse(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 2:
                {
                    final VolleyError error = (VolleyError) args[0];
                    return new Response<>(error);
                }
            default:
                return null;
        }
    }

    public CarouselRefreshTask(MagazineCarouselView view) {
        this.view = view;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 4732:
                view.pagerAdapter.notifyDataSetChanged();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void run() {
        handle(124952);
    }
}
