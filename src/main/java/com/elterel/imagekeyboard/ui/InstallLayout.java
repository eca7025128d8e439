/*
 * Drives a three-step keyboard setup screen: enable the input method, select it, then try it in a
 * text field. handleKeyboardState reads the current state through KeyboardUtil and highlights the
 * next step to do, dims the finished or pending ones to alpha 0.4, and pulses the active one. It
 * runs after inflation and again each time the window regains focus, which is how the screen
 * catches up after the user returns from the settings screen or the picker dialog. Focus on the
 * field brings up the soft input only while the keyboard is selected.
 */
package com.elterel.imagekeyboard.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.imagekeyboard.KeyboardUtil;
import com.elterel.imagekeyboard.R;
import com.elterel.imagekeyboard.ViewUtil;

public class InstallLayout extends RelativeLayout implements View.OnFocusChangeListener {

    @BindView(R.id.edittext)
    EditText editText;

    @BindView(R.id.root_layout)
    ViewGroup rootLayout;

    @BindView(R.id.enable_keyboard)
    View enableView;

    @BindView(R.id.select_keyboard)
    View selectView;

    @BindView(R.id.all_set)
    View allSetView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        editText.setOnFocusChangeListener(this);

        // This block is skipped in the layout editor preview, so no Activity or system keyboard
        // state is touched there.
        if(!isInEditMode()) {
            rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing focus and then requesting it makes onFocusChange fire again even if
                    // the field already had focus, which reshows the soft input. The activity
                    // window is also asked to keep the soft input visible.
                    editText.clearFocus();
                    editText.requestFocus();
                    getActivity().getWindow()
                            .setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            });
            handleKeyboardState();
        }
    }

    private void handleKeyboardState() {
        if(!isKeyboardEnabled()) {
            enableView.setAlpha(1);
            enableView.setEnabled(true);
            selectView.setAlpha(0.4f);
            allSetView.setVisibility(GONE);
            editText.setVisibility(GONE);
            Animator pulseAnimator = ViewUtil.getPulseAnimator(enableView, 0.95f, 1.05f);
            pulseAnimator.setStartDelay(1000);
            pulseAnimator.start();

        } else if (!isKeyboardSelected()) {
            enableView.setAlpha(0.4f);
            selectView.setAlpha(1);
            selectView.setEnabled(true);
            allSetView.setVisibility(GONE);
            editText.setVisibility(GONE);
            Animator pulseAnimator = ViewUtil.getPulseAnimator(selectView, 0.95f, 1.05f);
            pulseAnimator.setStartDelay(1000);
            pulseAnimator.start();

            // Hides the soft input for this window while the user still has to pick the keyboard.
            imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);

        } else {
            enableView.setAlpha(0.4f);
            selectView.setAlpha(0.4f);
            allSetView.setVisibility(VISIBLE);
            // The field to try the keyboard in shows in this state only.
            editText.setVisibility(VISIBLE);
            // Uses the same clear-then-request pair as the root click, so onFocusChange runs and
            // brings up the keyboard that is now selected.
            editText.clearFocus();
            editText.requestFocus();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            handleKeyboardState();
        } else {
            // Dropping focus here means that when the window regains focus, the refocus fires
            // onFocusChange anew.
            editText.clearFocus();
        }
    }

    public InstallLayout(Context context) {
        super(context);
    }

    public InstallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private Activity getActivity() {
        // Precondition: the layout must be inflated with an Activity as its context, or this cast
        // throws ClassCastException.
        return (Activity)getContext();
    }

    private InputMethodManager imm() {
        return KeyboardUtil.imm(getContext());
    }

    private boolean isKeyboardSelected() {
        return KeyboardUtil.isKeyboardSelected(getContext());
    }

    private boolean isKeyboardEnabled() {
        return KeyboardUtil.isKeyboardEnabled(getContext());
    }

    @OnClick(R.id.enable_keyboard_button)
    public void launchLanguageSettings() {
        // No result is read here. The steps refresh through onWindowFocusChanged when the window
        // regains focus after the settings screen closes.
        getActivity().startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    @OnClick(R.id.select_keyboard_button)
    public void showKeyboardPicker() {
        imm().showInputMethodPicker();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus && isKeyboardSelected()) {
            imm().showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
