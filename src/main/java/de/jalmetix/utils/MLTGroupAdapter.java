/*
 * Adapts MLTGroup objects to list rows showing the group name, the owner's name in parentheses,
 * the member count and a switch for the current user's own activity in that group. getView reuses
 * each row's holder and rebinds it to the group at the current position. The switch sends an
 * activation change through XLContentUtils only when the new state differs from the bound group's
 * stored state.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;

public class MLTGroupAdapter extends ArrayAdapter<MLTGroup> {

    private static final String TAG = MLTGroupAdapter.class.getName();
    private RMLayoutInflater mInflater;

    public MLTGroupAdapter(Context context) {
        // Resource id 0 is passed because getView always inflates its own row layout.
        super(context, 0);
        mInflater = RMLayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        final MLTGroup group = getItem(position);

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.mlt_group_list_row, null);

            holder = new ViewHolder(convertView, position, group);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder; updateGroup below rebinds it, so the position
            // stored in the holder is not consulted here.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.updateGroup(group);
        return convertView;
    }

    private static class ViewHolder {

        private final Resources res = ScarpedApp.getInstance().getResources();

        private int mPosition;
        private ViewGroup mRow;
        private TextView mTVGroupName;
        private TextView mTVOwner;
        private TextView mTVMembers;
        private Switch mSEnabled;

        private MLTGroup mGroup;

        public ViewHolder(View row, int position, MLTGroup group) {
            mPosition = position;
            mRow = (ViewGroup) row;
            mGroup = group;

            mTVGroupName = (TextView) mRow.findViewById(R.id.tv_name);
            mSEnabled = (Switch) mRow.findViewById(R.id.sv_enabled);
            mTVOwner = (TextView) mRow.findViewById(R.id.tv_owner);
            mTVMembers = (TextView) mRow.findViewById(R.id.tv_members);

            mSEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // The programmatic setChecked in updateGroup sets the switch to the stored
                    // state, so this comparison stops it from sending a request; only a user
                    // toggle that differs is sent.
                    if (mGroup.isActive(XLContentUtils.getOwnUID()) != isChecked) {
                        XLContentUtils.groupSetActive(mGroup.getGid(), isChecked);
                    }
                }

            });
        }

        public int getPosition() {
            return mPosition;
        }

        public void setName(String name) {
            mTVGroupName.setText(name);
        }

        public void setOwner(long uid) {
            String ownerName = XLContentUtils.getUsername(uid);
            // An empty username leaves the owner field blank instead of showing empty parentheses.
            if (ownerName.isEmpty()) {
                mTVOwner.setText("");
            } else {
                mTVOwner.setText("(" + ownerName + ")");
            }
        }

        public void setMembers(int num, int active) {
            // With active 0 only the total is shown. Otherwise, for num 5 and active 2 the text is
            // 5(2), and the span from 2 to 3 colours the 2 green.
            if (active == 0) {
                mTVMembers.setText(Integer.toString(num));
            } else {
                String members = Integer.toString(num) + "(";
                int startgreen = members.length();
                members = members + Integer.toString(active);
                int endgreen = members.length();
                members = members + ")";
                Spannable s = new SpannableString(members);
                s.setSpan(new ForegroundColorSpan(Color.GREEN), startgreen,
                        endgreen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTVMembers.setText(s);
            }
        }

        public void setActive(boolean active) {
            mSEnabled.setChecked(active);
        }

        public void updateGroup(MLTGroup group) {
            // mGroup is replaced before setActive, so the listener compares against, and acts on,
            // the group now bound to the row.
            mGroup = group;
            setName(group.getName());
            setOwner(group.getOwner());
            int membersNum = group.getMembers().size();
            // The active count is passed as 0, so rows show only the plain member total.
            setMembers(membersNum, 0);
            setActive(group.isActive(XLContentUtils.getOwnUID()));
        }
    }
}
