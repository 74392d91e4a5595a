/*
 * Holds a group's id, name, owner, owner set and each member's acceptance, activity and last state
 * change, copied from an API Group. A group built from an API Group cannot have its members or
 * name changed: those mutators throw unless the copy constructor made the group. That constructor
 * yields an editable copy of another group or, given null, a new empty group owned by the current
 * user.
 */
package de.jalmetix.utils;

import de.jalmetix.scarpedAPI.Group;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class MLTGroup {

    private static class GroupMembership {

        public boolean accepted;
        public boolean active;
        public Date lastStateChange;

        public GroupMembership(boolean accepted, boolean active, Date lastStateChange) {
            this.accepted = accepted;
            this.active = active;
            this.lastStateChange = lastStateChange;
        }
    }

    private long gid;
    private String name;
    private TreeMap<Long, GroupMembership> members;
    private long owner;
    private HashSet<Long> owners;
    /**
     * True only for groups built by the copy constructor; the member and name mutators check it.
     */
    private boolean cloned = false;

    public MLTGroup(Group group) {
        members = new TreeMap<Long, GroupMembership>();
        owners = new HashSet<Long>();
        gid = group.getGid();
        name = group.getName();
        owner = group.getOwner();
        UIntArray memArray = group.listMembers();
        for (int i = 0; i < memArray.size(); ++i) {
            long uid = memArray.get(i);
            // Relies on every uid from listMembers having an entry in getMembers; an absent entry
            // would be null here.
            de.jalmetix.scarpedAPI.GroupMembership it = group.getMembers().get(uid);
            GroupMembership member = new GroupMembership(it.getAccepted(), it.getActive(), it.getLast_state_change());
            members.put(uid, member);
            if (it.getOwner()) {
                owners.add(uid);
            }
        }
    }

    public MLTGroup(MLTGroup other) {
        members = new TreeMap<Long, GroupMembership>();
        owners = new HashSet<Long>();
        cloned = true;
        if (other != null) {
            gid = other.getGid();
            name = other.getName();
            owner = other.getOwner();
            owners = new HashSet<Long>(other.owners);
            // The new map holds the same GroupMembership objects as the source, so setActive on
            // either group changes what both report.
            members = new TreeMap<Long, GroupMembership>(other.members);
        } else {
            gid = scarpedAPI.getInvalidGID();
            name = "";
            // A new group has the invalid gid and the own uid as owner and sole entry in owners,
            // but no entry in members.
            owner = XLContentUtils.getOwnUID();
            owners.add(owner);
        }
    }

    public void addMember(long uid) {
        if (!cloned) {
            throw new RuntimeException("Must not modify uncloned group!");
        }

        if (!members.containsKey(uid)) {
            // New members start not accepted, not active and with the epoch as last change; an
            // existing entry is kept unchanged.
            members.put(uid, new GroupMembership(false, false, new Date(0)));
        }
    }

    public void addOwner(long uid) {
        if (!cloned) {
            throw new RuntimeException("Must not modify uncloned group!");
        }

        if (!members.containsKey(uid)) {
            members.put(uid, new GroupMembership(false, false, new Date(0)));
        }
        owners.add(uid);
        // An owner added to a group without a valid main owner becomes the main owner, for example
        // after removeMember cleared it.
        if (owner == scarpedAPI.getInvalidUID()) {
            owner = uid;
        }
    }

    public void removeMember(long uid) {
        if (!cloned) {
            throw new RuntimeException("Must not modify uncloned group!");
        }

        members.remove(uid);
        owners.remove(uid);
        if (owner == uid) {
            owner = scarpedAPI.getInvalidUID();
        }
    }

    public long getGid() {
        return gid;
    }

    public Set<Long> getOwners() {
        // Returns a copy, so callers cannot change the owner set.
        return new HashSet<Long>(owners);
    }

    public boolean isOwner(long uid) {
        return owners.contains(uid);
    }

    public long getOwner() {
        return owner;
    }

    public void setName(String name) {
        if (!cloned) {
            throw new RuntimeException("Must not modify uncloned group!");
        }

        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Set<Long> getMembers() {
        // Returns the live key view of the map in ascending uid order; removing through it removes
        // members without the cloned check.
        return members.keySet();
    }

    public boolean hasAccepted(long uid) {
        GroupMembership member = members.get(uid);
        return (member == null ? false : member.accepted);
    }

    public boolean isActive(long uid) {
        GroupMembership member = members.get(uid);
        return (member == null ? false : member.active);
    }

    /**
     * Returns false for an unknown uid; unlike the other mutators, it also works on uncloned
     * groups.
     */
    public boolean setActive(long uid, boolean active) {
        GroupMembership member = members.get(uid);
        if (member == null) {
            return false;
        } else {
            member.active = active;
        }
        return true;
    }

    public Date getLastStateChangeTimestamp(long uid) {
        GroupMembership member = members.get(uid);
        // An unknown uid gives the epoch rather than null.
        return (member == null ? new Date(0) : member.lastStateChange);
    }
}
