/*
 * Immutable category entry, built from a "Category" element's name_category and image values.
 */
package model;

/** One category of the main screen's category tab. */
public final class CategoryItem {
    public final String title;
    public final String imageUrl;

    public CategoryItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
