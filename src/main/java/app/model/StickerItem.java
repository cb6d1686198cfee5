package app.model;

/**
 * A sticker image, its path a URI.
 */
public class StickerItem {
    public String path;

    public StickerItem(String path) {
        this.path = path;
    }
}
