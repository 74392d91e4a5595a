/*
 * Lets the owner of an existing group pick usernames to invite. onResume reads the group id from
 * the intent, loads the group and finishes unless the group exists and the current user owns it;
 * without a valid id, only the button label changes. Names are typed or picked from an
 * autocomplete fed by XLContentUtils.getUsernames(), resolved in actionAdd, and collected in an
 * adapter shown as a list, where tapping a row removes it. actionCreate sends the collected names
 * as invitations and then opens the group screen.
 */
package de.jalmetix.main;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.MLTGroup;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TextWatcherForbidNewLine;
import de.jalmetix.utils.XLContentUtils;

import java.util.ArrayList;

public class MultiLiveTrackingGroupCreate extends MLTActivity implements IUsersRetrievedCallback {

    public static final String TAG = MultiLiveTrackingGroupCreate.class.getName();
    private ListView                mList;
    private AutoCompleteTextView    mACTVUsernames;
    private Button mBCreate;
    /**
     * Set only when the intent carries a valid group id; actionCreate acts only while this is
     * non-null.
     */
    private MLTGroup mGroup;


    /**
     * Holds the usernames chosen for invitation and doubles as the list adapter, so adds and
     * removes appear on screen at once.
     */
    private ArrayAdapter<String> addedUsers;


    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.multi_live_tracking_group_create);
        mList = (ListView) findViewById(android.R.id.list);
        mACTVUsernames = (AutoCompleteTextView) findViewById(R.id.actv_usernames);
        mBCreate = (Button) findViewById(R.id.b_create);

        addedUsers = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mList.setAdapter(addedUsers);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row removes that username; the entries are unique because addUsername
                // removes a name before adding it.
                addedUsers.remove(addedUsers.getItem(i));
            }
        });
        mACTVUsernames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion fills the field, then adds it as if the add action had been
                // triggered.
                actionAdd(null);
            }
        });
        mACTVUsernames.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME Go action adds the name; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    actionAdd(null);
                    handled =true;
                }
                return handled;
            }
        });
        mACTVUsernames.addTextChangedListener(new TextWatcherForbidNewLine());
    }

    private void dismissKeyboard() {
        mACTVUsernames.dismissDropDown();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mACTVUsernames.getWindowToken(), 0);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The selection is cleared on each resume, so names added before leaving the screen are
        // dropped.
        addedUsers.clear();
        // A missing extra falls back to the PreferenceKeys default, and comparing against
        // getInvalidGID decides between editing an existing group and the invite-only label.
        long gid = getIntent().getLongExtra("MULTI_LIVE_TRACKING_GID", PreferenceKeys.MultiLiveTrackingGIDDefaultValue);
        if (gid != scarpedAPI.getInvalidGID()) {
            mBCreate.setText(CommonUtils.translateString("FriendTrackerGroupEdit"));
            mGroup = XLContentUtils.getGroup(gid);
            if (mGroup == null) {
                finish();
            } else {
                long own = XLContentUtils.getOwnUID();
                // Only the group owner may invite; anyone else is sent back by finishing.
                if (!mGroup.isOwner(own)) {
                    finish();
                }
            }
        } else {
            mBCreate.setText(CommonUtils.translateString("FriendTrackerButtonInvite"));

        }
        // Suggestions are loaded now and reloaded in onUsersRetrieved whenever a newer user list
        // arrives.
        updateUsernamesAdapter();
        ScarpedApp.getInstance().registerUsersRetrievedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScarpedApp.getInstance().unregisterUsersRetrievedListener(this);
    }

    private void updateUsernamesAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, XLContentUtils.getUsernames());
        mACTVUsernames.setAdapter(adapter);
    }

    @Override
    public void onUsersRetrieved() {
        updateUsernamesAdapter();
    }

    /**
     * Copies the adapter contents, in display order, into a new list sized to fit.
     */
    private  ArrayList<String> generateInviteUsers() {
        ArrayList<String> inviteUsers = new ArrayList<>(addedUsers.getCount());
        for (int i = 0; i < addedUsers.getCount(); i++) {
            inviteUsers.add(addedUsers.getItem(i));
        }
        return inviteUsers;
    }

    public void actionCreate(View view) {

        if (mGroup != null) {
            boolean hasInvite = false;
            // Invitations go out only when at least one name was added; otherwise a "nothing to
            // do" toast appears and the screen stays open.
            if (addedUsers.getCount() > 0) {
                hasInvite = true;
                XLContentUtils.groupInviteStrings(mGroup.getGid(), generateInviteUsers());
            }

            if (!hasInvite) {
                CommonUtils.showStyledToast(this, CommonUtils.translateString("NothingToDo"), Toast.LENGTH_SHORT);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("MULTI_LIVE_TRACKING_GID",mGroup.getGid());
                QuickLinkFactory.startActivity(MultiLiveTrackingGroupCreate.this,
                        QuickLinkFactory.IntentActionMLTGroup, "", bundle);

                finish();
            }
        }
    }

    /**
     * Removing before adding moves a repeated name to the end instead of duplicating it. The list
     * then scrolls to that last row, the field is cleared and the keyboard closes.
     */
    private void addUsername(String username) {
        addedUsers.remove(username);
        addedUsers.add(username);
        mACTVUsernames.setText("");
        mList.smoothScrollToPosition(addedUsers.getCount() - 1);
        dismissKeyboard();
    }

    public void actionAdd(View view) {
        // Input that does not resolve to a valid uid is ignored and the field keeps its text; the
        // name stored is the lookup's second element, which may differ from what was typed, such
        // as a mail address.
        Pair<Long, String> uSID = XLContentUtils.getUIDFromUsernameOrMail(mACTVUsernames.getText().toString());
        if (!uSID.first.equals(scarpedAPI.getInvalidUID())) {
            addUsername(uSID.second);
        }
    }
}
