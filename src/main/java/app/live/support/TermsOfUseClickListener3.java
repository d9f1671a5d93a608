package app.live.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal$$ViewBinder;

public  class TermsOfUseClickListener3 extends DebouncingOnClickListener{

    public final TermsOfUseModal$$ViewBinder binder;
    public final TermsOfUseModal modal;

    public TermsOfUseClickListener3(TermsOfUseModal$$ViewBinder termsOfUseModal$$ViewBinder, TermsOfUseModal termsOfUseModal) {
        binder = termsOfUseModal$$ViewBinder;
        modal = termsOfUseModal;
    }

    private Object onClick(int i , Object... objArr){
        switch (i % (0x83c49a4c ^ KeyProvider.value())){
            case 1:
                modal.onButtonClick((View)objArr[0]);
                return null;
        }
        return null;
    }

    public Object dispatch(int i , Object... objects){
       return onClick(i, objects);
    }
    @Override
    public void doClick(View p0) {
        onClick(138254,p0);
    }

}
