// Stand-in for the SwipeMenuListView library (not served by the registry): builds the menu a swiped row reveals.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
