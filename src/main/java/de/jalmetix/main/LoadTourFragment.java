/*
 * Shows a panel with two ways to load a tour, GPX import and Komoot. onCreateView inflates the
 * layout and attaches click listeners that call actionGPXImport or actionKomoot. Each of these
 * asks QuickLinkFactory to start the matching activity with a translated title. An entry is wired
 * only if its view exists in the layout.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;

public class LoadTourFragment extends RMTooltipFragment implements View.OnClickListener
{
    private AppCompatTextView appCompatTextViewGPXImport;
    private AppCompatTextView appCompatTextViewKomoot;

    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // createView fills rootView, which the lookups below need and which is returned.
        super.createView(inflater, container, R.layout.load_tour_fragment);

        this.appCompatTextViewGPXImport = (AppCompatTextView) this.rootView.findViewById(R.id.appCompatTextViewGPXImport);
        // The null check lets a layout leave out this entry without failing.
        if (this.appCompatTextViewGPXImport!=null)
        {
            this.appCompatTextViewGPXImport.setOnClickListener(new View.OnClickListener() 
                                                               {
                                                                   @Override
                                                                   public void onClick(View view)
                                                                   {
                                                                       actionGPXImport(view);
                                                                   }
                                                               });
        }

        this.appCompatTextViewKomoot = (AppCompatTextView) this.rootView.findViewById(R.id.appCompatTextViewKomoot);
        if (this.appCompatTextViewKomoot!=null)
        {
            this.appCompatTextViewKomoot.setOnClickListener(new View.OnClickListener() 
                                                               {
                                                                   @Override
                                                                   public void onClick(View view)
                                                                   {
                                                                       actionKomoot(view);
                                                                   }
                                                               });
        }

        return this.rootView;
    }

    public void actionKomoot(View view)
    {
        // The title is looked up by translation key, so the started screen shows localized text.
        QuickLinkFactory.startActivity(this.getActivity(), QuickLinkFactory.IntentActionToursKomoot, CommonUtils.translateString("Komoot"));
    }

    public void actionGPXImport(View view)
    {
        QuickLinkFactory.startActivity(this.getActivity(), QuickLinkFactory.IntentActionGPXImport, CommonUtils.translateString("GPXImport"));
    }
}
