/*
 * Category handler that exposes exactly one category, with id 0, the name "Default" and three
 * threads, and answers every lookup against it.
 */
package com.cytavex.tools.requests.handlers;

import com.cytavex.tools.requests.RequestCategory;

import java.util.ArrayList;

public class DefaultRequestCategoryHandler extends RequestCategoryHandler {

    public static final int DEFAULT_THREAD_COUNT = 3;
    public static final int DEFAULT_CATEGORY_ID = 0;
    public static final String DEFAULT_CATEGORY_NAME = "Default";

    /**
     * getCategories and getCategoryWithId both return this same instance. Because its id is 0,
     * RequestExecutorService does not prestart this pool's threads, since it does that only for
     * ids above 0.
     */
    public RequestCategory defaultCategory = new RequestCategory(DEFAULT_CATEGORY_ID, DEFAULT_CATEGORY_NAME, DEFAULT_THREAD_COUNT);
    @Override
    public ArrayList<RequestCategory> getCategories() {
        // A new one-element list is built on each call, so a caller that changes the list does not
        // affect later calls.
        ArrayList<RequestCategory> categories = new ArrayList<RequestCategory>();
        categories.add(defaultCategory);
        return categories;
    }

    @Override
    public String getNameOfCategory(int categoryId) {
        if (categoryId == DEFAULT_CATEGORY_ID)
            return defaultCategory.getName();
        return null;
    }

    @Override
    public RequestCategory getCategoryWithId(int categoryId) {
        if (categoryId == DEFAULT_CATEGORY_ID)
            return defaultCategory;
        return null;
    }


    @Override
    public int getNumberOfThreadsForCategory(int categoryId) {
        // The id is ignored: any id, even one that the lookups above answer with null, yields the
        // default category's three threads.
        return defaultCategory.getThreadNumber();
    }

    @Override
    public int getDefaultCategoryId() {
        return DEFAULT_CATEGORY_ID;
    }
}
