/*
 * Contract between the main screen and its presenter: the View answers questions and shows pages
 * or dialogs, and the Presenter reacts to launch.
 */
package com.elterel.imagekeyboard.ui;

import java.util.List;

public interface MainMvp {
	interface View {
		List<Integer> getPagerLayoutIds();
		boolean isKeyboardSelected();
		String getCode();
		void showUnlockedMessage();
		void showIntroView();
		void showHomeView();
		void showInstallView();
		void showPrivacyPolicy();

	}

	interface Presenter {
		void attachView(View view);
		void appOpened();
		void handleUnlockCodeIfNeeded();
	}
}
