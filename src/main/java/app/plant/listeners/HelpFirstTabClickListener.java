package app.plant.listeners;

import android.view.View;

import com.bosch.de.pt.euserapp.fragments.HelpFragment;

/**
 * The type Help first tab click listener.
 */
public class HelpFirstTabClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    /**
     * Instantiates a new Help first tab click listener.
     *
     * @param helpFragment the help fragment
     */
    public HelpFirstTabClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    /**
     * Go to first page of the view pager
     */
    @Override
    public void onClick(View v) {
        this.fragment.currentPage = 0;
        // setCurrentItem is called only when the pager is elsewhere; currentPage and the line
        // visibility are updated either way.
        if (this.fragment.mViewPager.getCurrentItem() != 0) {
            this.fragment.mViewPager.setCurrentItem(0);
        }
        this.fragment.updateLineVisibility(0);
    }

}
