package com.elterel.imagekeyboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.elterel.imagekeyboard.BuildConfig;
import com.elterel.imagekeyboard.R;

/**
 * Home screen: its buttons hand their clicks to the listener set on the page.
 */
public class HomeLayout extends LinearLayout {

    @BindView(R.id.install_button)
    Button installButton;

    @BindView(R.id.privacy_button)
    Button privacyButton;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * The pager sets the page's click listener; the buttons pass their clicks on to it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        installButton.setOnClickListener(listener);
        privacyButton.setOnClickListener(listener);
    }

    @OnLongClick(R.id.build_id)
    public boolean showBuild(View view) {
        Toast.makeText(getContext(), "Version " + BuildConfig.VERSION_NAME + ", branch " + BuildConfig.GIT_BRANCH
                + ", commit " + BuildConfig.GIT_SHA + ", built " + BuildConfig.BUILD_TIME, Toast.LENGTH_LONG).show();
        return true;
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
