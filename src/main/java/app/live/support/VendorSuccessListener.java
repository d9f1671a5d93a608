/*
 * Handles a successful vendor-list response for a VendorListRetryListener host owned by a
 * MultimediaService. When the host has a reply Messenger, it stores the JSON through
 * AsyncJSONCache under the VENDORS data file. It then checks whether the host part of the URL in
 * host.tag contains any name from the SupportedVendor context. On a match it sends a Message
 * carrying that URL and the publication title back through the Messenger. With no match it passes
 * the URL and the current activity to HttpUtil.dispatch.
 */
package app.live.support;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.vendor.SupportedVendor;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class VendorSuccessListener implements SuccessListener {

    public final VendorListRetryListener host;

    public VendorSuccessListener(final VendorListRetryListener host) {
        this.host = host;
    }

    @Override
    public Object invoke(int id, Object... args) {
        switch (id % (0x83c49a4c ^ DispatchSeed.value())) {
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(final Object context, final JSONObject object) {
        // context must be a SupportedVendor, or ClassCastException ends the call.
        final SupportedVendor supportedVendor = (SupportedVendor) context;
        // Without a reply Messenger the whole body is skipped, including the cache write.
        if (this.host.replyMessenger != null) {
            try {
                final Message message = Message.obtain();
                // A malformed host.tag throws here, before the cache write, and is rethrown
                // unchecked below.
                final URL url = new URL(this.host.tag);
                // The cache write comes before vendor matching, so it happens whether or not a
                // vendor matches.
                new AsyncJSONCache(MultimediaService._$$Nest$fgetmCurrentActivity(this.host.service)).writeJsonAsync(DataFileProvider.SupportedVendors.VENDORS, object);
                for (final String vendorName : supportedVendor.names) {
                    // contains is a case-sensitive substring test, so a name matches any host that
                    // includes it anywhere.
                    if (url.getHost().contains(vendorName)) {
                        // Each match builds a new Bundle and setData replaces the previous one, so
                        // with several matching names the last match's bundle is sent; every
                        // bundle holds the same two values.
                        final Bundle bundle = new Bundle();
                        // Decodes the bundle key for the URL.
                        final short urlKey = (short) (SeedGenerator.getSeedInt() ^ 0x314a);
                        final short urlOffset = (short) (SeedGenerator.getSeedInt() ^ 0x579e);
                        final int[] urlCodes = new int["".length()];
                        final CharIterator urlReader = new CharIterator("");
                        int urlIndex = 0;
                        while (urlReader.hasNext()) {
                            final int ch = urlReader.next();
                            final CharMapper mapper = CharMapper.forChar(ch);
                            // The URL key adds key, position and offset to each code, while the
                            // publication key below subtracts key plus position and then the
                            // offset.
                            urlCodes[urlIndex] = mapper.fromCode(urlKey + urlIndex + mapper.toCode(ch) + urlOffset);
                            urlIndex++;
                        }
                        bundle.putString(new String(urlCodes, 0, urlIndex), this.host.tag);
                        // Decodes the bundle key for the publication.
                        final short publicationKey = (short) (SeedStore.getCachedInt() ^ 0xffff9246);
                        final short publicationOffset = (short) (SeedStore.getCachedInt() ^ 0xffffa177);
                        final int[] publicationCodes = new int["".length()];
                        final CharIterator publicationReader = new CharIterator("");
                        int publicationIndex = 0;
                        while (publicationReader.hasNext()) {
                            final int ch = publicationReader.next();
                            final CharMapper mapper = CharMapper.forChar(ch);
                            publicationCodes[publicationIndex] = mapper.fromCode(mapper.toCode(ch) - (publicationKey + publicationIndex) - publicationOffset);
                            publicationIndex++;
                        }
                        bundle.putString(new String(publicationCodes, 0, publicationIndex), this.host.publication.getTitle());
                        message.setData(bundle);
                    }
                }
                // getData creates an empty Bundle when none was set, so isEmpty is true exactly
                // when no vendor name matched.
                if (!message.getData().isEmpty()) {
                    // send throws RemoteException when the receiving side is gone; that case is
                    // only logged below.
                    this.host.replyMessenger.send(message);
                } else {
                    HttpUtil.dispatch(336621, MultimediaService._$$Nest$fgetmCurrentActivity(this.host.service), Uri.parse(this.host.tag), false);
                }
            } catch (final RemoteException e) {
                final String tag = MultimediaService._$$Nest$sfgetLOG_TAG();
                // Decodes the log message.
                final short key = (short) (RandomLong.nextInt() ^ 0xffffd76f);
                final short step = (short) (RandomLong.nextInt() ^ 0xffffa756);
                final int[] codes = new int["".length()];
                final CharIterator reader = new CharIterator("");
                int index = 0;
                while (reader.hasNext()) {
                    final int ch = reader.next();
                    final CharMapper mapper = CharMapper.forChar(ch);
                    codes[index] = mapper.fromCode(mapper.toCode(ch) - (index * step ^ key));
                    index++;
                }
                BLog.logDebugWithCause(tag, new String(codes, 0, index), e);
            } catch (final MalformedURLException e2) {
                // Wrapping in RuntimeException lets a bad URL propagate to whoever invoked this
                // listener instead of being logged.
                throw new RuntimeException(e2);
            }
        }
    }

}
