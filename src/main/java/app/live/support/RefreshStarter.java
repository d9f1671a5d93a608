package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.CustomSwipeRefreshLayout;

public class RefreshStarter implements Runnable {
    public final CustomSwipeRefreshLayout swipeLayout;

    public RefreshStarter(CustomSwipeRefreshLayout customSwipeRefreshLayout) {
        this.swipeLayout = customSwipeRefreshLayout;
    }

    public Object invoke(int operation, Object... args){
        return handle(operation, args);
    }

    private Object handle(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 4732:
                this.swipeLayout.setRefreshing(true);
                break;
        }
        return null;
    }

    @Override
    public void run() {
        handle(365392);
    }
}
