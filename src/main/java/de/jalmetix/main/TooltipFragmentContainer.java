package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;

/**
 * The fragment of the layout fragment_layout_container, which the tab layout screens show in their
 * tooltip: it holds the fragment the activity (a FragmentRequester) hands out, passes a close of the
 * tooltip on to the activity, and leaves when the tooltip is dismissed, so the next one starts anew.
 */
public class TooltipFragmentContainer extends Fragment implements ToolTipController, View.OnAttachStateChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.fragmentContent);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.addOnAttachStateChangeListener(this);
        if (getChildFragmentManager().findFragmentById(R.id.fragmentContent) == null)
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentContent, ((FragmentRequester) getActivity()).getFragment()).commit();
    }

    @Override
    public void hideToolTip() {
        ((ToolTipController) getActivity()).hideToolTip();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        if (!getParentFragmentManager().isDestroyed())
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }
}
