/*
 * Keeps the list of entered passcodes in the "strings" item of a Shelf store over the given
 * directory. The list is exposed as a subject, so every change is pushed to observers as a whole
 * new list.
 */
package com.elterel.imagekeyboard.data;

import com.quanotix.shelf.Shelf;
import com.quanotix.shelf.rx.CacheSubject;
import com.quanotix.shelf.rx.ShelfSubjectFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PasscodeRepository {
    public PasscodeRepository(File directory){
        Shelf store = new Shelf(directory);
        cacheSubject = ShelfSubjectFactory.createForList(store.item("strings"), String[].class);
    }
    CacheSubject<List<String>> cacheSubject;

    public List<String> all(){
        List<String> items = cacheSubject.getValue();
        // A null value, as left by clear(), reads as an empty list.
        return items == null ? new ArrayList<String>() : items;
    }

    public void add(String item){
        // The list is copied before appending, so the list held by the subject is not changed in
        // place. Duplicates are not checked.
        List<String> items = new ArrayList<>(all());
        items.add(item);
        set(items);
    }

    public void set(List<String> items){
        cacheSubject.onNext(items);
    }

    public Observable<List<String>> observe(){
        return cacheSubject;
    }

    public void clear(){
        cacheSubject.onNext(null);
    }

    public boolean contains(String item) {
        List<String> items = this.all();
        return items.contains(item);
    }
}
