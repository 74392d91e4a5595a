/*
 * A fragment that displays a single hint page by inflating the same hints_dialog_fragment layout
 * that HintsAdapter uses, through RMLayoutInflater.
 */
package de.jalmetix.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;

public class RMHintsDialogFragment extends Fragment {

    /**
     * Holds the index passed to setHintIndex.
     */
    private int mHintIndex;

    public void setHintIndex(int index) {
        mHintIndex = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.hints_dialog_fragment, container, false);

    }

}
