package app.model;

/**
 * A sticker category: its file name and its image's URI.
 */
public class CategoryItem {
    public String name;
    public String imageUri;

    public CategoryItem(String name, String imageUri) {
        this.name = name;
        this.imageUri = imageUri;
    }
}
