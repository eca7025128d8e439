package com.quanotix.shelf.rx;

import com.quanotix.shelf.ShelfItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes subjects over shelf items, starting from the value stored at the time.
 */
public class ShelfSubjectFactory {

    /**
     * The list is stored as a JSON array and read back through the array type.
     */
    public static <T> CacheSubject<List<T>> createForList(ShelfItem item, Class<T[]> arrayType) {
        T[] stored = item.get(arrayType);
        List<T> value = stored == null ? null : new ArrayList<>(Arrays.asList(stored));
        return CacheSubject.create(item, value);
    }
}
