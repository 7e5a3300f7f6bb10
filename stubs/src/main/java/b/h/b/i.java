package b.h.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for androidx NotificationCompat.Builder (obfuscated name i): holds what the app sets and
 * builds a framework Notification from it with Notification.Builder.
 */
public class i {
    /** Content intent. */
    public PendingIntent f;
    /** Notification whose icon, contentView, deleteIntent and flags the app sets directly. */
    public Notification q = new Notification();
    /** Category. */
    public String m;
    /** Priority. */
    public int h;
    /** Progress max, progress and indeterminate. */
    public int j_3;
    public int k;
    public boolean l;

    final Context context;
    final String channelId;
    CharSequence title, text;
    Bitmap largeIcon;

    public i(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Title. */
    public void c(CharSequence title) {
        this.title = title;
    }

    /** Text. */
    public void b(CharSequence text) {
        this.text = text;
    }

    /** Large icon. */
    public void e(Bitmap icon) {
        largeIcon = icon;
    }

    /** Sets or clears a Notification flag bit (2 ongoing, 8 only alert once, 16 auto cancel). */
    public void d(int flag, boolean on) {
        q.flags = on ? q.flags | flag : q.flags & ~flag;
    }

    /** Builds the notification. */
    public Notification a() {
        Notification n = new Notification.Builder(context, channelId)
                .setSmallIcon(q.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon)
                .setProgress(j_3, k, l)
                .setContentIntent(f)
                .setDeleteIntent(q.deleteIntent)
                .setCustomContentView(q.contentView)
                .setCategory(m)
                .setPriority(h)
                .build();
        n.flags |= q.flags;
        return n;
    }
}
