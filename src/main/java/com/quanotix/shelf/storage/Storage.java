package com.quanotix.shelf.storage;

import java.util.List;

/**
 * Implementations decide how keys map to stored elements; get and contains return nothing once an
 * element is older than its max age.
 */
public interface Storage {

    /**
     * Default maxAge: a storage implementation-specific maximum age for
     * key-value elements, in milliseconds. Do not assume that this is a
     * specific number - check the implementations for actual values
     */
    long defaultMaxAge();

    /**
     * Kept alongside defaultMaxAge for existing callers; new code should use defaultMaxAge.
     */
    @Deprecated
    long defaultLifetime();

    /**
     * Put a new instance into storage, replacing any existing instance at {@code
     * key}
     * 
     * @param key
     *            Key of the element
     * @param thing
     *            The thing to be serialized and stored
     * @param <T>
     *            Type parameter
     */
    <T> void put(String key, T thing);

    /**
     * Get an instance from storage by {@code key} if it is not expired i.e., if
     * it is still in shelf life
     * 
     * @param key
     *            Key of the element to retrieve
     * @param typeInfo
     *            Type of the element to retrieve
     * @param <T>
     *            Type parameter for the subtype of {@code typeInfo}
     * @return An instance or null, if the route did not exist or it was expired
     */
    <T> T get(String key, Class<T> typeInfo);

    /**
     * Check if an element with key {@code key} exists and has not expired
     * 
     * @param key
     *            Key of the element to check
     * @return true, if exists
     */
    boolean contains(String key);

    /**
     * Delete an element from storage
     * 
     * @param key
     *            Key of the element to delete
     */
    boolean delete(String key);

    /**
     * Get a list of matching keys
     * @param pattern e.g., {@code "*"} for all
     * @return List of keys
     */
    List<String> keys(String pattern);

    /**
     * Last modified date of element {@code key} in ms
     * @param key Key of the element to get timestamp for
     * @return Last modified in ms
     */
    long lastModified(String key);
}
