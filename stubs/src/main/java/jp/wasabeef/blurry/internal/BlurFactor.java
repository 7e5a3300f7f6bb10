package jp.wasabeef.blurry.internal;

/** Stand-in for Blurry's BlurFactor: the blur radius and the down-sampling. */
public class BlurFactor {
    public int radius = 25;
    public int sampling = 1;
}
