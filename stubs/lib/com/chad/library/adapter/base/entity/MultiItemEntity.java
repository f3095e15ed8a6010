// Stand-in for the BRVAH adapter library (not served here): the members this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
