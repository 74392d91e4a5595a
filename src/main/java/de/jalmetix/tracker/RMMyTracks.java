/*
 * Shows the tracks of the host activity's current tab as a sorted, filtered list, or a list of MLT
 * sessions when that tab is active. LoadList rebuilds everything under Utils.trackListsMutex: it
 * takes the sort choice from RMMyTracksHost, fills the TreeSet mItemOrder, then copies it into
 * tracks and trackCache, which back the adapter. Track change, sync and Komoot server callbacks
 * then keep the list current by inserting a track at its sorted position, removing it or just
 * redrawing, with list edits posted to uiHandler. Listeners are registered in onResume and
 * released in onPause, and context menu dialogs report back through the ITrackChangeCallback
 * methods using a remembered list position.
 */
package de.jalmetix.tracker;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.KomootServerRequests;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.XLContentUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Timer;
import java.util.TreeSet;

/**
 * Acts as listener for sync progress, track changes, Komoot server results and the rename, comment
 * and type dialogs, so every event that can change a listed track reaches this one fragment.
 */
public class RMMyTracks extends Fragment implements View.OnClickListener,
    XLContentUtils.ISyncTracksProgressCallback, TrackChangeListener, ITrackChangeCallback, IKomootServerRequestsCallback
{
  private static final String TAG = "RMMyTracks";

  /**
   * Tracks in display order; the TrackLogListAdapter is built on this list, and after LoadList it
   * holds the same elements in the same order as mItemOrder, which addTrack relies on.
   */
  ArrayList<RMTrackLog> tracks = new ArrayList<RMTrackLog>();

  /**
   * Track id to listed track, for quick checks whether an event concerns a shown track; filled and
   * cleared together with tracks.
   */
  HashMap<Integer, RMTrackLog> trackCache = new HashMap<Integer, RMTrackLog>();

  private TrackLogListAdapter adapter;

  private MLTSessionsListAdapter mltsession_adapter;

  private ListView lstTracks;
  /**
   * Sorted set of the listed tracks under the comparator chosen in the last LoadList; addTrack
   * uses headSet on it to find where a new track belongs in tracks.
   */
  NavigableSet<RMTrackLog> mItemOrder;

  private Button btnNewTrack;
  /**
   * Static, so the toggle state is shared by every instance; it only chooses the sort button
   * label.
   */
  private static boolean mSortByDate = true;
  private Button btnSort;

  private Timer clock;

  private Handler uiHandler;

  /**
   * Position of the row a context menu dialog was opened for; onNameChanged, onCommentChanged and
   * onTypeChanged read the adapter item at this position when the dialog answers.
   */
  private int currentAdapterPos;

  /**
   * Read by every comparator on each compare, so it must keep the value set in getSortComparator
   * while mItemOrder is in use, or later inserts would be placed against a different order.
   */
  private boolean ascending = true;
  /**
   * Filter applied in LoadList and addTrack; a new value only changes the list once LoadList runs
   * again.
   */
  private String searchString = "";
  /**
   * Type ranking used by sortByType, fetched in onResume before the first LoadList.
   */
  StringArray typeOrder;

  private TrackManagerAPI trackManagerAPI;

  /**
   * Orders by region, falling back to sortByDate when regions are equal.
   */
  final Comparator<RMTrackLog> sortByRegion = new Comparator<RMTrackLog>()
  {
    public int compare(RMTrackLog arg0, RMTrackLog arg1)
    {
      int rc = arg0.getRegion().compareTo(arg1.getRegion());
      if (rc == 0)
        return sortByDate.compare(arg0, arg1) * (ascending ? 1 : -1);
      else
        return rc * (ascending ? 1 : -1);
    }
  };

  /**
   * With ascending set, a later creation time sorts first: times 20 and 10 give compareTo 1, times
   * -1, so the time 20 track comes first. Equal times fall back to name and then track id, so two
   * tracks with different ids never compare equal and the TreeSet keeps both.
   */
  final Comparator<RMTrackLog> sortByDate = new Comparator<RMTrackLog>()
  {
    public int compare(RMTrackLog arg0, RMTrackLog arg1)
    {
      int rc = arg0.getUTCCreationTime().compareTo(arg1.getUTCCreationTime());
      if (rc == 0)
      {
        rc = arg0.getName().compareTo(arg1.getName());
        if (rc == 0)
          return (arg0.getTrackId() - arg1.getTrackId()) * (ascending ? 1 : -1);
        else
          return rc * (ascending ? 1 : -1);
      }
      else
        return rc * -1 * (ascending ? 1 : -1);
    }
  };

  final Comparator<RMTrackLog> sortByType = new Comparator<RMTrackLog>()
  {
    public int compare(RMTrackLog arg0, RMTrackLog arg1)
    {
      int rc = arg0.getType().compareTo(arg1.getType());

      // Equal types fall back to sortByDate.
      if (rc == 0)
        return sortByDate.compare(arg0, arg1) * (ascending ? 1 : -1);

      // Different types rank by first appearance in typeOrder: with typeOrder [A, B], comparing B
      // to A finds A at index 0 as the second argument's type and returns 1, so A sorts first. If
      // neither type is in typeOrder, plain string order decides.
      for (int i = 0; i < typeOrder.size(); i++)
      {
        if (arg0.getType().compareTo(typeOrder.get(i)) == 0)
          return -1 * (ascending ? 1 : -1);

        if (arg1.getType().compareTo(typeOrder.get(i)) == 0)
          return 1 * (ascending ? 1 : -1);
      }

      return rc * (ascending ? 1 : -1);
    }
  };

  final Comparator<RMTrackLog> sortByDuration = new Comparator<RMTrackLog>()
  {
    public int compare(RMTrackLog arg0, RMTrackLog arg1)
    {
      // Durations are cast to float before comparing, so values closer than float precision count
      // as equal and fall through to sortByDate.
      float f0 = (float) arg0.getDuration();
      float f1 = (float) arg1.getDuration();
      int rc = Float.valueOf(f0).compareTo(Float.valueOf(f1));

      if (rc == 0)
        return sortByDate.compare(arg0, arg1) * (ascending ? 1 : -1);
      else
        return rc * (ascending ? 1 : -1);
    }
  };

  final Comparator<RMTrackLog> sortByName = new Comparator<RMTrackLog>()
  {
    // Collator for the default locale, so names compare by language rules rather than raw char
    // values.
    Collator collator = Collator.getInstance();

    @Override
    public int compare(RMTrackLog arg0, RMTrackLog arg1)
    {
      String s0 = arg0.getName();
      String s1 = arg1.getName();
      int rc = collator.compare(s0, s1);
      if (rc == 0)
        return sortByDate.compare(arg0, arg1) * (ascending ? 1 : -1);
      else
        return rc * (ascending ? 1 : -1);
    }
  };

  final Comparator<RMTrackLog> sortByLength = new Comparator<RMTrackLog>()
  {
    public int compare(RMTrackLog arg0, RMTrackLog arg1)
    {
      double f0 = arg0.getDistanceInKm();
      double f1 = arg1.getDistanceInKm();
      int rc = Double.valueOf(f0).compareTo(Double.valueOf(f1));

      if (rc == 0)
        return sortByDate.compare(arg0, arg1) * (ascending ? 1 : -1);
      else
        return rc * (ascending ? 1 : -1);
    }
  };

  @Override
  public View onCreateView(final LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState)
  {
    // Created here on the main thread, so the Runnables posted in addTrack, removeTrack and the
    // update callbacks run on the UI thread, where the lists and adapter are touched.
    uiHandler = new Handler();

    View v = RMLayoutInflater.from(inflater.getContext()).inflate(
        R.layout.rm_mytracks_view, container, false);

    lstTracks = ((ListView) v.findViewById(android.R.id.list));

    lstTracks
        .setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
        {
          @Override
          public void onCreateContextMenu(ContextMenu menu, View v,
              ContextMenu.ContextMenuInfo menuInfo)
          {
            // The context menu is only offered for the track list; in MLT session mode adapter is
            // null and no menu is inflated.
            if (adapter != null)
            {
              MenuInflater menuInflater = new MenuInflater(
                  new ContextThemeWrapper(inflater
                      .getContext(),
                      R.style.MyAlertDialogTheme));
              menuInflater.inflate(R.menu.rm_mytracks_menu, menu);
            }
          }
        });

    lstTracks.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
          long arg3)
      {
        if (adapter != null)
        {

          // Komoot or GPX import launches put the list in selection mode, the same test LoadList
          // uses when it builds the adapter with checkboxes.
          boolean isKomoot = getActivity().getIntent().getBooleanExtra(
              "KOMOOT", false);
          boolean isIntentActionGPXImport = QuickLinkFactory.IntentActionGPXImport
              .equals(getActivity().getIntent().getStringExtra("LINK_TYPE"));

          if (isKomoot || isIntentActionGPXImport)
          {
            RMTrackLog item = (RMTrackLog) arg0
                .getItemAtPosition(arg2);
            int trackId = item.getTrackId();
            boolean isTemporary = trackManagerAPI.isTemporaryTrack(trackId);

            // Only temporary tracks react to taps in selection mode; the redraw lets the
            // checkboxes follow RMMyTracksHost.selectedTours.
            if (isTemporary)
            {
              if (!RMMyTracksHost.selectedTours.contains(trackId))
                RMMyTracksHost.selectedTours.add(trackId);
              else
                RMMyTracksHost.selectedTours.remove(trackId);
              adapter.notifyDataSetChanged();
            }
          }
          else
          {
            RMTrackLog item = (RMTrackLog) arg0
                .getItemAtPosition(arg2);
            int trackId = item.getTrackId();
            // Outside selection mode a tap opens the track details, passing the list position as
            // well as the id.
            QuickLinkFactory.showTrackDetails(getActivity(), trackId, arg2);
          }
        }
        else if (mltsession_adapter != null)
        {
          // Items of the MLT session adapter are Long session ids, not track logs.
          long id = (Long) arg0.getItemAtPosition(arg2);
          ScarpedApp.getInstance().showMLTSession(getActivity(),
              id);
        }
      }
    });

    btnNewTrack = (Button) v.findViewById(R.id.btnCreateNewTrack);

    // The new track button may be absent from the layout, hence the null checks wherever it is
    // used.
    if (btnNewTrack != null)
      btnNewTrack.setOnClickListener(this);

    btnSort = (Button) v.findViewById(R.id.btnSort);
    // btnSort is used without a null check here and in LoadList, so the layout must provide it.
    btnSort.setOnClickListener(this);

    return v;
  }

  @Override
  public void onResume()
  {
    if (btnNewTrack != null)
    {
      // The new track button is shown only on the tab of the user's own tracks.
      String currentTab = ((RMMyTracksHost) this.getActivity())
          .getCurrentTab();

      if (TrackManagerAPI.getOriginGroupOwn().equals(currentTab))
        btnNewTrack.setVisibility(View.VISIBLE);
      else
        btnNewTrack.setVisibility(View.GONE);
    }

    // trackManagerAPI and typeOrder must be set before LoadList, since the comparators and
    // addTrack read them.
    trackManagerAPI = ScarpedApp.getInstance().getScarpedApp()
        .getTrackManagerAPI();
    typeOrder = trackManagerAPI.getTypeList();

    // Each listener registered here is unregistered in onPause, so these events only arrive while
    // the fragment is resumed.
    XLContentUtils.registerSyncTrackProgressListener(this);
    ScarpedApp.getInstance().registerTrackChangeListener(this);

    LoadList();

    if (btnNewTrack != null)
    {
      // While recording, the button label points to the running recording instead of a new one.
      if (RMTrackingService.isRecording())
        btnNewTrack.setText(CommonUtils.translateString("current_recording"));
      else
        btnNewTrack.setText(CommonUtils.translateString("new_track"));
    }

    updateButtonTexts();

    ScarpedApp.getInstance().registerKomootServerRequestsListener(this);

    super.onResume();
  }

  @Override
  public void onPause()
  {
    XLContentUtils.unregisterSyncTrackProgressListener(this);
    ScarpedApp.getInstance().unregisterTrackChangeListener(this);
    ScarpedApp.getInstance().unregisterKomootServerRequestsListener(this);
    super.onPause();
  }

  private void updateButtonTexts()
  {
    btnSort
        .setText(CommonUtils.translateString(mSortByDate ? "sort_by_type"
            : "sort_by_date"));
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.btnCreateNewTrack)
    {
      QuickLinkFactory.startActivity(getActivity(),
          QuickLinkFactory.IntentActionTracking, "");
    }
    else if (id == R.id.btnSort)
    {
      // Flips the shared flag, relabels the button and reloads the list.
      mSortByDate = !mSortByDate;
      updateButtonTexts();
      LoadList();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    AdapterView.AdapterContextMenuInfo info;
    try
    {
      // The menu info must carry the position of the long-pressed row; any other type ends
      // handling here.
      info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    }
    catch (ClassCastException e)
    {
      Log.e("IAT2011", "bad menuInfo", e);
      return false;
    }

    int itemId = item.getItemId();
    if (itemId == R.id.deleteTrack)
    {
      // Deletion is handed to ScarpedApp; this method does not edit the list itself.
      RMTrackLog track = (RMTrackLog) lstTracks.getAdapter()
          .getItem(info.position);
      final int trackId = track.getTrackId();
      ScarpedApp.getInstance().deleteTrack(trackId, getContext(),
          null, null);
    }
    else if (itemId == R.id.changeName)
    {
      // The rename dialog answers later through onNameChanged, which edits the track at this saved
      // position.
      currentAdapterPos = info.position;
      Utils.showTrackRenameDialog(
          TrackLogListAdapter.getTrackName(adapter, info.position),
          getActivity(), this);
    }
    else if (itemId == R.id.changeComment)
    {
      currentAdapterPos = info.position;
      Utils.showTrackChangeCommentDialog(TrackLogListAdapter
          .getTrackComment(adapter, info.position), getActivity(), this);
    }
    else if (itemId == R.id.selectTrackType)
    {
      currentAdapterPos = info.position;
      // The same type list is later indexed by onTypeChanged with the chosen item index.
      Utils.showTrackSelectTypeDialog(trackManagerAPI.getTypeList(),
          TrackLogListAdapter.getTrackTypeUntranslated(adapter,
              info.position),
          getActivity(), this);
    }
    else if (itemId == R.id.selectAll)
    {
      // Applies to the filtered tracks shown, not to tracks hidden by the type or search filter.
      for (RMTrackLog track : tracks)
      {
        ScarpedApp.setTrackVisible(track.getTrackId(), true);
      }
      adapter.notifyDataSetChanged();
    }
    else if (itemId == R.id.deselectAll)
    {
      for (RMTrackLog track : tracks)
      {
        ScarpedApp.setTrackVisible(track.getTrackId(), false);
      }
      adapter.notifyDataSetChanged();
    }

    // Returning false lets other handlers also process the menu item.
    return false;
  }

  /**
   * Reads the sort field and direction from RMMyTracksHost, stores the direction in ascending for
   * all comparators, and returns the matching comparator, with date as the default; for any other
   * activity it flips ascending and sorts by date.
   */
  private Comparator<RMTrackLog> getSortComparator()
  {
    FragmentActivity activity = getActivity();

    if (activity instanceof RMMyTracksHost)
    {
      Pair<RMMyTracksHost.SortExpression, Boolean> sorting = ((RMMyTracksHost) activity)
          .getSortExpression();
      ascending = sorting.second;

      if (sorting.first == RMMyTracksHost.SortExpression.byDuration)
        return sortByDuration;
      else if (sorting.first == RMMyTracksHost.SortExpression.byType)
        return sortByType;
      else if (sorting.first == RMMyTracksHost.SortExpression.byRegion)
        return sortByRegion;
      else if (sorting.first == RMMyTracksHost.SortExpression.byName)
        return sortByName;
      else if (sorting.first == RMMyTracksHost.SortExpression.byLength)
        return sortByLength;
      else
        return sortByDate;
    }

    ascending = !ascending;
    return sortByDate;
  }

  /**
   * Rebuilds the whole list from the host activity's tracks, installs a new adapter, then tells
   * the host through onListLoaded; does nothing unless attached to an RMMyTracksHost.
   */
  public void LoadList()
  {
    if (!(getActivity() instanceof RMMyTracksHost))
      return;
    RMMyTracksHost act = (RMMyTracksHost) getActivity();

    // On the MLT session tab no tracks are collected and a session adapter is used instead.
    boolean isMLTSession = TrackManagerAPI.getOriginMLTSession().equals(((RMMyTracksHost) this.getActivity())
        .getCurrentTab());

    ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    // Holds the shared list mutex while set, list and cache are rebuilt, the same lock addTrack,
    // removeTrack and the update callbacks take.
    synchronized (de.jalmetix.utils.Utils.trackListsMutex)
    {
      // A new set picks up the current sort choice, since the old set's order may no longer match
      // it.
      mItemOrder = new TreeSet<RMTrackLog>(
          getSortComparator());
      tracks.clear();
      trackCache.clear();

      if (!isMLTSession)
      {
        HashMap<Integer, RMTrackLog> trackids = act.getTrackIds();
        if (trackids != null)
        {
          int currentRecTrackId = PreferenceKeys.get(PreferenceKeys.currTrackId);
          
          for (Map.Entry<Integer, RMTrackLog> e : trackids.entrySet())
          {
            // The track currently being recorded is left out of the list.
            if (!e.getKey().equals(currentRecTrackId))
            {
              if (!((RMMyTracksHost) this.getActivity())
                  .isActivityTypeAvailable(e.getValue().getType()))
                continue;

              // Search is a case-insensitive substring match on the trimmed text, so alp matches
              // Alpine Loop; tracks without a name are kept.
              if ((searchString != null && !searchString.isEmpty()))
              {
                String name = e.getValue().getName();
                if (name == null
                    || name.toLowerCase().contains(
                        searchString.trim().toLowerCase()))
                {
                  mItemOrder.add(e.getValue());
                }
              }
              else
              {
                mItemOrder.add(e.getValue());
              }
            }
          }

          // Copies the sorted set into tracks and trackCache, so each track's list index equals
          // its rank in mItemOrder.
          for (RMTrackLog e : mItemOrder)
          {
            tracks.add(e);
            trackCache.put(e.getTrackId(), e);
          }
        }
      }
      // The sort button is hidden every time the list loads.
      btnSort.setVisibility(View.GONE);
    } // synchronized

    if (isMLTSession)
    {
      // Only one adapter is non-null after a load; onItemClick and onSyncFinished use that to tell
      // which mode is active.
      adapter = null;
      mltsession_adapter = new MLTSessionsListAdapter(getActivity());
      lstTracks.setAdapter(mltsession_adapter);
    }
    else
    {
      mltsession_adapter = null;


      // in the case of Komoot or GPX import,
      // we set the flag to enable selection with a checkbox in the track list
      boolean isKomoot = getActivity().getIntent().getBooleanExtra("KOMOOT",
          false);
      boolean isIntentActionGPXImport = QuickLinkFactory.IntentActionGPXImport
          .equals(getActivity().getIntent().getStringExtra("LINK_TYPE"));

      boolean selection = isKomoot || isIntentActionGPXImport;

      
      // addTrack, removeTrack and the dialog callbacks work on this adapter and the tracks list,
      // then call notifyDataSetChanged.
      adapter = new TrackLogListAdapter(getActivity(), tracks, selection);
      lstTracks.setAdapter(adapter);
    }

    act.onListLoaded();
  }

  /**
   * Inserts a track at its sorted position if it passes the same filters as LoadList plus a check
   * that its origin group matches the current tab; the work is posted to uiHandler and runs later
   * on the UI thread.
   */
  private void addTrack(final int trackId)
  {
    uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (!(getActivity() instanceof RMMyTracksHost))
          return;
        
        if (trackCache.containsKey(trackId))
        {
          // already listed, just refresh
          adapter.notifyDataSetChanged();
          return;
        }

        // Get the track we need to add
        RMMyTracksHost act = (RMMyTracksHost) getActivity();
        synchronized (de.jalmetix.utils.Utils.trackListsMutex)
        {
          HashMap<Integer, RMTrackLog> trackids = act.getTrackIds();
          if (trackids != null)
          {
            RMTrackLog track = trackids.get(trackId);
            if (track != null)
            {
              String trackOrigin = track.getOrigin();

              // only add tracks whose origin group is the current tab
              if (!trackManagerAPI.
                  getOriginGroup(trackOrigin).equals(((RMMyTracksHost) RMMyTracks.this.getActivity())
                  .getCurrentTab()))
                return;

              // apply the same recording, type and search filters as LoadList
              int currentRecTrackId = PreferenceKeys.get(PreferenceKeys.currTrackId);
              if (trackId == currentRecTrackId
                  || !act.isActivityTypeAvailable(track.getType()))
                return;

              if (searchString != null && !searchString.isEmpty())
              {
                String name = track.getName();
                if (name != null
                    && !name.toLowerCase().contains(
                        searchString.trim().toLowerCase()))
                  return;
              }

              // Added to the set first, so the headSet count below includes every listed track
              // that sorts before it.
              mItemOrder.add(track);

              // search position for new track
              int nPos = mItemOrder.headSet(track).size();
              // headSet counts the tracks strictly before the new one, which is its index in
              // tracks: with three listed tracks and the new one sorting after the first, the
              // count is 1 and it goes to index 1.
              tracks.add(nPos, track);
              trackCache.put(trackId, track);
              adapter.notifyDataSetChanged();
            }
          }
        } // synchronized
      }
    });
  }

  /**
   * Drops a track from cache, set and list on the UI thread; ids not in trackCache are ignored.
   */
  private void removeTrack(final int trackId)
  {
    uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Get the track we need to remove
        if (getActivity() == null)
          return;

        synchronized (de.jalmetix.utils.Utils.trackListsMutex)
        {
          RMTrackLog track = trackCache.get(trackId);
          if (track != null)
          {
            trackCache.remove(trackId);
            mItemOrder.remove(track);
            for (int i = 0; i < tracks.size(); i++)
            {
              if (tracks.get(i).getTrackId() == trackId)
              {
                Log.e(TAG,
                    "Removing track "+ new Integer(trackId).toString());
                tracks.remove(i);
                // Stepping i back after a removal keeps the element that slid into slot i from
                // being skipped, so every entry with the id goes.
                i--;
              }
            }
            adapter.notifyDataSetChanged();
          }
        } // synchronized
      }
    });
  }

  /**
   * Logs every track id known to trackManagerAPI and reports an error when the given id is not
   * among them.
   */
  private void printTracksDebugStats(
      int trackId)
  {
    IntArray parr = trackManagerAPI.getTrackIds();
    Log.d(TAG, "Known tracks (" + parr.size() + "):");
    boolean bStillHere = false;
    int s;
    for (int i = 0; i < parr.size(); i++)
    {
      s = parr.get(i);
      Log.d(TAG, new Integer(s).toString());
      if (s == trackId)
        bStillHere = true;
    }
    Log.d(TAG, "Given trackId: " + new Integer(trackId).toString() + "\n");

    if (!bStillHere)
      Log.e(TAG, trackId + " is not a known trackId!");
  }

  /**
   * Download and add events both go through addTrack, which only redraws when the track is already
   * listed.
   */
  @Override
  public void onTrackDownloaded(final int trackId)
  {
    Log.i(TAG, "onTrackDownloaded");
    if (getActivity() == null)
      return;

    addTrack(trackId);

  }

  @Override
  public void onTrackUploaded(final int trackId)
  {
    Log.i(TAG, "onTrackUploaded");
    if (getActivity() == null)
      return;

    // Only the membership check runs under the lock; the redraw itself is posted to the UI thread.
    synchronized (de.jalmetix.utils.Utils.trackListsMutex)
    {
      if (trackCache.containsKey(trackId))
      {
        uiHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            adapter.notifyDataSetChanged();
          }
        });

      }
    } // synchronized
  }

  @Override
  public void onTrackAdded(final int trackId)
  {
    Log.i(TAG, "onTrackAdded " + Integer.toString(trackId));
    if (getActivity() == null)
      return;

    addTrack(trackId);

  }

  @Override
  public void onTrackRemoved(final int trackId)
  {
    Log.i(TAG, "onTrackRemoved " + Integer.toString(trackId));
    if (getActivity() == null)
      return;

    removeTrack(trackId);

  }

  @Override
  public void onTrackMetaDataChanged(final int trackId)
  {
    Log.i(TAG, "onTrackMetaDataChanged " + Integer.toString(trackId));
    if (getActivity() == null)
      return;

    // Redraws directly rather than posting, and only when the track is listed.
    if (trackCache.containsKey(trackId))
    {
      adapter.notifyDataSetChanged();
    }

  }

  @Override
  public void onTrackDataUpdated(final int trackId)
  {
    Log.i(TAG, "onTrackDataUpdated");
    if (getActivity() == null)
      return;

    synchronized (de.jalmetix.utils.Utils.trackListsMutex)
    {
      if (trackCache.containsKey(trackId))
      {
        uiHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            adapter.notifyDataSetChanged();
          }
        });
      }
    } // synchronized
  }


  /**
   * Refreshes whichever adapter is in use; before the first LoadList both are null and nothing
   * happens.
   */
  @Override
  public void onSyncFinished(boolean success)
  {
    if (getActivity() == null)
      return;

    if (adapter != null)
      adapter.notifyDataSetChanged();
    if (mltsession_adapter != null)
      mltsession_adapter.notifyDataSetChanged();
  }

  // ITrackChangeCallback implementation

  @Override
  public void onNameChanged(String name)
  {
    // The item is looked up by currentAdapterPos, so it is the track at that row when the dialog
    // answers; in session mode adapter is null and the name is dropped.
    if (adapter != null)
    {
      // Get the item that was clicked
      RMTrackLog o = (RMTrackLog) adapter
          .getItem(currentAdapterPos);
      o.setName(name);
      o.save();
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onCommentChanged(String comment)
  {
    if (adapter != null)
    {
      // Get the item that was clicked
      RMTrackLog o = (RMTrackLog) adapter
          .getItem(currentAdapterPos);
      // Saved without a redraw of the list.
      o.setComment(comment);
      o.save();
    }
  }

  @Override
  public void onTypeChanged(int lItemIdx)
  {
    if (adapter != null)
    {
      RMTrackLog o = (RMTrackLog) adapter
          .getItem(currentAdapterPos);
      // lItemIdx indexes the same type list the dialog was given in onContextItemSelected.
      o.setType(trackManagerAPI.getTypeList().get(lItemIdx));
      o.save();
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Reloads so the host's new sort choice is applied.
   */
  public void onSorted()
  {
    LoadList();
  }

  public void setSearchString(String sStr)
  {
    // sStr must not be null; the trimmed filter takes effect on the next LoadList.
    searchString = sStr.trim();
  }

  /**
   * Counts only tracks that passed the filters; in session mode tracks is empty and this returns
   * 0.
   */
  public int getNumberOfTracks()
  {
    if (tracks != null)
    {
      return tracks.size();
    }
    else
      return 0;
  }

  @Override
  public void onTrackSampleAdded(int arg0, TrackSample arg1)
  {
    // ignore ... 
  }

  @Override
  public void onTrackSamplesAdded(int arg0, TrackSamplesArray arg1)
  {
    // ignore ... 
  }

  @Override
  public void onTracksChanged()
  {
    // ignore ...
  }

  @Override
  public void onTracksImageRenderingChanged()
  {
    // ignore ...
  }
  
  
  @Override
  public void onToursListUpdated(KomootServerRequests.ResultBase result, ArrayList<Integer> editedPlannedToursIds)
  {
    // A new tour list triggers a full reload of the current tab.
    LoadList();
  }

  @Override
  public void onCompleteTourDownload(KomootServerRequests.ResultBase arg0, int arg1)
  {
    // Only redraws; a downloaded tour is not inserted here.
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onCompleteTourUpload(KomootServerRequests.ResultBase arg0, int arg1)
  {
    // Nothing happens.
  }
  
}
