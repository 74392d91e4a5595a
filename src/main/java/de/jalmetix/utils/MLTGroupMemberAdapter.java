/*
 * Feeds a list view with one row per member of a tracking group, with owners at the front, then
 * members who accepted, then the rest. The constructor sorts the group's members into two lists,
 * and getItem treats them as one sequence; addUser and removeUser keep those lists and the group
 * in step and refresh the view. getView reuses rows through an inner holder that shows name, owner
 * badge, last update, accepted state, track colour and an active marker. Giving a second group
 * turns on edit mode, where remove buttons pass the member to the hosting screen when it is a
 * MultiLiveTrackingGroup.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.main.MultiLiveTrackingGroup;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MLTGroupMemberAdapter extends BaseAdapter {
  private static final String TAG = MLTGroupMemberAdapter.class.getName();

  private Context mContext;
  private Resources mRes;
  private RMLayoutInflater mInflater;

  /**
   * acceptedUsers holds owners and accepted members, remainingUsers the others; list positions run
   * through acceptedUsers first and then remainingUsers.
   */
  private ArrayList<Long> acceptedUsers = new ArrayList<Long>();
  private ArrayList<Long> remainingUsers = new ArrayList<Long>();
  private MLTGroup group;
  private MLTGroup realGroup;

  private long mOwnUID;

  private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

  private boolean mIAmOwner = false;
  private boolean mEditMode = false;
  private TrackManagerAPI mTrackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

  public MLTGroupMemberAdapter(Context context, MLTGroup group, MLTGroup realGroup) {
    super();

    mContext = context;
    mRes = mContext.getResources();

    mInflater = RMLayoutInflater.from(context);

    mOwnUID = XLContentUtils.getOwnUID();

    this.group = group;
    this.realGroup = realGroup;

    // Edit mode is on only when a real group is passed, and it decides whether rows have remove
    // buttons at all.
    mEditMode = this.realGroup != null;

    // An owner is inserted at index 0 so it leads: members [5, 7, 9] with 7 as owner and 5
    // accepted give accepted [7, 5] and remaining [9].
    for (Long uid : this.group.getMembers()) {
      if (this.group.isOwner(uid))
        acceptedUsers.add(0, uid);
      else if (this.group.hasAccepted(uid))
        acceptedUsers.add(uid);
      else
        remainingUsers.add(uid);
    }

    mIAmOwner = this.group.isOwner(XLContentUtils.getOwnUID());
  }

  public void addUser(long uid) {
    if (!group.getMembers().contains(uid))
      group.addMember(uid);
    // A uid already in either list is not added again, so repeated calls never duplicate a row; an
    // owner added here is not moved to the front.
    if (acceptedUsers.contains(Long.valueOf(uid)) || remainingUsers.contains(Long.valueOf(uid)))
      return;
    if (group.hasAccepted(uid))
      acceptedUsers.add(uid);
    else
      remainingUsers.add(uid);

    notifyDataSetChanged();
  }

  public void removeUser(long uid) {
    group.removeMember(uid);
    acceptedUsers.remove(Long.valueOf(uid));
    remainingUsers.remove(Long.valueOf(uid));

    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // The count comes from the group, while getItem indexes the two lists, so both must hold the
    // same members.
    return group.getMembers().size();
  }

  @Override
  public Object getItem(int position) {
    ArrayList<Long> list;
    // Maps a flat position onto the lists: with 2 accepted and 3 remaining, position 3 becomes
    // index 1 of remainingUsers.
    if (position < acceptedUsers.size())
      list = acceptedUsers;
    else {
      list = remainingUsers;
      position -= acceptedUsers.size();
    }
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    long rowUID = (Long) getItem(position);
    ViewHolder viewHolder;
    if (view == null) {
      view = mInflater.inflate(R.layout.mlt_member_list_row, null);

      viewHolder = new ViewHolder(view, rowUID);
      view.setTag(viewHolder);
    }
    else {
      viewHolder = (ViewHolder) view.getTag();
      // On a recycled row the uid is re-bound only when it differs, which also refreshes the name
      // and the remove button.
      if (viewHolder.getUID() != rowUID)
        viewHolder.setUID(rowUID);
    }

    // These fields are set on every bind because they change over time for the same member.
    viewHolder.setOwner(group.isOwner(rowUID));
    // A returned time of -1 is shown by setUpdateTime as no update yet.
    viewHolder.setUpdateTime(mTrackManagerAPI.getMultiLiveTrackingLastUpdate(rowUID, new GeodCoordFloat()));
    viewHolder.setAccepted(group.hasAccepted(rowUID));
    viewHolder.setColor(CommonUtils.getColor(mTrackManagerAPI.getMultiLiveTrackingTrackColor(rowUID)));

    return view;
  }

  private class ViewHolder {
    private ViewGroup mRow;

    private TextView mTVUsername;
    private View mVOwner;
    private TextView mTVOwner;
    private TextView mTVLastUpdate;
    private CheckBox mCBAccepted;
    private ImageButton mIBRemove;
    private ImageView mIVColor;
    private ImageView mIVActive;

    private long mUid;

    /**
     * Starts as null so the first setActive call always draws the marker; afterwards the bitmap is
     * rebuilt only when the state flips.
     */
    private Boolean mActive;

    private final Resources res = ScarpedApp.getInstance().getResources();

    public ViewHolder(View view, long uid) {
      mRow = (ViewGroup) view;

      mTVUsername = (TextView) mRow.findViewById(R.id.tv_name);
      mVOwner = mRow.findViewById(R.id.vg_owner);
      mTVOwner = (TextView) mRow.findViewById(R.id.tv_owner);
      mTVLastUpdate = (TextView) mRow.findViewById(R.id.tv_last_update);
      mCBAccepted = (CheckBox) mRow.findViewById(R.id.cb_accepted);
      mIBRemove = (ImageButton) mRow.findViewById(R.id.ib_remove);
      mIVColor = (ImageView) mRow.findViewById(R.id.iv_color);
      mIVActive = (ImageView) mRow.findViewById(R.id.iv_active);

      mIBRemove.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          // Reads mUid at click time, so a reused row removes the member it currently shows.
          if (mContext instanceof MultiLiveTrackingGroup)
            ((MultiLiveTrackingGroup) mContext).removeMemberFromGroupQ(mUid);
        }
      });

      setUID(uid);
    }

    public void setUID(long uid) {
      mUid = uid;

      // Outside edit mode the button is GONE; in edit mode it shows for an owner viewing any row
      // or for one's own row, and is otherwise INVISIBLE so the row keeps its layout.
      mIBRemove.setVisibility(!mEditMode ? View.GONE : (mIAmOwner || mUid == mOwnUID) ? View.VISIBLE : View.INVISIBLE);
      setUsername();
    }

    public long getUID() {
      return mUid;
    }

    public void setOwner(boolean owner) {
      mVOwner.setVisibility(owner ? View.VISIBLE : View.GONE);
    }

    private void setUsername() {
      User user = XLContentUtils.getUser(mUid);
      // The label is first name, last name and the Bereitschaft value in parentheses.
      mTVUsername.setText(user.getFirstName() + " " + user.getLastName() + " (" + user.getBereitschaft() + ")");
    }

    public void setUpdateTime(long time) {
      //no update
      if (time == -1) {
        mTVLastUpdate.setText("--:--");
        setActive(false);
      }
      else {
        Date d = new Date(time);
        mTVLastUpdate.setText(String.format(CommonUtils.translateString("formatLastUpdateAt"), sdf.format(d)));
        // Active only if the group marks the member active and the last update is under 5 minutes
        // (300000 ms) old: 4 minutes ago is active, 6 minutes ago is not.
        setActive(group.isActive(mUid)&& new Date().getTime()-d.getTime() < 5 * 60 * 1000);
      }
    }

    private void setActive(Boolean active) {
      if (!active.equals(mActive)) {
        mIVActive.setImageBitmap((Bitmap) Utils.getCircleBitmapPair(CommonUtils.convertDpToPixel(20), 0, 0, mRes.getColor(active ? R.color.friend_tracker_active : R.color.friend_tracker_inactive)).second);
        mActive = active;
      }
    }

    public void setAccepted(boolean accepted) {
      mCBAccepted.setChecked(accepted);
    }

    public void setColor(int color) {
      // Converts the view height from pixels to dp, e.g. 60 px at density 2 gives 30, and passes a
      // fifth of it (6) as the second argument.
      int dp = (int) (mIVColor.getLayoutParams().height / ScarpedApp.getInstance().getResources().getDisplayMetrics().density);
      mIVColor.setImageBitmap(Utils.getCircleInRoundedRectBitmap(dp, dp / 5, color));
    }
  }
}
