/*
 * Runs the app's paged intro screen and passes startup decisions to MainPresenter. onCreate binds
 * the views, builds one pager page per layout id from IntroLayouts, then attaches itself to the
 * presenter and calls appOpened. appOpened picks the starting page and redeems any "code" query
 * parameter on the launch intent's data URI. Clicks on page views come back through onClick, which
 * either jumps to page 1 or opens the privacy URL in a viewer.
 */
package com.elterel.imagekeyboard.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.elterel.imagekeyboard.App;
import com.elterel.imagekeyboard.IntroLayouts;
import com.elterel.imagekeyboard.KeyboardUtil;
import com.elterel.imagekeyboard.R;

import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, MainMvp.View {

	@BindView(R.id.pager) ViewPager pagerView;
	@BindView(R.id.indicator) PageIndicatorView indicatorView;
	TabPagerAdapter pagerAdapter;

	MainMvp.Presenter presenter = new MainPresenter(App.getTrackRepository(), App.getPasscodeRepository());

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);

		// The pager must be built before appOpened, because showHomeView reads
		// pagerAdapter.getCount() and pagerAdapter is null until this runs.
		initPager(getPagerLayoutIds());

		// The view is attached before appOpened, since the presenter calls back into this activity
		// straight away.
		presenter.attachView(this);
		presenter.appOpened();
	}

	public void initPager(List<Integer> layoutIds) {
		// A null TabLayout means no tabs. The constructor installs the adapter on pagerView and
		// registers it as the page-change listener.
		pagerAdapter = new TabPagerAdapter(null, pagerView);
		pagerView.setPageTransformer(false, new ParallaxTransformer());
		// Each layout id becomes a page whose root view sends its clicks to this activity's
		// onClick.
		pagerAdapter.setItems(TabPagerAdapter.createItems(layoutIds, this));
		indicatorView.setViewPager(pagerView);
	}

	private void setPagerIndex(int index) {
		// Does nothing when the requested page is already showing.
		if (index != pagerView.getCurrentItem()) pagerView.setCurrentItem(index);
	}


	//MainMvp.View
	public List<Integer> getPagerLayoutIds() {
		return IntroLayouts.getIds();
	}

	public boolean isKeyboardSelected() {
		return KeyboardUtil.isKeyboardSelected(this);
	}

	public void onClick(View view) {
		// Only these two ids react; clicks from any other view are ignored.
		switch (view.getId()) {
			case R.id.install_button:
				showInstallView();
				break;
			case R.id.privacy_button:
				showPrivacyPolicy();
				break;
		}
	}

	public void showInstallView() {
		setPagerIndex(1);
	}

	public void showPrivacyPolicy() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(getString(R.string.privacy_url)));
		startActivity(i);
	}

	public String getCode() {
		// A data URI whose query is code=abc yields "abc". With no data URI, or no code parameter,
		// the result is null, and the presenter then skips the unlock.
		return getIntent().getData() == null ? null : getIntent().getData().getQueryParameter("code");
	}

	public void showUnlockedMessage() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.unlocked_message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public void showIntroView() {
		setPagerIndex(0);
	}


	public void showHomeView() {
		// Home is the last page, so with three layout ids lastIndex is 2.
		int lastIndex = pagerAdapter.getCount() - 1;
		setPagerIndex(lastIndex);
	}
}
