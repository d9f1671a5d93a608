package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

public class BookmarkClickListener2 implements View.OnClickListener {

    public final BookMarkListAdapter adapter;
    public final Publication publication;

    public BookmarkClickListener2(BookMarkListAdapter adapter, Publication publication) {
        this.adapter = adapter;
        this.publication = publication;
    }

    private Object view(int i, Object... objArr) {
        switch (i % (0X83C49A4C ^ KeyProvider.value())) {
            case 3390:
                View view = (View) objArr[0];
                if (adapter.secondClickListener != null) {
                    adapter.secondClickListener.onBookMarkFavClick(adapter.fragment.getContext(), publication, adapter.label);
                }
                return null;


            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr){
        return view(i, objArr);
    }

    @Override
    public void onClick(View view) {
        view(556402, view);
    }
}
