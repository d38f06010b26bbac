/*
 * Plain mutable holder for one row: a drawable resource id and a label, read by ItemListAdapter
 * when binding. Fields that are never set stay 0 and null.
 */
package com.norvira.lighted.ads;

/**
 * One row of the list screen: an icon and a label.
 */
public class ListItem {

    public int imageRes;
    public String label;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
