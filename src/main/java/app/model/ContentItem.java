/*
 * Holds one list entry and flattens it into a Parcel so that entries can travel in intents, as the
 * tests show with the viewer's "content_title" extra and its "list_allcontent" list. writeToParcel
 * and the Parcel constructor form a pair, and CREATOR is what Android uses to rebuild entries on
 * the receiving side.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the content list: an article or a song. It travels in intents, so it is Parcelable.
 */
public class ContentItem implements Parcelable {
    public int id;
    public String name;
    public String path;
    public String category;
    public String type;
    public String mp3Path;
    public String imageUrl;
    public String catImageUrl;
    public String template;
    public int imageRes;
    public boolean isPlaying;
    public boolean downloaded;
    public boolean isOnline;
    public String subtitle;

    public ContentItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     */
    public ContentItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        category = in.readString();
        type = in.readString();
        mp3Path = in.readString();
        imageUrl = in.readString();
        catImageUrl = in.readString();
        template = in.readString();
        imageRes = in.readInt();
        // Booleans travel as ints: 1 reads back as true and any other value as false.
        isPlaying = in.readInt() == 1;
        downloaded = in.readInt() == 1;
        isOnline = in.readInt() == 1;
        subtitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        out.writeString(path);
        out.writeString(category);
        out.writeString(type);
        out.writeString(mp3Path);
        out.writeString(imageUrl);
        out.writeString(catImageUrl);
        out.writeString(template);
        out.writeInt(imageRes);
        out.writeInt(isPlaying ? 1 : 0);
        out.writeInt(downloaded ? 1 : 0);
        out.writeInt(isOnline ? 1 : 0);
        out.writeString(subtitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Intent to rebuild entries, for example through getParcelableExtra and
     * getParcelableArrayListExtra; newArray only allocates an empty array of the given size.
     */
    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };
}
