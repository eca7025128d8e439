package com.quanotix.shelf;

import com.quanotix.shelf.storage.FileStorage;
import com.quanotix.shelf.storage.Storage;

import java.io.File;

/**
 * A key-value store kept in files under one directory; each key is reached through its item.
 */
public class Shelf {
    private final Storage storage;

    public Shelf(File directory) {
        storage = new FileStorage(directory);
    }

    public ShelfItem item(String key) {
        return new ShelfItem(storage, key);
    }
}
