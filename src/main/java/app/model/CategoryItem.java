/*
 * Pairs a category title with the image shown for that category.
 */
package app.model;

public class CategoryItem {

    public String title;
    public String image;

    public CategoryItem(String title, String image) {
        this.title = title;
        this.image = image;
    }
}
