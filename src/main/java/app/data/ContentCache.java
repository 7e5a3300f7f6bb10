package app.data;

import android.util.Log;

import app.model.CategoryItem;
import app.model.ContentItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide in-memory cache of categories and contents. getInstance takes no lock, so use it
 * from one thread.
 */
public class ContentCache {

    public static ContentCache cachedInstance;

    public List<CategoryItem> categories;
    public List<ContentItem> contents;
    public HashMap<String, List<ContentItem>> categoryContents;

    public ContentCache() {
        Log.d(ContentCache.class.getName(),"initialize !!!!!!!");
        categories = new ArrayList<CategoryItem>();
        contents = new ArrayList<>();
        categoryContents = new HashMap<>();
    }

    public static ContentCache getInstance() {
        if (cachedInstance == null) {
            cachedInstance = new ContentCache();
        }
        return cachedInstance;
    }

    /**
     * Keeps category titles unique by case-sensitive match. On a duplicate title, the first image
     * is kept and the new one is ignored. The lookup is a linear scan.
     */
    public void addCategory(String categoryName, String categoryImage) {
        if (categories.size() != 0) {
            boolean categoryExists = false;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).title.equals(categoryName)) {
                    categoryExists = true;
                    break;
                }
            }
            if (!categoryExists) {
                CategoryItem category = new CategoryItem(categoryName, categoryImage);
                categories.add(category);
            }
        } else {
            CategoryItem category = new CategoryItem(categoryName, categoryImage);
            categories.add(category);
        }
    }

    /**
     * The first call for a category builds its list from contents and stores it. Later calls
     * return that same stored list, so later changes to contents are not reflected. Changes made
     * by callers to the returned list alter the cache. An unknown category caches an empty list.
     */
    public List<ContentItem> getCategoryContent(String category) {
        Log.d(ContentCache.class.getName(),"mapCategoryContent = "+categoryContents.size());
        if (categoryContents.containsKey(category)) {
            List<ContentItem> cached = categoryContents.get(category);
            Log.d(ContentCache.class.getName(),"mapCategoryContent = "+category +" is exist");
            Log.d(ContentCache.class.getName(),"mapCategoryContent size = "+cached.size());
            return cached;
        } else {
            ArrayList<ContentItem> items = new ArrayList<>();
            for (ContentItem content:contents){
                if(content.category.equals(category)){
                    items.add(content);
                }
            }
            categoryContents.put(category, items);
            return items;
        }
    }

}
