package com.quanotix.shelf;

import com.quanotix.shelf.storage.Storage;

/**
 * One key of a shelf's storage.
 */
public class ShelfItem {
    private final Storage storage;
    private final String key;

    ShelfItem(Storage storage, String key) {
        this.storage = storage;
        this.key = key;
    }

    /**
     * Null when the item is missing or older than the storage's max age.
     */
    public <T> T get(Class<T> type) {
        return storage.get(key, type);
    }

    public <T> void put(T value) {
        storage.put(key, value);
    }

    public boolean delete() {
        return storage.delete(key);
    }
}
