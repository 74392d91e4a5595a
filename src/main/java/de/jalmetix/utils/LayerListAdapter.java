/*
 * Lists map layers for a toggle list. The list holds the child layers of parent 0 that contain
 * shapes, followed by up to three pseudo-layers for own tracks, imported GPX tracks and track
 * images, with IDs Long.MAX_VALUE, MAX_VALUE-1 and MAX_VALUE-2. getView shows each entry's name,
 * icon and rendering state, and remembers the row holder for each position. clickItem flips
 * rendering: pseudo-layers through ScarpedApp's static flags on the calling thread, and shape
 * layers on the GL thread with a refresh posted back through the handler. The list is built only
 * in updateLayers, so layer or track changes appear only after it runs again.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.SizeTypeArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

import java.util.ArrayList;

public class LayerListAdapter extends BaseAdapter {
    private final static String TAG = "LayerListAdapter";

    GLView glView;
    ScarpedApp scarpedApp;
    Resources res;
    ShapeLayerAPI shapeLayerAPI;
    ShapeDatabaseAPI shapeDatabaseAPI;
    TrackManagerAPI trackManagerAPI;
    /**
     * Text colours for rendered and hidden layers, read once from resources in the constructor.
     */
    int color_selected;
    int color_default;
    /**
     * Set to 0 in the constructor, which makes updateLayers list top-level layers and add the
     * pseudo-layers.
     */
    long parentLayerID;
    private int viewResource;
    /**
     * Layer IDs in display order; positions in getView, clickItem and getItem index into this
     * list.
     */
    ArrayList<Long> layers;
    /**
     * Row holder last bound to each position; updateLayers replaces it with an empty array.
     */
    SparseArray<ViewHolder> viewHolders;
    private RMLayoutInflater mInflater;

    /**
     * Bound to the looper of the thread that builds the adapter, so refreshes requested from the
     * GL thread run back on that thread.
     */
    private Handler uiHandler;

    public LayerListAdapter(Context context, int textViewResourceId, GLView glView)
    {
        super();
        scarpedApp = ScarpedApp.getInstance();
        res = scarpedApp.getResources();
        color_selected = res.getColor(R.color.layer_selected);
        color_default = res.getColor(R.color.layer_not_selected);
        parentLayerID = 0;
        mInflater = RMLayoutInflater.from(context);
        this.viewResource = textViewResourceId;
        uiHandler = new Handler();
        this.glView = glView;

        shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
        shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
        trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
        updateLayers();
    }

    /**
     * Rebuilds the list from the shape layer API and notifies the view; child layers with no
     * shapes are skipped.
     */
    protected void updateLayers()
    {
        SizeTypeArray array;

        array = shapeLayerAPI.getLayerChildren(parentLayerID);

        layers = new ArrayList<Long>((int)array.size());
        for (int i=0; i < array.size(); i++)
        {
            long layer = array.get(i);
            if (shapeLayerAPI.getShapeCount(layer) > 0)
            {
                layers.add(layer);
            }
        }

        // Pseudo-layers are added only at the top level.
        if (parentLayerID == 0)
        {
            IntArray tracks = trackManagerAPI.getTrackIds();
            // Each pseudo-layer counts as found from the start when its feature is enabled in
            // Config, so it shows even with no tracks; otherwise a track must prove it. A
            // GPX-import origin sets the GPX flag, and any other origin counts as own tracking.
            boolean foundTracking = Config.ENABLED_TRACKING;
            boolean foundGPX = Config.ENABLED_COMMUNITY && !Config.MLT_INSAG_MODE;
            for (int i=0; i < tracks.size(); i++)
            {
                String origin = trackManagerAPI.getOrigin(tracks.get(i));
                if (origin.equals(TrackManagerAPI.getOriginGPXImport()))
                {
                    foundGPX = true;
                }
                else if (!foundTracking)
                {
                    foundTracking = true;
                }

                // Stops once both are found; for example, with 500 tracks where the first two
                // cover both origins, only two origin lookups run.
                if (foundTracking && foundGPX)
                {
                    break;
                }
            }

            // add special track layers
            if (foundTracking)
            {
                // Fixed order: tracking, then GPX, then images, all after the shape layers.
                layers.add(Long.MAX_VALUE);
            }
            if (foundGPX)
            {
                layers.add(Long.MAX_VALUE-1);
            }
            if (trackManagerAPI.imagesExist())
            {
                layers.add(Long.MAX_VALUE-2);
            }
        }

        layers.trimToSize();

        // Holders cached for the old list are dropped, so clickItem finds none until rows are
        // bound again.
        viewHolders = new SparseArray<>(layers.size());

        notifyDataSetChanged();
    }

    /**
     * icon and switchEnabled stay null when the row layout lacks those views, which getView and
     * clickItem check.
     */
    class ViewHolder {
        public final TextView text;
        public final ImageView icon;
        public final CompoundButton switchEnabled;
        private long layerID;

        public ViewHolder(View view) {
            layerID = 0;
            text = (TextView) view.findViewById(R.id.text);
            icon = (ImageView) view.findViewById(R.id.icon);
            switchEnabled = (CompoundButton) view.findViewById(R.id.switchEnabled);
        }

        public void setLayerID(long id) {
            layerID = id;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = mInflater.inflate(viewResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Records which holder shows this position so clickItem can toggle its switch directly.
        viewHolders.put(position, holder);

        long layerID = layers.get(position);
        holder.setLayerID(layerID);

        boolean selected = false;
        String layername;
        // Pseudo-IDs are matched first; any other ID is a real shape layer, whose name and state
        // are looked up by ID.
        if (layerID == Long.MAX_VALUE)
        {
            layername = CommonUtils.translateString("UserTracking");
            selected = ScarpedApp.getOwnTracksRendering();
        }
        else if (layerID == Long.MAX_VALUE-1)
        {
            layername = CommonUtils.translateString("GPXImport");
            selected = ScarpedApp.getGPXTracksRendering();
        }
        else if (layerID == Long.MAX_VALUE-2)
        {
            layername = CommonUtils.translateString("trackingTrackImageLayer");
            selected = ScarpedApp.getTrackImagesRendering();
        }
        else
        {
            layername = shapeLayerAPI.getShapeLayerName(layerID);
            selected = shapeLayerAPI.isRenderingEnabled(layerID);
        }

        holder.text.setText(layername);
        holder.text.setTextColor(selected ? color_selected : color_default);

        if (holder.icon != null)
        {
            // The icon is looked up by the displayed name, which for pseudo-layers is the
            // translated string, not by layer ID.
            String eosImageCat = shapeLayerAPI.getShapeLayerIcon(layername);
            Utils.loadImage(holder.icon, eosImageCat);
        }

        if (holder.switchEnabled != null)
        {
            holder.switchEnabled.setChecked(selected);
        }

        return convertView;
    }

    /**
     * The switch toggle is posted to the main thread. The rendering state changes at once for
     * pseudo-layers and on the GL thread for shape layers, and notifyDataSetChanged then rebinds
     * rows from the new state.
     */
    public void clickItem(final int position)
    {
        final long layerID = layers.get(position);

        // toggle the switch of the clicked row on the main thread
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = viewHolders.get(position);
                if ((holder != null) && (holder.switchEnabled != null)) {
                    holder.switchEnabled.toggle();
                }
            }
        });

        // Each of these two pseudo-layers flips its own static flag; for example, a click on
        // Long.MAX_VALUE while own tracks render sets that flag to false.
        if ((layerID == Long.MAX_VALUE-1) || (layerID == Long.MAX_VALUE))
        {
            boolean enable;
            if (layerID == Long.MAX_VALUE)
            {
                enable = !ScarpedApp.getOwnTracksRendering();
                ScarpedApp.setOwnTracksRendering(enable);
            }
            else
            {
                enable = !ScarpedApp.getGPXTracksRendering();
                ScarpedApp.setGPXTracksRendering(enable);
            }
            if (!enable)
            {
                ScarpedApp.getTracksToRender();
            }
            notifyDataSetChanged();
        }
        else if (layerID == Long.MAX_VALUE-2)
        {
            ScarpedApp.setTrackImagesRendering(!ScarpedApp.getTrackImagesRendering());
            notifyDataSetChanged();
        }
        else
        {
            // The check and the flip both run on the GL thread. The disable path also calls glView
            // to confirm highlighting when a view was supplied.
            ScarpedApp.runOnGLView(new Runnable() {
                @Override
                public void run() {
                    if (shapeLayerAPI.isRenderingEnabled(layerID))
                    {
                        shapeLayerAPI.disableShapeRendering(layerID);
                        if (glView != null)
                        {
                            glView.confirmShapeHighlighting(true);
                        }
                    }
                    else
                    {
                        shapeLayerAPI.enableShapeRendering(layerID);
                    }

                    scarpedApp.onShapeLayersChanged();

                    // notifyDataSetChanged is posted through uiHandler so the adapter is notified
                    // on the thread that built it, not on the GL thread.
                    uiHandler.post(new Runnable() {
                        @Override public void run() {
                        notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getCount()
    {
        return layers.size();
    }

    @Override
    public Object getItem(int position)
    {
        return layers.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Positions serve as IDs, so an ID refers to a different layer after updateLayers changes
        // the list.
        return position;
    }
}
