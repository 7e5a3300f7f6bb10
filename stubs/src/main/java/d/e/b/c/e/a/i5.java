/** Stand-in for the ads SDK's native ad options (obfuscated i5): a marker. */
package d.e.b.c.e.a;

public class i5 {
    public i5(int version, boolean noImages, int imageOrientation, boolean multipleImages,
            int adChoicesPlacement, l2 videoOptions, boolean customMute, int mediaAspectRatio) {
    }
}
