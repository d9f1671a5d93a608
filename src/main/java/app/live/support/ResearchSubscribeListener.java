package app.live.support;

import android.os.Bundle;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import java.util.ArrayList;

import org.json.JSONObject;

public class ResearchSubscribeListener implements SuccessListener {
    public final CeResearchFragment fragment;
    public final String researchId;

    public ResearchSubscribeListener(CeResearchFragment fragment, String researchId) {
        this.fragment = fragment;
        this.researchId = researchId;
    }

    private Object onSubscriptionSuccess(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                CeSubscriptionData result = (CeSubscriptionData) args[0];
                JSONObject resultObj = (JSONObject) args[1];
                if (fragment.subscriptionRequest == fragment.subscriptionRequest) {
                    fragment.subscriptionRequest = null;
                    if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
                        this.fragment.refreshState();
                        String subscriptionID = result.data == null || result.data.subscription == null ? null : result.data.subscription.id;
                        this.fragment.subscriptionsManager.subscriptionId = subscriptionID;
                        this.fragment.subscriptionsManager.storeSubscription(resultObj, this.researchId);
                        CeSubscriptionFragment subFrag = new CeSubscriptionFragment();
                        Bundle bundle = new Bundle();
                        short idKey = (short) (RandomSeeds.nextSeed() ^ 0xffff812f);
                        short idOffset = (short) (RandomSeeds.nextSeed() ^ 0xffffa4d8);
                        int[] idKeyChars = new int["".length()];
                        CodePointIterator idIterator = new CodePointIterator("");
                        int idKeyLength = 0;
                        while (idIterator.hasNext()) {
                            int codePoint = idIterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            idKeyChars[idKeyLength] = codec.fromValue(idKey + idKeyLength + codec.toValue(codePoint) + idOffset);
                            idKeyLength++;
                        }
                        bundle.putString(new String(idKeyChars, 0, idKeyLength), this.researchId);
                        if (this.fragment.menuItems != null && !this.fragment.menuItems.isEmpty()) {
                            ArrayList<ResearchMenuManager.ResearchMenuItem> itemsToSet = new ArrayList<>(this.fragment.menuItems);
                            short menuKey = (short) (RandomGenerator2.initSeedInt() ^ 0xffffae97);
                            short menuOffset = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc1b2);
                            int[] menuKeyChars = new int["".length()];
                            CodePointIterator menuIterator = new CodePointIterator("");
                            int menuKeyLength = 0;
                            while (menuIterator.hasNext()) {
                                int codePoint = menuIterator.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                menuKeyChars[menuKeyLength] = codec.fromValue(codec.toValue(codePoint) - (menuKey + menuKeyLength) - menuOffset);
                                menuKeyLength++;
                            }
                            bundle.putParcelableArrayList(new String(menuKeyChars, 0, menuKeyLength), itemsToSet);
                        }

                        subFrag.setArguments(bundle);
                        this.fragment.getNavigationActivity().addFragmentToTop(subFrag);
                    } else {
                        this.fragment.refreshState();
                    }


                }
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return onSubscriptionSuccess(id, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject resultObj) {
        onSubscriptionSuccess(5879, result, resultObj);
    }
}
