package com.jaldelix.magnitudo;

/**
 * View ids read by the fragments and the bottom sheet, each the R.id of the view with that name.
 */
public final class ViewIds {

    public static final int name = R.id.name;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int providerList = R.id.providerList;
    public static final int materialToolbar = R.id.materialToolbar;
    public static final int imageIcon = R.id.imageIcon;
    public static final int itemTitle = R.id.itemTitle;
    public static final int desc = R.id.desc;
    public static final int listDetails = R.id.listDetails;
    public static final int share = R.id.share;

    private ViewIds() {
    }
}
