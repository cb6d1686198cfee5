package app.model;

/**
 * An image under the assets root.
 */
public class AssetItem {
    public String path;

    public AssetItem(String path) {
        this.path = path;
    }
}
