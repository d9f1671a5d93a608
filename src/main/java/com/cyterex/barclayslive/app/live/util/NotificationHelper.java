/*
 * Wraps a Context to register a notification channel and post notifications. The constructor
 * builds a channel with badges turned off and registers it. Posting a notification and fetching
 * the NotificationManager both go through execute, which chooses a branch from the action code
 * modulo a value derived from MersenneTwister.value(). The manager is looked up once, stored in
 * notificationManager, and reused. The static block builds TAG with a per-character shift and
 * builds CHANNEL_KEY through a decode call.
 */
package com.cyterex.barclayslive.app.live.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import app.live.support.AnalystResultListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.TermsDialogClickListener;
import app.live.support.VolleyDeliveryTask;

public class NotificationHelper extends ContextWrapper {
    public static final String TAG;
    public static final String CHANNEL_KEY;
    public NotificationManager notificationManager;

    static {
        int mask = ~-1228514498 & 0x4939b580 | ~1228518784 & 0xb6c65b3e;
        int seed = RandomSeeds.value();
        // This expression is the bitwise XOR of mask and seed.
        short key = (short) (~mask & seed | ~seed & mask);
        int[] codes = new int[""
                .length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            // (key & index) + (key | index) equals key + index, so the character at index i is
            // shifted down by key + i.
            codes[index] = transform.fromCode(transform.toCode(ch) - ((key & index) + (key | index)));
            // Increment the index using bitwise addition
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        // After the loop, index holds the number of characters written, so it also serves as the
        // string length.
        TAG = new String(codes, 0, index);
        int seed1 = SeedGenerator.value();
        CHANNEL_KEY = DeleteClippingsListener.decode("",
                (short) (HashMixer.value() ^ ((~1930856041 & 0xd20f885 | ~220264581 & 0x73168669) ^ 0x7e3669f4)),
                (short) (HashMixer.value() ^ (seed1 | 0x30190995) & (~seed1 | ~806947221)));
    }

    public NotificationHelper(Context context) {
        super(context);
        // The channel name and id both come from decode calls keyed by run-time values.
        String channelName = TermsDialogClickListener.decode("", (short) (MersenneTwister.value() ^ 0xfffff3f3),
                (short) (MersenneTwister.value() ^ 0xffff835e));
        String channelId = VolleyDeliveryTask.decode("", (short) (RandomLong.value() ^ 0xfffff470));
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT
        NotificationChannel channel = new NotificationChannel(channelId, channelName, 3);
        // Turns off the app-icon badge for notifications on this channel.
        channel.setShowBadge(false);
        ((NotificationManager) execute(468862)).createNotificationChannel(channel);
    }

    private Object execute(int action, Object... args) {
        NotificationManager manager = null;
        switch (action % (0x83c49a4c ^ MersenneTwister.value())) {
            case 1:
                {
                    // The caller provides the id and the builder, and the notification is built
                    // only when posted.
                    int notificationId = (Integer) args[0];
                    Notification.Builder builder = (Notification.Builder) args[1];
                    ((NotificationManager) execute(468862)).notify(notificationId, builder.build());
                    break;
                }
            case 4:
                // Lazily look up the notification system service
                if (notificationManager == null) {
                    // Only the first call does the lookup; later calls return the stored field.
                    notificationManager = (NotificationManager) getSystemService(AnalystResultListener.decode("",
                            (short) (MersenneTwister.value() ^ 0xfffff059)));
                }
                manager = notificationManager;
                break;
            default:
                return null;
        }
        // Only the lookup branch returns the manager; the posting branch returns null.
        return manager;
    }

    public Object dispatch(int action, Object... args) {
        return execute(action, args);
    }

    public void showNotification(int notificationId, Notification.Builder builder) {
        // Reaches the posting branch only if 12023 has the matching remainder in execute.
        execute(12023, notificationId, builder);
    }
}
