/*
 * Wires the show and hide buttons to a search bar and slides the bar in or out with a short
 * animation that drives its top margin.
 */
package app.payments;

import android.animation.ValueAnimator;
import android.view.View;

public class SearchBarHolder {
    public final View searchBar;
    public final Controller controller = new Controller();

    public SearchBarHolder(View searchBar, View showButton, View hideButton) {
        this.searchBar = searchBar;
        showButton.setOnClickListener(new ShowSearchClickListener(this));
        hideButton.setOnClickListener(new HideSearchClickListener(this));
    }

    /** Runs the slide: 0 is fully shown, 100 fully hidden. */
    public class Controller {
        public void setSearchVisible(boolean visible) {
            // Showing animates from 100 down to 0 and hiding from 0 up to 100, over 200 ms.
            ValueAnimator animator = visible ? ValueAnimator.ofFloat(100, 0) : ValueAnimator.ofFloat(0, 100);
            // The bar height is read once, when the animation starts; before layout, getHeight
            // returns 0.
            animator.addUpdateListener(new TopMarginAnimationUpdater(SearchBarHolder.this, searchBar.getHeight()));
            animator.setDuration(200).start();
        }
    }
}
