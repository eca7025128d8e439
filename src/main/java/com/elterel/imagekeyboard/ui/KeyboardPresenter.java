/*
 * Presents the image keyboard. It lists the images unlocked by stored passcodes, hands each one
 * with its stream to the view as a button, shares a clicked image as a file, and reports usage.
 * While attached, it empties the view's keyboard on every passcode-list emission. KeyboardService
 * refills it when input is next shown and the grid is empty.
 */
package com.elterel.imagekeyboard.ui;

import com.elterel.imagekeyboard.ImagesItem;
import com.elterel.imagekeyboard.data.ImageRepository;
import com.elterel.imagekeyboard.data.PasscodeRepository;
import com.elterel.imagekeyboard.data.TrackRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class KeyboardPresenter extends BasePresenter<KeyboardView> {
    public KeyboardPresenter(PasscodeRepository passcodeRepository, ImageRepository imageRepository, TrackRepository trackRepository){
        this.passcodeRepository = passcodeRepository;
        this.imageRepository = imageRepository;
        this.trackRepository = trackRepository;
    }

    PasscodeRepository passcodeRepository;
    ImageRepository imageRepository;
    TrackRepository trackRepository;

    @Override
    public void attachView(final KeyboardView view) {
        super.attachView(view);
        add(passcodeRepository.observe().subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> passcodes) {
                view.resetKeyboard();
            }
        }));
    }

    public void keyboardOpened(){
        // Needs an attached view. Each button gets its own stream from the repository.
        for(ImagesItem item : getUnlockedImages()){
            view.addButton(item, imageRepository.getStream(item.getFileName()));
        }
        trackRepository.keyboardOpened();
    }

    public List<ImagesItem> getUnlockedImages(){
        List<ImagesItem> unlocked = new ArrayList<>();
        for(ImagesItem image : imageRepository.getImageItems()){
            // A null code means the image is always unlocked; otherwise the code must equal an
            // entered passcode. For example, passcodes ["abc"] unlock images with code null and
            // "abc", but not one with code "xyz".
            if(image.getCode() == null || passcodeRepository.contains(image.getCode())) {
                unlocked.add(image);
            }
        }
        return unlocked;
    }

    public void itemClicked(ImagesItem item) {
        // The image is copied into the public directory on first use, and that copy is reused
        // afterwards.
        File publicFile = imageRepository.getPublicFile(item.getFileName());
        view.shareImageFile(publicFile);

        trackRepository.imageUsed(item.getDisplayName());
    }

    public void itemLongClicked(ImagesItem item) {
        view.showMessage(item.getDisplayName());
    }
}
