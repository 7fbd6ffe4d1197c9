/*
 * Holds one public static flag, which is false until set, as every unset boolean field is.
 */
package settings;

/**
 * Texture options. alignSizes pads images to power-of-two sizes where the GL needs it (off, as in
 * libGDX's FileTextureData.copyToPOT).
 */
public class TextureSettings {
    public static boolean alignSizes;
}
