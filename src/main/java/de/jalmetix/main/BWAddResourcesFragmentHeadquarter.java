/*
 * Supplies the view for a headquarter resources page: onCreateView inflates its layout through
 * RMLayoutInflater without attaching it to the container, and adds no listeners or state.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

public class BWAddResourcesFragmentHeadquarter extends RMFragment
{
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            ViewGroup root = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_add_resources_fragment_headquarter, container, false);

            return root;
        }
}
