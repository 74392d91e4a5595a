/*
 * Shows an overlay where the user enters a coordinate in one of five formats, picks a color swatch
 * and flies the map to that point, all through one shared instance. show() inflates the layout
 * into the activity's coordinates frame, or into the overlay frame if there is none, wires the
 * buttons, builds the format tabs and selects the remembered or default tab. Each tab swaps in a
 * fragment that is refreshed whenever the static sCoordinate changes. Flying removes any earlier
 * pin, places a new one through the renderer API, keeps its ID in static state and closes the
 * overlay. Closing removes the frame's last child and calls the activity's onCoordinatesInputClose
 * method by reflection if it has one.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.rarepebble.colorpicker.ColorPickerView;

import de.jalmetix.fragments.CoordinatesInputFragmentG;
import de.jalmetix.fragments.CoordinatesInputFragmentGK;
import de.jalmetix.fragments.CoordinatesInputFragmentGM;
import de.jalmetix.fragments.CoordinatesInputFragmentGMS;
import de.jalmetix.fragments.CoordinatesInputFragmentUTM;
import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.ICoordinatesInput;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public class CoordinatesInput implements OnClickListener
  {
  private static final String TAG = CoordinatesInput.class.getName();
  /**
   * Zero is the sentinel for "no marker placed"; updateButtonRemoveMarker compares the stored ID
   * against it to enable or disable the remove button.
   */
  private static final BigInteger    InvalidRenderableID           = new BigInteger("0");
  /**
   * Static, so a placed pin can still be removed from a later instance or activity.
   */
  private static BigInteger sMarkerRenderableID =  InvalidRenderableID;
  /**
   * Resource ID of the last selected format tab, with 0 meaning none has been chosen yet; static,
   * so the next show() reopens that tab.
   */
  private static int mActiveMethod = 0;
  private ViewGroup      mVgTabs;
  private ICoordinatesInput mCurrFrag;
  private RMActivity     mActivity;
  private ViewGroup      frame;
  private View           buttonClose;
  private View           btnColorPickerOK;
  private View           btnColorPickerCancel;
  private Color          selectedColor;
  /**
   * Holds the five preset swatches, looked up in show(); selectColorView walks this array to reset
   * their borders.
   */
  private View[]         colorButtons         = new View[5];
  private View           btnPickCustomColor;
  private View           grpColorPicker;
  private ColorPickerView        colorPickerView;
  private TextView       mBtnFlyToCoordinate;
  private TextView       mBtnRemoveMarker;
  private View           mBtnChooseOnMap;
  private View           mBtnDeleteAll;
  private RMLayoutInflater inflater;
  /**
   * Static, so the coordinate outlives instances; show() seeds it only while it is still null.
   */
  public static LatLng sCoordinate;

  private static CoordinatesInput sInstance = null;

  private CoordinatesInput()
    {
    }

  /**
   * Creates the single instance on first use. Later callers get that same object until the
   * activity it was last shown on is destroyed.
   */
  public static CoordinatesInput getsInstance()
    {
    if (sInstance == null)
      {
      sInstance=new CoordinatesInput();
      }
    return sInstance;
    }

  /**
   * Must run before any action method, because it sets mActivity, frame and the button fields they
   * rely on. Each call inflates a fresh copy of the layout and registers another lifecycle
   * observer.
   */
  public void show(RMActivity activity)
    {
    // Seeds the shared coordinate from the user position when it is valid, and otherwise from
    // DUMMY_POINT, whose index 0 is passed as latitude and index 1 as longitude.
    if (sCoordinate == null)
      {
      GeodCoordDouble mapCenter= ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getUserPosition();
      if(mapCenter.isValid()) {
        updateCoordinate(new LatLng(mapCenter.getLat(), mapCenter.getLon()));
      }else {
        updateCoordinate(new LatLng(ScarpedApp.DUMMY_POINT[0], ScarpedApp.DUMMY_POINT[1]));
      }
    }
    mActivity = activity;
    mActivity.getLifecycle().addObserver(new LifecycleEventObserver()
    {
      @Override
      public void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
        {
        // The singleton is cleared only when the activity it was last shown on is destroyed and it
        // is still the current instance. Destroying an older activity after show() has moved to a
        // newer one therefore keeps it.
        if (event == Lifecycle.Event.ON_DESTROY && source == mActivity && sInstance == CoordinatesInput.this)
          {
          sInstance = null;
          }
        }
    });
    inflater = RMLayoutInflater.from(mActivity);
    frame = (ViewGroup) activity.findViewById(R.id.grpCoordinatesInput);
    if (frame == null)
      {
      frame = (ViewGroup) activity.findViewById(R.id.overlay_frame);
      }
    // Without any frame, nothing is inflated and the method returns before the button fields are
    // set.
    if (frame == null)
      {
      return;
      }
    frame.setVisibility(View.VISIBLE);
    // With attachToRoot true, inflate returns the frame itself, so the lookups below search the
    // whole frame.
    View view = inflater.inflate(R.layout.rm_coordinates_input, frame, true);
    View root = view.findViewById(R.id.root);
    // consume clicks so they don't reach the views underneath
    root.setOnClickListener(new OnClickListener()
    {
      public void onClick(View v) {}
    });
    buttonClose = view.findViewById(R.id.ButtonClose);
    if (buttonClose != null)
      {
      buttonClose.setOnClickListener(this);
      }
    mVgTabs = (ViewGroup) root.findViewById(R.id.grpTabs);
    // configure GUI
    mBtnFlyToCoordinate = root.findViewById(R.id.btnFlyToCoordinate);
    mBtnRemoveMarker = root.findViewById(R.id.btnRemoveMarker);
    mBtnChooseOnMap = root.findViewById(R.id.btnChooseOnMap);
    mBtnDeleteAll = root.findViewById(R.id.btnDeleteAll);
    Utils.setOnClickListenerWithNullCheck(mBtnFlyToCoordinate, new OnClickListener()
    {
      @Override
      public void onClick(View v)
        {
        actionFlyToCoordinate(v);
        }
    });
    Utils.setOnClickListenerWithNullCheck(mBtnRemoveMarker, new OnClickListener()
    {
      @Override
      public void onClick(View v)
        {
        actionRemoveMarker(v);
        }
    });
    Utils.setOnClickListenerWithNullCheck(mBtnChooseOnMap, new OnClickListener()
    {
      @Override
      public void onClick(View v)
        {
        actionChooseOnMap(v);
        }
    });
    Utils.setOnClickListenerWithNullCheck(mBtnDeleteAll, new OnClickListener()
    {
      @Override
      public void onClick(View v)
        {
        actionDeleteAll(v);
        }
    });
    colorButtons[0] = root.findViewById(R.id.btnColor1);
    colorButtons[1] = root.findViewById(R.id.btnColor2);
    colorButtons[2] = root.findViewById(R.id.btnColor3);
    colorButtons[3] = root.findViewById(R.id.btnColor4);
    colorButtons[4] = root.findViewById(R.id.btnColor5);
    for(int i = 0; i < colorButtons.length; i++) {
      Utils.setOnClickListenerWithNullCheck(colorButtons[i], new OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          selectColorView(v);
        }
      });
    }
    // Preselects the first preset through its own listener, so the border state matches a real
    // tap.
    colorButtons[0].callOnClick();
    btnPickCustomColor = root.findViewById(R.id.btnPickCustomColor);
    btnPickCustomColor.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
        {
        showPickCustomColor();
        }
    });
    grpColorPicker = root.findViewById(R.id.grpColorPicker);
    btnColorPickerCancel = root.findViewById(R.id.btnColorPickerCancel);
    btnColorPickerCancel.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
        {
        hidePickCustomColor();
        }
    });
    btnColorPickerOK = root.findViewById(R.id.btnColorPickerOK);
    btnColorPickerOK.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
        {
        // The picked color tints the custom-color button. Because selectColorView then receives
        // that same button, it keeps the tint rather than clearing it.
        int cI = colorPickerView.getColor();
        if(btnPickCustomColor != null) {
          btnPickCustomColor.setBackgroundTintList(ColorStateList.valueOf(cI));
        }
        selectColorView(btnPickCustomColor);
        hidePickCustomColor();
        }
    });
    colorPickerView = (ColorPickerView) root.findViewById(R.id.colorPicker);
    if (colorPickerView != null)
      {
      // The alpha slider is hidden, so only opaque colors can be picked.
      colorPickerView.showAlpha(false);
      }
    
    // Tabs are built only while the container is empty, so a container that already holds tabs
    // does not get duplicates.
    if (mVgTabs.getChildCount() == 0)
      {
      String[] methodTypes = new String[] { "UTM", "G", "GM", "GMS", "GK" };
      for (String methodType : methodTypes)
        {
        // Resolves "<package>:id/UTM" and similar names to the same IDs as R.id.UTM and its
        // siblings. The tab tag therefore matches the branches in onSelectMethod.
        int id = ScarpedApp.getInstance().getResources()
            .getIdentifier(ScarpedApp.getInstance().getPackageName() + ":id/" + methodType, null, null);
        View tabView = Utils.createClassTabView(mActivity, methodType, methodType,
            R.layout.tabwidget_tab_coordinates_input);
        tabView.setTag(id);
        tabView.setOnClickListener(new OnClickListener()
        {
          @Override
          public void onClick(View v)
            {
            onSelectMethod((Integer) v.getTag());
            }
        });
        mVgTabs.addView(tabView);
        }
      }



    // if this activity restored, return to the old fragment
    if (mActiveMethod != 0)
      {
      onSelectMethod(mActiveMethod);
      }
    else
      {
      // initialize UI
      onSelectMethod(R.id.UTM);
      }
      // Runs after tab selection so that the button reflects a marker placed during an earlier
      // show().
      updateButtonRemoveMarker();
  }
    private void updateButtonRemoveMarker() {
          if(InvalidRenderableID.equals(sMarkerRenderableID)) {
            mBtnRemoveMarker.setEnabled(false);
          }else{
            mBtnRemoveMarker.setEnabled(true);
          }
    }

    /**
     * Deletes the stored pin and resets the ID to the sentinel. A button click passes a view and
     * closes the overlay, while the call from updateCoordinate passes null and leaves it open.
     */
    private void actionRemoveMarker(View v) {
       ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().deleteShapeRenderable(sMarkerRenderableID);
       sMarkerRenderableID = InvalidRenderableID;
       updateButtonRemoveMarker();
        if(v != null) {
            actionClose(null);
        }
    }

    /**
     * Takes the coordinate parsed by the current format fragment, where null means the input could
     * not be read. In that case a translated message is shown and the overlay stays open.
     */
    private void actionFlyToCoordinate(View v)
        {
        LatLng coordinate = mCurrFrag.getInputCoordinate();
        if (coordinate != null)
          {
            // Passing true removes the previous pin first, so only one pin ID is ever tracked.
            updateCoordinate(coordinate, true);
            // The renderer call takes longitude before latitude, unlike the GeodCoordFloat built
            // below, which takes latitude first.
            sMarkerRenderableID = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().
                     createShapeIcon((float)coordinate.getLongitude(), (float)coordinate.getLatitude(), "icon_coordinates_input_pin.png", "", "", "", "", 10000.0f, 20.0f , 0.0f,
                     800000f, 0, new Vector4f(), false, true);
            updateButtonRemoveMarker();
            ScarpedApp.flyToPosition(new GeodCoordFloat((float)coordinate.getLatitude(), (float)coordinate.getLongitude()), 500.f);
            actionClose(null);
          }
        else
          {
          CommonUtils.presentMessage(CommonUtils.translateString("InputCoordinateInvalid"), true);
          }
        }

  /**
   * Sets the coordinate without touching an existing marker.
   */
  public void updateCoordinate(LatLng coordinate) {
      updateCoordinate(coordinate, false);
  }

  protected void updateCoordinate(LatLng coordinate, boolean doActionRemoveMarker)
        {
      if(doActionRemoveMarker) {
          actionRemoveMarker(null);
      }
        sCoordinate = coordinate;
        // The cast relies on every current fragment being an RMFragment, which holds for all five
        // created in onSelectMethod.
        if(mCurrFrag != null) ((RMFragment) mCurrFrag).updateUI();
        }



    /**
     * Pops every back-stack entry and creates the fragment that matches the tab ID. It refreshes
     * that fragment before committing it into fragmentContent, stores the ID as the active method,
     * and marks only the tab whose tag equals that ID as selected.
     */
    private void onSelectMethod(int id)
    {
        FragmentManager fragMan = mActivity.getSupportFragmentManager();

        // remove from back stack
        while (fragMan.popBackStackImmediate());

        RMFragment fragment = null;
        if(id == R.id.UTM) {
            fragment = new CoordinatesInputFragmentUTM();
        }else if(id == R.id.G) {
            fragment = new CoordinatesInputFragmentG();
        }else if(id == R.id.GM) {
            fragment = new CoordinatesInputFragmentGM();
        }else if(id == R.id.GMS) {
            fragment = new CoordinatesInputFragmentGMS();
        }else if(id == R.id.GK) {
            fragment = new CoordinatesInputFragmentGK();
        }
        fragment.updateUI();
        mCurrFrag = (ICoordinatesInput) fragment;
        FragmentTransaction transaction = fragMan.beginTransaction();
        transaction.replace(R.id.fragmentContent, fragment);
        transaction.commit();
        mActiveMethod = id;

        for (int i = 0; i < mVgTabs.getChildCount(); i++) {
            View view = mVgTabs.getChildAt(i);
            view.setSelected(
                    mActiveMethod == ((Integer) view.getTag()).intValue());
        }
    }

  /**
   * Removes the frame's last child, which is the layout added by the latest show(). A missing
   * callback method or one that throws is ignored without logging.
   */
  public void actionClose(View v)
    {
    frame.removeViewAt(frame.getChildCount() - 1);
    try
      {
      // getMethod finds only public methods, so the activity's onCoordinatesInputClose must be
      // public and take no arguments to be called.
      Method m = mActivity.getClass().getMethod("onCoordinatesInputClose", (Class[]) null);
      m.invoke(mActivity, (Object[]) null);
      }
    catch (NoSuchMethodException | SecurityException | InvocationTargetException e)
     {
     }
    catch (IllegalAccessException e)
      {
      e.printStackTrace();
      }
    }

  /**
   * Flips the color picker between visible and gone; it does nothing if the picker view was not
   * found.
   */
  public void actionTogglePickCustomColor(View v)
    {
    if(grpColorPicker == null) {
      return;
    }
    int newValue = grpColorPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
    grpColorPicker.setVisibility(newValue);
    }

  public void hidePickCustomColor()
    {
    Utils.setVisibilityWithNullCheck(grpColorPicker, View.GONE);
    }

  public void showPickCustomColor()
    {
    Utils.setVisibilityWithNullCheck(grpColorPicker, View.VISIBLE);
    }

  @Override
  public void onClick(View v)
    {
    if (v == buttonClose)
      {
      actionClose(v);
      }
    }


  /**
   * Opens the 3D view activity with INPUT_COORDINATE_ON_MAP_MODE set in the extras bundle.
   */
  public void actionChooseOnMap(View v)
    {
    Bundle bundle = new Bundle();
    bundle.putBoolean("INPUT_COORDINATE_ON_MAP_MODE", true);
    Intent intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentAction3DView, "", "", bundle);
    mActivity.startActivity(intent);
    }

  /**
   * Asks for confirmation first; a yes answer only calls QuickLinkFactory.comingSoon().
   */
  public void actionDeleteAll(View v)
    {
    Builder builder = new Builder(mActivity, R.style.MyAlertDialogTheme, R.layout.bw_dialog_frame_round_buttons);
    builder.setMessage(CommonUtils.translateString("confirmDeleteAllPoints"));
    builder.setPositiveButton(CommonUtils.translateString("Yes"),
        new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {
        QuickLinkFactory.comingSoon();
      }
    });
    builder.setNegativeButton(CommonUtils.translateString("No"), null);
    builder.show();
    }

  /**
   * Gives every preset and the custom button the plain border, then gives only v the selected
   * border. Only FrameLayout views get these borders. Picking a preset also clears the custom
   * button's tint.
   */
  private void selectColorView(View v)
    {
    for (int index=0; index < colorButtons.length; index++)
      {
      if (colorButtons[index] instanceof FrameLayout)
        {
        ((FrameLayout) colorButtons[index]).setForeground(colorButtons[index].getResources().getDrawable(R.drawable.bg_oval_only_border));
        }
      }

    if (btnPickCustomColor instanceof FrameLayout)
      {
      ((FrameLayout) btnPickCustomColor).setForeground(btnPickCustomColor.getResources().getDrawable(R.drawable.bg_oval_only_border));
      }
    if (v instanceof FrameLayout)
      {
      ((FrameLayout) v).setForeground(v.getResources().getDrawable(R.drawable.bg_oval_only_border_selected));
      }
    if( v != btnPickCustomColor && btnPickCustomColor != null) {
      btnPickCustomColor.setBackgroundTintList(null);
    }
    }
  }
