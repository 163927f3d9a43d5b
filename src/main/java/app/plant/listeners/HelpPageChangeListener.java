package app.plant.listeners;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.pt.euserapp.fragments.HelpFragment;

/**
 * The type Help page change listener.
 */
public class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

    public final HelpFragment fragment;

    /**
     * Instantiates a new Help page change listener.
     *
     * @param helpFragment the help fragment
     */
    public HelpPageChangeListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    /**
     * currentPage is set only after goToPage has run for the same position.
     */
    @Override
    public void onPageSelected(int position) {
        HelpFragment.goToPage(this.fragment, position);
        this.fragment.currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

}
