/*
 * Reacts to subscription manager events for the settings modal. onListUpdated refreshes the
 * subscription list adapter and then calls the modal's static invoke; onError reads the error and
 * does nothing more. Ids that match neither case go to the parent adapter's handleEvent. A
 * separate static helper scans a record file line by line for the record whose payload file name
 * equals a given publication id.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SettingsSubscriptionListener extends CeSubscriptionsManager.CeSubscriptionListenerAdapter {

    public final SettingsModal modal;

    public SettingsSubscriptionListener(final SettingsModal badge) {
        this.modal = badge;
    }

    public Object handleEvent(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        int index = method % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 457: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                // The error is only cast to its type; no message or state change follows.
                break;
            }
            case 513: {
                modal.subscriptionAdapter.notifyDataSetChanged();
                SettingsModal.invoke(408769, modal);
                break;
            }
            default:
                // Falling back to super keeps events this subclass does not handle working as the
                // parent defines them.
                return super.handleEvent(method, args);
        }
        return null;
    }

    @Override
    public void onListUpdated() {
        handleEvent(120733);
    }

    @Override
    public void onError(final BarclaysLiveRequestError error) {
        handleEvent(150732, error);
    }

    public Object dispatch(int method, Object... args) {
        return handleEvent(method, args);
    }

    public static ParsedRecord findSubscription(String publicationObjectId) throws IOException {
        // Both decode keys for the record file path are derived from SettingsKey; the second one
        // also mixes in DispatchKey.
        int pathKey = SettingsKey.value() ^ (~92664701 & 0x13a3a6a4 | ~329492132 & 0x585f37d);
        int dispatchKey = DispatchKey.value();
        String path = DualKeyDecoder.decode("", (short) (SettingsKey.value() ^ pathKey),
                (short) (SettingsKey.value() ^ (dispatchKey ^ 0x7c3b350f)));
        File recordFile = new File(path);
        // try-with-resources closes both readers even when a match returns early or reading
        // throws.
        try (FileReader reader = new FileReader(recordFile);
             BufferedReader buffReader = new BufferedReader(reader)) {
            String line;
            while ((line = buffReader.readLine()) != null) {
                // A line that fails to parse, or any other Throwable during the check, is
                // swallowed, and the scan moves on to the next line.
                try {
                    ParsedRecord record = new ParsedRecord(line);
                    String payloadPath = record.payload;
                    File payloadFile = new File(payloadPath);
                    // Only the file-name part of the payload path is compared, so records in
                    // different directories with the same name both match, and the first one found
                    // is returned. The lock test reduces to isLocked alone, since the second half
                    // also requires it.
                    if (payloadFile.getName().equals(publicationObjectId) &&
                            (record.isLocked || (record.isLocked && record.isHidden))) {
                        return record;
                    }
                } catch (Throwable t) {
                    //do nothing
                }
            }
        }
        // decode the error message
        int stepMask = ~-774981149 & 0x2e313dda | ~774979034 & 0xd1ceb9e3;
        // This point is reached only when no line matched. The IOException message is then built
        // with a per-position key: a KeyTable entry XOR (count times step plus base).
        short base = (short) (SettingsKey.value() ^ (~-1364382147 & 0x5152e7ab | ~1364387755 & 0xaead2e3d));
        short step = (short) (SettingsKey.value() ^ stepMask);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int index = mapper.indexOf(codePoint);
            short[] table = KeyTable.values;
            // count % table.length cycles through the table, so a message longer than the table
            // reuses its entries from the start.
            short tableKey = table[count % table.length];
            int offset = count * step + base;
            chars[count] = mapper.codePointAt(index - (tableKey ^ offset));
            count++;
        }
        String message = new String(chars, 0, count);
        throw new IOException(message);
    }
}
