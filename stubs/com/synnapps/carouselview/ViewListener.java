// Stand-in for the CarouselView library (not served by the registry): supplies the view of each carousel page.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
