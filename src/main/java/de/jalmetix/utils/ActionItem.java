/*
 * Plain data holder for one action menu entry: an id, a title, an icon or thumbnail, selected and
 * sticky flags, and a linked data string with its type. Every field has a setter, so an item built
 * by any constructor can be completed later.
 */
package de.jalmetix.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ActionItem {
    private Drawable icon;
    /**
     * thumb is separate from icon and no constructor sets it; it is set only through setThumb.
     */
    private Bitmap thumb;
    private String title;
    /**
     * -1 marks an item created without an id, as by the no-argument and icon-only constructors.
     */
    private int actionId = -1;

    /**
     * selected and sticky start false until their setters are called.
     */
    private boolean selected;

    private boolean sticky;

    /**
     * linkedData and linkedType are set only by the five-argument constructor or by their setters;
     * otherwise both stay null.
     */
    private String linkedData;
    private String linkedType;

    public ActionItem() {
    }

    public ActionItem(Drawable icon) {
        this.icon = icon;
    }

    public ActionItem(int actionId, Drawable icon) {
        this.icon = icon;
        this.actionId = actionId;
    }

    public ActionItem(int actionId, String title) {
        this.title   = title;
        this.actionId = actionId;
    }

    public ActionItem(int actionId, String title, String linkedData, String linkedType, Drawable icon) {
        this.title   = title;
        this.icon    = icon;
        this.actionId = actionId;
        this.linkedData = linkedData;
        this.linkedType = linkedType;
    }

    public void setTitle(String title)     { this.title = title; }
    public String getTitle()               {return this.title; }

    public void setLinkedData(String data){ this.linkedData = data; }
    public String getLinkedData()          {return linkedData; }

    public void setLinkedType(String type) { this.linkedType = type; }
    public String getLinkedType()          {return linkedType; }

    public void setIcon(Drawable icon)     { this.icon = icon; }
    public Drawable getIcon()              { return this.icon; }

    public void setActionId(int actionId)  { this.actionId = actionId; }
    public int getActionId()               { return actionId; }

    public void setSticky(boolean sticky)  { this.sticky = sticky; }
    public boolean isSticky()              { return sticky; }

    public void setSelected(boolean selected){ this.selected = selected; }
    public boolean isSelected()            { return selected; }

    public void setThumb(Bitmap thumb)     { this.thumb = thumb; }
    public Bitmap getThumb()               { return thumb; }
}
