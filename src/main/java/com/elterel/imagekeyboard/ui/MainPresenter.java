/*
 * Chooses the main screen's starting page and redeems an unlock code. appOpened shows home when
 * the keyboard is selected and intro otherwise, records the open, then checks for a code.
 * attachView must come first, because both methods use view.
 */
package com.elterel.imagekeyboard.ui;

import com.elterel.imagekeyboard.data.PasscodeRepository;
import com.elterel.imagekeyboard.data.TrackRepository;

public class MainPresenter extends BasePresenter<MainMvp.View> implements MainMvp.Presenter {

	private final TrackRepository trackRepository;
	private final PasscodeRepository passcodeRepository;

	public MainPresenter(TrackRepository trackRepository, PasscodeRepository passcodeRepository) {
		this.trackRepository = trackRepository;
		this.passcodeRepository = passcodeRepository;
	}

	public void appOpened() {
		if (view.isKeyboardSelected()) {
			view.showHomeView();
		} else view.showIntroView();
		trackRepository.appOpened();
		handleUnlockCodeIfNeeded();
	}

	public void handleUnlockCodeIfNeeded() {
		String code = view.getCode();
		// A null code means the launch carried none, so nothing is tracked, stored or shown.
		if (code != null) {
			trackRepository.codeUsed(code);
			passcodeRepository.add(code);
			view.showUnlockedMessage();
		}
	}
}
