package de.jalmetix.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps a text field on one line: every line break typed or pasted is removed again.
 */
public class TextWatcherForbidNewLine implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each delete calls this watcher again, so the index is searched anew every time.
		int i;
		while ((i = TextUtils.indexOf(s, '\n')) >= 0)
			s.delete(i, i + 1);
	}
}
