// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz, not served by Maven Central): only what this app calls.
package com.baoyz.swipemenulistview;

/** Fills the menu of a row with its items. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
