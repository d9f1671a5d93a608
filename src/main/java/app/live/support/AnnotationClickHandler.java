package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationListPopUp;
import com.cyterex.barclayslive.sdk.publication.Highlight;

public class AnnotationClickHandler implements AnnotationListPopUp.OnAnnotationClickListener{

    public final ViewPublicationFragment publicationFragment;

    public AnnotationClickHandler(ViewPublicationFragment publicationFragment) {
        this.publicationFragment = publicationFragment;
    }

    private Object handleClick(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ KeyProvider.value())) {
            case 465:
                Highlight highlight = (Highlight) objArr[0];
                publicationFragment.showHighlight(highlight);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleClick(i, objArr);
    }

    @Override
    public void onAnnotationClick(Highlight highlight) {

        handleClick(114674, highlight);

    }
}
