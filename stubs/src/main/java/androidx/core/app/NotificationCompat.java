package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Stand-in for androidx's NotificationCompat: its Builder holds what the app sets and builds a
 * framework Notification from it with Notification.Builder.
 */
public class NotificationCompat {
    public static final int PRIORITY_MIN = Notification.PRIORITY_MIN;

    public static class Builder {
        private final Context context;
        private final String channelId;
        private CharSequence title, text;
        private Bitmap largeIcon;
        private int smallIcon;
        private PendingIntent contentIntent, deleteIntent;
        private RemoteViews content;
        private String category;
        private int priority;
        private int progressMax, progress;
        private boolean progressIndeterminate;
        /** Notification flags, added to the built notification's own. */
        private int flags;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            deleteIntent = intent;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setContent(RemoteViews views) {
            content = views;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            progressMax = max;
            this.progress = progress;
            progressIndeterminate = indeterminate;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            return setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            return setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
        }

        public Builder setAutoCancel(boolean autoCancel) {
            return setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        }

        private Builder setFlag(int flag, boolean on) {
            flags = on ? flags | flag : flags & ~flag;
            return this;
        }

        public Notification build() {
            Notification n = new Notification.Builder(context, channelId)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setLargeIcon(largeIcon)
                    .setProgress(progressMax, progress, progressIndeterminate)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(deleteIntent)
                    .setCustomContentView(content)
                    .setCategory(category)
                    .setPriority(priority)
                    .build();
            n.flags |= flags;
            return n;
        }
    }
}
