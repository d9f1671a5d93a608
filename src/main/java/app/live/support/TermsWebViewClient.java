package app.live.support;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;

public class TermsWebViewClient extends WebViewClient {
    public final TermsOfUseModal modal;

    public TermsWebViewClient(TermsOfUseModal modal) {
        this.modal = modal;
    }

    private Object onPageLoaded(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                WebView view = (WebView) args[0];
                String url = (String) args[1];
                super.onPageFinished(view, url);
                StringBuilder script = new StringBuilder(ByteKey.decodeText("",
                        (short) (RandomGenerator2.initSeedInt() ^ 0xffffbdc0)));
                String placeholder = KeyedText.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffcd07));
                short key = (short) (RandomSeeds.nextSeed() ^ 0xffffb073);
                int[] replacementChars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    replacementChars[length] = codec.fromValue(codec.toValue(codePoint) - (key ^ length));
                    length++;
                }
                String replacement = new String(replacementChars, 0, length);
                view.evaluateJavascript(script.append(TextCodec.decode("",
                        (short) (SeedSource.getSeedInt() ^ 0x2895), (short) (SeedSource.getSeedInt() ^ 0x2788)).replace(placeholder, replacement))
                        .append(StringKey.decodeString("",
                        (short) (RandomGenerator2.initSeedInt() ^ 0xffffb2e2))).toString(), null);

                // show agree button
                modal.webView.post(() -> {
                    modal.agreeButton.setVisibility(View.VISIBLE);
                });
                return null;
        }
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return onPageLoaded(id, args);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        onPageLoaded(288530, view, url);
    }
}
