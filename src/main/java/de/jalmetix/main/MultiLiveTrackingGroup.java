/*
 * Shows one live-tracking group or edits a new or existing one, and keeps the screen in sync with
 * group, user and track updates. Server-side state is read into `group` from
 * XLContentUtils.getGroups(), while edit mode works on `newGroup`, a working copy whose added
 * members are sent as invites when editing is done. updateToGroupChanges rebuilds every view from
 * these two objects and runs on resume, on each callback and after each user action. The listeners
 * registered in onResume are removed again in onPause. Kicks, leaves, renames and session ends are
 * sent as requests, and the screen refreshes when the matching callbacks arrive.
 */
package de.jalmetix.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.HighLightArrayAdapter;
import de.jalmetix.utils.MLTGroup;
import de.jalmetix.utils.MLTGroupMemberAdapter;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TextWatcherForbidNewLine;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class MultiLiveTrackingGroup extends MLTActivity implements IGroupsChangeCallback, IUsersRetrievedCallback, ITrackChangeCallback, IRequestCallbackListener
{
	/**
	 * Invalid GID from the intent means a new group is being created, which forces edit mode.
	 */
	private long gid;				// the gid to show / edit.
	private boolean mModeEdit;			// edit or view mode.
	/**
	 * Server-side group matching gid, re-resolved by getGroup(); stays null while a group is being
	 * created.
	 */
	private MLTGroup group;				// the actual group.
	/**
	 * Working copy used only in edit mode; holds members added locally but not yet invited, and is
	 * reset to null whenever edit mode ends.
	 */
	private MLTGroup newGroup;
	/**
	 * Read in onResume; the activity finishes if no valid UID is logged in.
	 */
	long ownUID;
	/**
	 * Kick requests already sent whose results have not yet shown up in `group`;
	 * updateToGroupChanges uses them to drop those members from `newGroup`.
	 */
	private TrackManagerAPI trackManagerAPI;
	
	// used for temporary management of group changes
	private ArrayList<Long> kicked_members = new ArrayList<Long>();
	
	// view elements
	private TextView   mTVGroupTitle;
	private TextView   mTVGroupName;
	private EditText   mETGroupname;
	private TextView   mTVGroupSummary;
	private TextView   mTVTutorial;
	private View	   mVGGroupName;
	private ListView   mLMembers;
	private Button     mBEdit;
	private Button     mBLeave;
	private Button     mBFinish;
	private Button     mBPauseResume;
	private AutoCompleteTextView mACTVUsernames;			// supply with names known to system
	private MLTGroupMemberAdapter mGroupMemberAdapter;
	private Spinner mSpSkill;
	private ArrayAdapter<String> mACTVUsernamesAdapter;

	// connects name to index in XLContent[MLT]UsernamesList
	private TreeMap<String,ArrayList<Integer>> mACTVUsernamesTreemap = new TreeMap<String,ArrayList<Integer>>();
	
	/**
	 * Keyed by username, so duplicate names share one entry holding all their list indices.
	 */
	private SharedPreferences mPrefs;
	
	/**
	 * initialization.
	 */
	@Override
	public void initialize(Bundle savedInstanceState)
	{
		super.initialize(savedInstanceState);
		setContentView(R.layout.multi_live_tracking_group);
		trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		
		mPrefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
		
		mLMembers = (ListView) findViewById(android.R.id.list);
		mVGGroupName = (View) findViewById(R.id.mltg_top);
		mTVGroupName = (TextView) findViewById(R.id.tv_groupname);
		mETGroupname = (EditText) findViewById(R.id.et_groupname);
		mTVGroupTitle = (TextView) findViewById(R.id.tv_group_title);
		mTVGroupSummary = (TextView) findViewById(R.id.tv_group_summary);
		mACTVUsernames = (AutoCompleteTextView) findViewById(R.id.actv_usernames);
		mBFinish = (Button) findViewById(R.id.b_finish);
		mBEdit = (Button) findViewById(R.id.b_edit);
		mBLeave = (Button) findViewById(R.id.b_leave);
		mTVTutorial = (TextView) findViewById(R.id.tv_tutorial);
		mBPauseResume = (Button) findViewById(R.id.b_pause_resume);
		mSpSkill = (Spinner) findViewById(R.id.spSkill);
		
		// The group title row is shown only in INSAG mode.
		if (!Config.MLT_INSAG_MODE)
			mTVGroupTitle.setVisibility(View.GONE);
		
		mLMembers.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long itemId)
			{
				// Edit mode lets the user remove himself, anyone while creating (group null), or
				// anyone when he owns the group; view mode jumps to the member's live track if one
				// exists.
				long member = (Long) mLMembers.getItemAtPosition(position);
				int mlt_trackid = trackManagerAPI.getMultiLiveTrackingTrackId(member );
				
				if (mModeEdit)
				{
					if (member == ownUID || group == null || group.isOwner(ownUID))
						removeMemberFromGroupQ(member);
				}
				else
				{
					if (mlt_trackid != TrackManagerAPI.getInvalidTrackId())
					{
						ScarpedApp.getInstance().flyToTrack(MultiLiveTrackingGroup.this, mlt_trackid, null);
					}
					else
						CommonUtils.showStyledToast(MultiLiveTrackingGroup.this, CommonUtils.translateString("noUpdate"), Toast.LENGTH_SHORT);					
				}
			}
		});
				
		mACTVUsernames.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// The cast picks the View overload; a bare null would be ambiguous between
				// actionAdd(String) and actionAdd(View).
				actionAdd((View)null);
			}			
		});
		
		mACTVUsernames.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_GO) 
				{
					actionAdd((View)null);
					return true;
				}
				
				return false;
			}			
		});
		
		mETGroupname.addTextChangedListener(new TextWatcherForbidNewLine());
		mACTVUsernames.addTextChangedListener(new TextWatcherForbidNewLine());
		
		//////////////////////////////////////////////////////////////////////////
		
		if(mSpSkill != null)
		{
			// Labels are added in the same order as `skills`, so a spinner position indexes
			// straight into `skills`.
			HighLightArrayAdapter adapter = new HighLightArrayAdapter(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
			final ArrayList<String> skills = Utils.castArray(trackManagerAPI.multiLiveTrackingGetPossibleSkills());
			
			for(String skill : skills)
				adapter.add(CommonUtils.translateString("skill_" + skill));
			
			
			mSpSkill.setAdapter(adapter);
			
			final String user_skill = trackManagerAPI.multiLiveTrackingGetUserSkill(trackManagerAPI.getMultiLiveTrackingUID());
			// Stays -1 if the user's skill is not in the list, leaving the spinner at its default
			// position.
			int user_skill_i = -1;
			for(int i = 0; i < skills.size(); ++i)
				if(skills.get(i).equals(user_skill))
				{
					user_skill_i = i;
					break;
				}
			
			if(user_skill_i >= 0)
				mSpSkill.setSelection(user_skill_i);
			
			
			mSpSkill.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					if(position < 0 || position >= skills.size()) return ;
					// Ignoring a selection equal to the current skill also covers the callback
					// Android fires for the initial selection, so opening the screen sends no
					// update.
					if(skills.get(position).equals(trackManagerAPI.multiLiveTrackingGetUserSkill(trackManagerAPI.getMultiLiveTrackingUID()))) return ;
					
					trackManagerAPI.multiLiveTrackingUserUpdate(skills.get(position));
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
		}
	}

	private void dismissKeyboard()
	{
		// Closes the suggestion list as well as the soft keyboard.
		mACTVUsernames.dismissDropDown();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mACTVUsernames.getWindowToken(), 0);
	}
	
	/**
	 * resume activity.
	 */
	@Override
	protected void onResume()
	{
		ScarpedApp.getInstance().registerRequestCallbackListener(this);
		super.onResume();
		
		ownUID = XLContentUtils.getOwnUID();
		// Without a logged-in UID, ownership and membership checks cannot work, so the screen
		// closes.
		if (ownUID == scarpedAPI.getInvalidUID())
		{
			finish();
			return;
		}
		
		mModeEdit = getIntent().getBooleanExtra("MULTI_LIVE_TRACKING_GROUP_EDIT_MODE", false);
		gid = getIntent().getLongExtra("MULTI_LIVE_TRACKING_GID", PreferenceKeys.MultiLiveTrackingGIDDefaultValue);
		
		// new group mode?
		if (scarpedAPI.getInvalidGID() == gid)
		{
			mModeEdit = true;
			group = null;
		}
			
		// Views, including the member adapter, are built before the track listener is registered,
		// so track callbacks always find mGroupMemberAdapter set.
		getGroup();
		updateToGroupChanges();
		ScarpedApp.getInstance().registerGroupsChangeListener(this);
		ScarpedApp.getInstance().registerUsersRetrievedListener(this);
		ScarpedApp.getInstance().registerTrackChangeListener(this);
		
		// Offered only for an existing group the user has not accepted yet. Accept and Deny both
		// send requests, and the result arrives through the group callbacks.
		if(group != null && !group.hasAccepted(ownUID))
		{
			// in single group mode, ask differently if another group was already accepted
			boolean singlegroup = false;
			// In INSAG mode `singlegroup` is true when the user has already accepted any group,
			// which selects a different question text.
			if(Config.MLT_INSAG_MODE)
			{
				for(MLTGroup g : XLContentUtils.getGroups())
					if(g.hasAccepted(ownUID))
					{
						singlegroup = true;
						break;
					}
			}
			getResources();
			Builder alertDialogBuilder = new Builder(this);
			String title = String.format(CommonUtils.translateString("FriendTrackerInvitationTitle"),
					group.getLastStateChangeTimestamp(XLContentUtils.getOwnUID()).toString(),
					XLContentUtils.getUsername(group.getOwner()));
			alertDialogBuilder.setTitle(title);
			String message = CommonUtils.translateString(singlegroup ? "FriendTrackerInvitationSingleGroupQ" : "FriendTrackerInvitationQ");
			alertDialogBuilder.setMessage(message);
			alertDialogBuilder.setPositiveButton(CommonUtils.translateString("Accept"),new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id)
				{
					// if the user clicks "Accept", well,accept the invitation :)
					XLContentUtils.groupAcceptInvitation(gid);
				}
			});
			
			alertDialogBuilder.setNegativeButton(CommonUtils.translateString("Deny"),new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id)
				{
					// denying the invitation leaves the group.
					XLContentUtils.groupLeave(gid);
				}
			});
			
			alertDialogBuilder.show();
		}
		
		// Rebuilt on each resume, so suggestions match the current user list.
		updateUsernamesAdapter();
	}

	/**
	 * Leaves group null when no group has the gid; on duplicates the last match wins.
	 */
	private void getGroup()
	{
		group = null;
		for (MLTGroup g : XLContentUtils.getGroups())
		{
			if (g.getGid() == gid)
				group = g;
		}
	}
	
	/**
	 * pause activity.
	 */
	@Override
	protected void onPause()
	{
		// Unregisters the same four listeners that onResume registers.
		ScarpedApp.getInstance().unregisterGroupsChangeListener(this);
		ScarpedApp.getInstance().unregisterUsersRetrievedListener(this);
		ScarpedApp.getInstance().unregisterTrackChangeListener(this);
		ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
		super.onPause();
	}
	
	@Override
	public void updateUI()
	{
		super.updateUI();
		// Both buttons stay disabled while a leave or session-end request for this group is
		// pending; onGroupActionResponse calls this again to re-enable them.
		mBLeave.setEnabled(group != null && !XLContentUtils.isCurrentlyLeavingGroup(group.getGid()));
		mBFinish.setEnabled(group != null && !XLContentUtils.isCurrentlyEndingSession(group.getGid()));
	}
	
	/**
	 * reloads the group and updates the views to its current state.
	 */
	public void updateToGroupChanges()
	{
		getGroup();
		// Without a matching group, the screen stays only when creating (invalid gid in edit
		// mode); otherwise it returns to the live-tracking overview. Since this branch catches
		// group == null outside edit mode, view mode below can assume group is not null.
		if (group == null && (gid != scarpedAPI.getInvalidGID() || !mModeEdit))
		{
			QuickLinkFactory.startActivity(MultiLiveTrackingGroup.this, QuickLinkFactory.IntentActionMLT);
			finish();
		}
		// new group mode?
		else if (mModeEdit)
		{
			// The first call in edit mode starts the working copy; later calls merge the newest
			// server state into it.
			if (newGroup == null)
			{
				// create new copy for temporary manipulation.
				newGroup = new MLTGroup(group);
				
				// if group is null, create it. (i.e. we have no gid yet)
				if (group == null)
					newGroup.addOwner(XLContentUtils.getOwnUID());
			}
			else
			{
				// merge groups.
				MLTGroup g = group;
				if (g != null)
				{
					// remove kicked members.
					boolean change = false;
					// Example: kicked_members is [5, 7] and the server group still contains 7 but
					// not 5; 5 is removed from newGroup, change becomes true and the whole list is
					// cleared.
					for (long uid : kicked_members)
						if (!g.getMembers().contains(uid))
						{
							newGroup.removeMember(uid);
							change = true;
						}
					
					if (change)
						kicked_members.clear();
					
				}
				
				// Starts from the server members and adds every member of the working copy, so
				// local additions survive refreshes; the typed name replaces the server name only
				// when it is not empty.
				MLTGroup merged = new MLTGroup(group);
				for (long uid : newGroup.getMembers())
				{
					merged.addMember(uid);
				}
					
				if (!mETGroupname.getText().toString().isEmpty())
					merged.setName(mETGroupname.getText().toString());
				
				newGroup = merged;
				
				// leave group?
				if (!newGroup.getMembers().contains(XLContentUtils.getOwnUID()))
					finish();
			}
			
			mETGroupname.setText(newGroup.getName());
			mTVGroupName.setText(newGroup.getName());
			// In edit mode the adapter gets both the working copy and the server group (or the
			// copy again when creating), presumably to tell pending members apart.
			mGroupMemberAdapter = new MLTGroupMemberAdapter(this, newGroup,(group != null) ? group : newGroup);
			// Clearing the adapter first makes the list drop its old rows before the new adapter
			// is attached.
			mLMembers.setAdapter(null);
			mLMembers.setAdapter(mGroupMemberAdapter);
			mGroupMemberAdapter.notifyDataSetChanged();
		}
		else // view mode
		{						
			mTVGroupName.setText(group.getName());			
			mGroupMemberAdapter = new MLTGroupMemberAdapter(this, group, null);
			mLMembers.setAdapter(null);
			mLMembers.setAdapter(mGroupMemberAdapter);
			mGroupMemberAdapter.notifyDataSetChanged();
		}
				
		// Owners see Finish (end session) instead of Leave; non-owners see Leave; with no group
		// neither is shown.
		mBFinish.setVisibility(View.GONE);
		if(group != null)
		{		
			if(group.isOwner(ownUID))
			{
				mBLeave.setVisibility(View.GONE);
				mBFinish.setVisibility(View.VISIBLE);
				updateUI();
			} else {
				mBLeave.setVisibility(View.VISIBLE);
			}
		} else {
			mBLeave.setVisibility(View.GONE);
		}
		
		mBEdit.setVisibility((mModeEdit || (group != null && group.isOwner(ownUID))) ?
				View.VISIBLE : View.GONE);
		
		mBEdit.setText(CommonUtils.translateString( mModeEdit  ?
				(group == null ? "FriendTrackerGroupCreateDone" : "FriendTrackerGroupEditDone" ) :
				"FriendTrackerGroupEdit") );
		
		mETGroupname.setVisibility((mModeEdit) ? View.VISIBLE : View.GONE);
		mTVGroupName.setVisibility((mModeEdit) ? View.GONE : View.VISIBLE);
		// The username field for adding members appears only in edit mode for a new group or for
		// the owner.
		mACTVUsernames.setVisibility((mModeEdit && (group == null || group.isOwner(ownUID))) ? View.VISIBLE : View.GONE);
		mTVGroupSummary.setVisibility((mModeEdit) ? View.VISIBLE : View.GONE);
		mTVTutorial.setVisibility((mModeEdit) ? View.GONE : View.VISIBLE);
		mBFinish.setText(CommonUtils.translateString(group != null && group.isOwner(ownUID) ? "FriendTrackerGroupLeaveAdmin" : "FriendTrackerGroupLeave"));
		
		// The group name row is hidden in INSAG mode, where the name is fixed.
		mVGGroupName.setVisibility(Config.MLT_INSAG_MODE ? View.GONE : View.VISIBLE);
		
		mTVGroupTitle.setText(CommonUtils.translateString(mModeEdit ? "FriendTrackerGroupEdit" : "FriendTrackerGroupTitle" ) );
	}

	/**
	 * callback for group change.
	 * calls updateToGroupChanges if the gid matches.
	 */
	@Override
	public void onGroupChanged(long gid)
	{
		// Only changes to the shown group trigger a rebuild; while a group is being created (group
		// null) these callbacks are ignored.
		if(group!= null && group.getGid() == gid )
			updateToGroupChanges();
	}
	
	/**
	 * callback for group loss.
	 */
	@Override
	public void onGroupLost(long gid)
	{
		// Rebuilding after the group is gone leaves group null, so updateToGroupChanges returns to
		// the overview unless a group is being created.
		if (group != null && group.getGid() == gid)
			updateToGroupChanges();
	}
	
	@Override
	public void onUsersRetrieved()
	{
		// New user data can change both the suggestions and the member names shown.
		updateUsernamesAdapter();
		updateToGroupChanges();
	}
	
	private ArrayList<Long>generateInviteUsers()
	{
		// Members already in the server group, or just the own UID when creating, are not invited
		// again; for example a server group {1, 2} and working copy {1, 2, 9} yield [9].
		Set<Long> oldMembers = (group != null) ? group.getMembers() : new HashSet<Long>(1);
		if (group == null)
			oldMembers.add(ownUID);
		
		ArrayList<Long> inviteMembers = new ArrayList<Long>(newGroup.getMembers().size());
		for (long uid : newGroup.getMembers())
		{
			if (!oldMembers.contains(uid) && uid != ownUID)	// do we _really_ need that second check here?
				inviteMembers.add(uid);
		}
		
		return inviteMembers;
	}
	
	private void updateUsernamesAdapter()
	{
		// Example: a user list ["anna", "bob", "anna"] gives anna -> [0, 2] and bob -> [1], and
		// the adapter offers the sorted unique names "anna" and "bob".
		mACTVUsernamesTreemap.clear();
		ArrayList<String> usernames = XLContentUtils.getMLTUsersList();
		for (int i = 0; i < usernames.size(); ++i)
		{
			String username = usernames.get(i);
			ArrayList<Integer> ids = mACTVUsernamesTreemap.get(username);
			if (ids == null)
			{
				ids = new ArrayList<Integer>();
				mACTVUsernamesTreemap.put(username, ids);
			}
			ids.add(i);
		}
		
		mACTVUsernamesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(mACTVUsernamesTreemap.keySet()) );
		mACTVUsernames.setAdapter(mACTVUsernamesAdapter);
	}
	/* UI EVENT HANDLERS */
	
	/**
	 * button Modify was pressed.
	 */
	public void actionEdit(View v)
	{
		// The Edit button does three things: it starts editing in view mode, and it submits either
		// a create or a modify in edit mode.
		if (mModeEdit)
		{
			// send actual edit request. (only if field are not empty)

			if (group == null)	// create!
			{
				// Outside INSAG mode a non-empty name is required.
				if (Config.MLT_INSAG_MODE || !mETGroupname.getText().toString().isEmpty())
				{
					XLContentUtils.groupCreate(Config.MLT_INSAG_MODE ? "Insag Group" : mETGroupname.getText().toString(), generateInviteUsers());
					// After creating, gid is still invalid and edit mode is off, so the
					// updateToGroupChanges call below returns to the live-tracking overview.
					mModeEdit = !mModeEdit;	// return to non mode when request has been sent.
				} else {
					CommonUtils.showStyledToast(this, CommonUtils.translateString("FriendTrackerGroupNameError"), Toast.LENGTH_LONG);
				}
			}
			else	// modify
			{
				boolean error = false;
								
				// remove/accept members was already done.
				// check for new name.
				if (mETGroupname.getText().toString().isEmpty())
				{
					CommonUtils.showStyledToast(this, CommonUtils.translateString("FriendTrackerGroupNameError"), Toast.LENGTH_LONG);
					error = true;
				}
				else if (!mETGroupname.getText().toString().equals(group.getName()))
					XLContentUtils.groupRename(newGroup.getGid(), mETGroupname.getText().toString());
				
				// invite new users.
				ArrayList<Long>list = generateInviteUsers();
				if (list.size() > 0)
					XLContentUtils.groupInvite(group.getGid(), list);
				
					
				if (!error)
					mModeEdit = !mModeEdit;
			}
			
		}
		else
		{
			// change edit mode
			mModeEdit = !mModeEdit;
		}
		
		// Leaving edit mode drops the working copy, so the next edit starts a fresh copy from the
		// server group.
		if (!mModeEdit)
		{
			newGroup = null;
			dismissKeyboard();
		}
		
		updateToGroupChanges();
	}

	
	// EDIT MODE EVENTS
	
	private void addUser(long uid)
	{
		mGroupMemberAdapter.addUser(uid);
		mACTVUsernames.setText("");
		// Scrolls to the last row, where the new member is expected to appear.
		mLMembers.smoothScrollToPosition(newGroup.getMembers().size() - 1);

		dismissKeyboard();
	}
	
	/**
	 * button Add was pressed.
	 */
	public void actionAdd(View v)
	{
		String name = mACTVUsernames.getText().toString();
		// An exact match with a known username adds every user with that name, one per stored
		// index; any other text is tried as a username or e-mail address.
		ArrayList<Integer> ids = mACTVUsernamesTreemap.get(name);
		if (ids != null)
		{
			for (int id : ids)
				actionAdd(id);
		}
		else
		{
			actionAdd(name);
		}
	}
	
	private void actionAdd(String name)
	{
		long uid = XLContentUtils.getUID(name);
		if (scarpedAPI.getInvalidUID() != uid)
		{
			addUser(uid);
		}
		else
		{
			// Text with "@" is resolved as an e-mail address through XLContentUtils.getUIDForMail
			// before the user is reported as not found.
			if (name.contains("@"))
			{
				UIDActionResponse resp = XLContentUtils.getUIDForMail(name);
				if (resp.getUid() != scarpedAPI.getInvalidUID())
					addUser(resp.getUid());
				else
					CommonUtils.showStyledToast(this,String.format(CommonUtils.translateString("FriendTrackerUserNotFound"),name),Toast.LENGTH_SHORT);
			}
			else
			{
				CommonUtils.showStyledToast(this,String.format(CommonUtils.translateString("FriendTrackerUserNotFound"),name),Toast.LENGTH_SHORT);
			}
		}
	}
	
	private void actionAdd(int index)
	{
		long uid = XLContentUtils.getUID((String) XLContentUtils.getUsernames().get(index));
		if (scarpedAPI.getInvalidUID() != uid)
		{
			addUser(uid);
		}
		// no else since we already know the username and it should exist.
	}
		
	private void removeUser(long uid)
	{
		mGroupMemberAdapter.removeUser(uid);
		updateToGroupChanges();
	}
	
	public void removeMemberFromGroupQ(final long uid)
	{
		// Three cases: removing oneself from an existing group means leaving it; removing a
		// confirmed member asks, then sends a kick and records it in kicked_members so the next
		// merge drops that member; anyone else (only added locally, or a group still being
		// created) is removed from the adapter at once.
		if (group != null && uid == ownUID)
		{
			actionLeave(null);
		} else if (group != null && group.getMembers().contains(uid))
		{
			Builder alertDialogBuilder = new Builder(this);
			
			alertDialogBuilder.setMessage(String.format(CommonUtils.translateString("FriendTrackerMemberRemoveQ"),XLContentUtils.getUsername(uid)));
			alertDialogBuilder.setPositiveButton(CommonUtils.translateString("Yes"),new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id)
				{
					kicked_members.add(uid);
					XLContentUtils.groupKick( (group != null) ? group.getGid() : newGroup.getGid(), uid);
				}
			});
			
			alertDialogBuilder.setNegativeButton(CommonUtils.translateString("No"),new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id)
				{
					// go cancel >.<
				}
			});
			
			alertDialogBuilder.show();
		} else {

			removeUser(uid);
		}
	}
	
	public void actionLeave(View v)
	{
		Builder alertDialogBuilder = new Builder(this);
		
		alertDialogBuilder.setMessage(CommonUtils.translateString("FriendTrackerGroupLeaveQ"));
		alertDialogBuilder.setPositiveButton(CommonUtils.translateString("Yes"),new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int id)
			{
				// The gid comes from the server group when known, otherwise from the working copy.
				XLContentUtils.groupLeave( (group != null) ? group.getGid() : newGroup.getGid() );
				// Refreshes button states so Leave is disabled while the request is pending.
				updateUI();
			}
		});
		
		alertDialogBuilder.setNegativeButton(CommonUtils.translateString("No"),new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int id)
			{
				// go cancel >.<
			}
		});
		
		alertDialogBuilder.show();	
	}
	
	public void actionFinish(View v)
	{
		// Ends the session for the whole group; only owners see this button.
		if (group != null)
		{
			Builder alertDialogBuilder = new Builder(this);
			
			alertDialogBuilder.setMessage(CommonUtils.translateString("FriendTrackerGroupLeaveAdminQ"));
			alertDialogBuilder.setPositiveButton(CommonUtils.translateString("Yes"),new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id)
				{
					XLContentUtils.endMLTSession( group.getGid() );
					updateUI();
				}
			});
			
			alertDialogBuilder.setNegativeButton(CommonUtils.translateString("No"),new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id)
				{
					// go cancel >.<
				}
			});

			alertDialogBuilder.show();
		}
	}
	
	public void actionPauseResume(View v)
	{
		// Toggles live tracking; the button label is updated through onUpdateMLTActiveState.
		if (ScarpedApp.isMultiLiveTrackingActive())
		{
			ScarpedApp.stopMultiLiveTracking();
		}
		else
		{
			ScarpedApp.restartMultiLiveTracking();
		}
		
		updateToMLTActiveState();
	}
	
	@Override
	protected void onUpdateMLTActiveState(boolean mltActive)
	{
		super.onUpdateMLTActiveState(mltActive);
		
		// The label names the action the next press will take.
		mBPauseResume.setText(CommonUtils.translateString(
				mltActive ? "FriendTrackerPause" : "FriendTrackerResume"));
	}
	

	///////////////////////
	/// Tracking events ///
	///////////////////////
	
	@Override
	public void onTrackSampleAdded(int trackId, TrackSample s)
	{
		// New samples change the member rows, so the list is redrawn.
		mGroupMemberAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onTrackSamplesAdded(int trackId, TrackSamplesArray s)
	{
		mGroupMemberAdapter.notifyDataSetChanged();
	}

	/**
	 * Track events that do not affect the member rows need no handling; the empty bodies satisfy
	 * ITrackChangeCallback.
	 */
	@Override
	public void onTrackAdded(int trackId)
	{
	}

	@Override
	public void onTrackMetaDataChanged(int trackId)
	{

	}

	@Override
	public void onTrackRemoved(int trackId)
	{
	}

	@Override
	public void onTracksChanged()
	{
		mGroupMemberAdapter.notifyDataSetChanged();
	}

	@Override
	public void onTracksImageRenderingChanged()
	{
	}

	
	/**
	 * Only group action responses matter on this screen; the other request and group callbacks are
	 * left empty to satisfy the implemented interfaces.
	 */
	@Override
	public void onRegistrationResult(RegistrationResult r)
	{
	}

	@Override
	public void onLoginResult(LoginResult r)
	{
	}

	@Override
	public void onLoggedInResult(LoggedInState r)
	{
	}
	
	@Override
	public void onLogoutResult(ActionResult r)
	{
	}

	@Override
	public void onResetResult(ResetResult r)
	{
	}

	@Override
	public void onUIDActionResponse(UIDActionResponse r)
	{
	}
	
	@Override
	public void onGroupsActionResponse(GroupsActionResponse response)
	{
	}

	@Override
	public void onSendPositionResponse(ActionResponse response)
	{
	}

	@Override
	public void onGroupAdded(long gid)
	{
	}

	@Override
	public void onGroupActionResponse(GroupActionResponse response)
	{
		// A finished group request may end a pending leave or session end, so the button states
		// are checked again.
		updateUI();
	}

	@Override
	public void onUpdatePositionsResponse(long msElapsedSinceLast)
	{
	}

	@Override
	public void onGroupInvited(long gid)
	{
	}

	@Override
	public void onGroupsChecked()
	{
	}

	@Override
	public void onShareTrackResponse(ShareActionResponse response)
	{
	}

	@Override
	public void onTrackRemovalResponse(ActionResult response)
	{
	}

	@Override
	public void onRetrieveSharesResponse(GetSharesResponse response)
	{
	}

	@Override
	public void onUpdateShareResponse(UpdateShareActionResponse response)
	{
	}
}
