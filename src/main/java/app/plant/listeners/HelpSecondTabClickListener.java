package app.plant.listeners;

import android.view.View;

import com.bosch.de.pt.euserapp.fragments.HelpFragment;

/**
 * The type Help second tab click listener.
 */
public class HelpSecondTabClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    /**
     * Instantiates a new Help second tab click listener.
     *
     * @param helpFragment the help fragment
     */
    public HelpSecondTabClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    /**
     * Go to second page of the view pager
     */
    @Override
    public void onClick(View v) {
        this.fragment.currentPage = 1;
        // setCurrentItem is called only when the pager is elsewhere; currentPage and the line
        // visibility are updated either way.
        if (this.fragment.mViewPager.getCurrentItem() != 1) {
            this.fragment.mViewPager.setCurrentItem(1);
        }
        this.fragment.updateLineVisibility(1);
    }

}
