/*
 * Keeps three lists in static fields so code anywhere in the process can share ads, business
 * categories and news categories. Each getter returns the stored list itself and each setter
 * replaces the reference, so a change made through a returned list is seen by every later caller.
 */
package com.talnono.dhakad.storage;

import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.CategoryResponse;
import com.talnono.dhakad.model.ItemListResponse;

import java.util.ArrayList;
import java.util.List;

public class DataCache {
    /**
     * Starts as an empty list, so the getter returns non-null until a setter is passed null.
     */
    private static List<Business> cachedAds = new ArrayList<>();
    private static List<ItemListResponse.Item> cachedBusinessCategories = new ArrayList<>();
    private static List<CategoryResponse.CategoryData.Category> cachedNewsCategories = new ArrayList<>();


    public static List<CategoryResponse.CategoryData.Category> getCachedNewsCategories() {
        return cachedNewsCategories;
    }

    public static void setCachedNewsCategories(List<CategoryResponse.CategoryData.Category> items) {
        cachedNewsCategories = items;
    }


    public static List<Business> getCachedAds() {
        return cachedAds;
    }

    public static void setCachedAds(List<Business> items) {
        cachedAds = items;
    }

    public static List<ItemListResponse.Item> getCachedBusinessCategories() {
        return cachedBusinessCategories;
    }

    public static void setCachedBusinessCategories(List<ItemListResponse.Item> items) {
        cachedBusinessCategories = items;
    }
}
