/*
 * Fragment for the headquarter tab. It only inflates its layout through RMLayoutInflater, without
 * attaching it to the container, and adds no behavior of its own.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

public class BWAddParticipantsFragmentHeadquarter extends RMFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to the container itself.
        final ViewGroup rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_add_participants_fragment_headquarter, container, false);

        return rootView;
    }

}
