/*
 * Immutable more-apps entry, built from a "MoreApps" element's title, image and link values.
 */
package model;

/** One entry of the more-apps tab: a tap opens its link. */
public final class MoreItem {
    public final String title;
    public final String imageUrl;
    public final String link;

    public MoreItem(String title, String imageUrl, String link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
