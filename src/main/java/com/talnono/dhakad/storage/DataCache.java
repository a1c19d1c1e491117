package com.talnono.dhakad.storage;

import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.CategoryResponse;
import com.talnono.dhakad.model.ItemListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide lists that hold whatever reference a setter was given, not a copy, so all callers
 * share and can change the same list. A null passed to a setter is returned as null. The contents
 * are lost when the process ends.
 */
public class DataCache {
    private static List<Business> cachedItems = new ArrayList<>();
    private static List<ItemListResponse.Item> cachedCategories = new ArrayList<>();
    private static List<CategoryResponse.CategoryData.Category> cachedEntries = new ArrayList<>();


    public static List<CategoryResponse.CategoryData.Category> getCachedEntries() {
        return cachedEntries;
    }

    public static void setCachedEntries(List<CategoryResponse.CategoryData.Category> items) {
        cachedEntries = items;
    }


    public static List<Business> getCachedItems() {
        return cachedItems;
    }

    public static void setCachedItems(List<Business> items) {
        cachedItems = items;
    }

    public static List<ItemListResponse.Item> getCachedCategories() {
        return cachedCategories;
    }

    public static void setCachedCategories(List<ItemListResponse.Item> items) {
        cachedCategories = items;
    }
}
