/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves: written from this app's calls only. */
package com.chad.library.adapter.base.entity;

/**
 * An item that tells BaseMultiItemQuickAdapter which row layout it needs.
 */
public interface MultiItemEntity {

    /** The row type; BaseMultiItemQuickAdapter maps it to a layout registered with addItemType. */
    int getItemType();
}
