/*
 * Runs the image keyboard as an input method and acts as the KeyboardPresenter's view. The
 * presenter stays attached for the service's whole life, from onCreate to onDestroy. The input
 * view is inflated and bound in onCreateInputView, which also fills the grid, and
 * onShowInputRequested refills it after a passcode change has emptied it. Image buttons are packed
 * into column layouts of at most MAX_ROWS buttons inside keyGrid. Each button carries its
 * ImagesItem as a tag, so a click can be passed back to the presenter.
 */
package com.elterel.imagekeyboard.ui;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.elterel.imagekeyboard.App;
import com.elterel.imagekeyboard.ContentUtil;
import com.elterel.imagekeyboard.ImagesItem;
import com.elterel.imagekeyboard.KeyboardUtil;
import com.elterel.imagekeyboard.R;
import com.elterel.imagekeyboard.ViewUtil;

import java.io.File;
import java.io.InputStream;

public class KeyboardService extends InputMethodService
        implements View.OnClickListener, View.OnLongClickListener, KeyboardView {

    @BindView(R.id.key_grid)
    LinearLayout keyGrid;
    LinearLayout currentColumn;

    @BindView(R.id.change_keyboard_button)
    View changeButton;

    @BindView(R.id.delete_button)
    View deleteButton;
    /**
     * Built with the app-wide repositories from App when the service object is created.
     */
    KeyboardPresenter presenter = new KeyboardPresenter(App.getPasscodeRepository(), App.getImageRepository(), App.getTrackRepository());

    /**
     * This is the number of buttons per column; for example, seven images fill columns of 3, 3 and
     * 1.
     */
    int MAX_ROWS = 3;



    @Override
    public void onCreate() {
        super.onCreate();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detaching unsubscribes the passcode listener before the service goes away.
        presenter.detatchView();
        super.onDestroy();
    }


    @Override
    public View onCreateInputView() {
        View inputView = getLayoutInflater().inflate(R.layout.keyboard_layout, null);
        ButterKnife.bind(this, inputView);

        applyRippleBg(changeButton);
        applyRippleBg(deleteButton);

        presenter.keyboardOpened();
        return inputView;
    }

    @Override
    public boolean onShowInputRequested(int flags, boolean configChange) {
        // keyGrid is null until the first input view exists, and an empty grid is what
        // resetKeyboard leaves behind after a passcode change.
        if(keyGrid != null && keyGrid.getChildCount() == 0) {
            presenter.keyboardOpened();
        }
        return super.onShowInputRequested(flags, configChange);
    }

    @Override
    public void addButton(ImagesItem item, InputStream inputStream){
        ImageButton imageButton = ViewUtil.inflate(R.layout.image_button, keyGrid, false);
        // The tag is what getImageItem reads back on click and long click.
        imageButton.setTag(item);
        imageButton.setOnClickListener(this);
        imageButton.setOnLongClickListener(this);
        imageButton.setImageDrawable(ViewUtil.createGifDrawable(inputStream));
        applyRippleBg(imageButton);

        getCurrentColumn().addView(imageButton);
    }

    @Override
    public void shareImageFile(File file) {
        ContentUtil.insert(file, this);
    }

    private LinearLayout getCurrentColumn(){
        // Starts a new column when none is in the grid or the current one has MAX_ROWS children.
        if(currentColumn == null || currentColumn.getParent() != keyGrid || currentColumn.getChildCount() >= MAX_ROWS) {
            currentColumn = ViewUtil.inflate(R.layout.keyboard_column, keyGrid, false);
            keyGrid.addView(currentColumn);
        }
        return currentColumn;
    }

    private void applyRippleBg(View view){
        view.setBackgroundResource(ViewUtil.getSelectableItemBackgroundId(this));
    }

    @Override
    public void onClick(View v) {
        presenter.itemClicked(getImageItem(v));
        ViewUtil.getPulseAnimator(v, 0.9f, 1.0f).start();
    }

    @Override
    public boolean onLongClick(View v) {
        // Shows the image's display name and consumes the long press.
        presenter.itemLongClicked(getImageItem(v));
        return true;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private ImagesItem getImageItem(View v){
        // Only image buttons use this service as their click and long-click listener, so the tag
        // is always an ImagesItem.
        return (ImagesItem) v.getTag();
    }

    @OnClick(R.id.change_keyboard_button)
    public void keyboardButtonClicked(){
        KeyboardUtil.imm(this).showInputMethodPicker();
    }

    /**
     * Empties the grid; the next button then starts a new column, as currentColumn is no longer in
     * it.
     */
    @Override
    public void resetKeyboard() {
        if(keyGrid != null) {
            keyGrid.removeAllViews();
        }
    }

    @OnClick(R.id.delete_button)
    public void onDeleteClicked() {
        InputConnection ic = getCurrentInputConnection();
        CharSequence selectedText = ic.getSelectedText(0);
        // With a selection, committing empty text replaces it; otherwise the one character before
        // the cursor is deleted.
        if (selectedText != null) {
            ic.commitText("", 0);
        } else {
            ic.deleteSurroundingText(1, 0);
        }
    }

    @OnLongClick(R.id.delete_button)
    public boolean onDeleteLongClicked() {
        // Removes up to 999 characters on each side of the cursor. The result decides whether the
        // long press is consumed.
        return getCurrentInputConnection()
            .deleteSurroundingText(999, 999);
    }
}
