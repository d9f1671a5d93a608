package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.DebugToolsFragment;

import java.util.concurrent.RejectedExecutionException;

public class DebugToolsClickListener2 implements View.OnClickListener {

    /** Decodes a message and throws it as a RejectedExecutionException. */
    private Object failWithError(int i, Object... args) {
        switch (i % (0x83c49a4c ^ DispatchKeyProvider.seed())) {
            case 3390: {
                View view = (View) args[0];
                short key = (short) (DispatchKeyProvider.seed() ^ 0xffffaba4);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[length] = mapper.fromInt((key ^ length) + mapper.toInt(codePoint));
                    length++;
                }
                throw new RejectedExecutionException(new String(codes, 0, length));
            }
        }
        return null;
    }

    public final DebugToolsFragment fragment;

    public DebugToolsClickListener2(DebugToolsFragment fragment) {
        this.fragment = fragment;
    }

    public Object dispatch(int i, Object... args) {
        return failWithError(i, args);
    }

    @Override
    public void onClick(View view) {
        failWithError(568424, view);
    }
}
