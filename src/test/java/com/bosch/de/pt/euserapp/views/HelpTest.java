package com.bosch.de.pt.euserapp.views;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static com.bosch.de.pt.euserapp.views.StartTest.next;
import static com.bosch.de.pt.euserapp.views.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.fragments.GlossaryFragment;
import com.bosch.de.pt.euserapp.fragments.HelpFragment;
import com.bosch.de.pt.euserapp.testing.StubBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Same idle, select, idle order as DiagramTest.section, but returns the fragment uncast so any
     * drawer section can be opened.
     */
    static Fragment select(NavigationActivity navigation, int drawerPosition) {
        shadowOf(Looper.getMainLooper()).idle();
        navigation.drawerFragment.selectItem(drawerPosition);
        shadowOf(Looper.getMainLooper()).idle();
        return navigation.currentFragment;
    }

    @Test
    public void helpTabsChangeByTapAndSwipeAndThePageIsKept() {
        NavigationActivity navigation = NavigationTest.openPlant(2);
        // Drawer position 6 is the help section, which opens on page 0.
        HelpFragment help = (HelpFragment) select(navigation, 6);
        assertEquals(0, help.mViewPager.getCurrentItem());
        ListView gestures = help.getView().findViewById(R.id.fragment_gestures_icons_lv);
        assertTrue(gestures.getAdapter().getCount() > 0);
        // The icons and gestures layouts act as tabs, switching the pager to page 1 and back to 0.
        help.getView().findViewById(R.id.fragment_help_iconslayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, help.mViewPager.getCurrentItem());
        help.getView().findViewById(R.id.fragment_help_gestureslayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, help.mViewPager.getCurrentItem());

        // Dragging left by 60 % of the width turns to page 1.
        DiagramTest.swipe(help.mViewPager, -help.mViewPager.getWidth() * 0.6f, 0);
        assertEquals(1, help.mViewPager.getCurrentItem());
        // After leaving for position 7 and coming back, the help section must still show page 1.
        select(navigation, 7);
        HelpFragment again = (HelpFragment) select(navigation, 6);
        assertEquals(1, again.mViewPager.getCurrentItem());
    }

    @Test
    public void helpFromADiagramSearchesTheGlossaryAndOpensATerm() {
        NavigationActivity navigation = NavigationTest.openPlant(2);
        DiagramTest.section(navigation, 2);
        shadowOf(navigation).clickMenuItem(R.id.action_help);
        HelpActivity helpActivity = (HelpActivity) next(navigation);
        shadowOf(Looper.getMainLooper()).idle();
        GlossaryFragment glossary = (GlossaryFragment) helpActivity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The search item is expanded before the query is set. Passing false means the query is
        // not submitted, so only the list filtering runs.
        shadowOf(helpActivity).getOptionsMenu().findItem(R.id.action_search).expandActionView();
        glossary.searchView.setQuery("charge", false);
        ListView terms = glossary.listView;
        // The filtered list settles only after looper work has run, so the test polls until a
        // single term is left.
        idleUntil(() -> terms.getAdapter().getCount() == 1);
        // Clicking the row view built by the adapter opens the detail screen for that term.
        terms.getAdapter().getView(0, null, terms).performClick();
        DetailedGlossaryActivity detail = (DetailedGlossaryActivity) next(helpActivity);
        assertEquals("State of charge", text(detail.getWindow().getDecorView(), R.id.activity_glossary_title));
    }

    @Test
    public void copyrightFeedbackAndPrivacyPolicyFromTheDrawer() {
        NavigationActivity navigation = NavigationTest.openPlant(2);
        View copyright = select(navigation, 7).getView();
        assertEquals("Solar Monitor 3.0.2", text(copyright, R.id.fragment_copyright_txt_app_name));
        assertTrue(text(copyright, R.id.fragment_copyright_legal_info).contains("open source"));

        View feedback = select(navigation, 9).getView();
        ListView choices = feedback.findViewById(R.id.fragment_feedback_first_list);
        // Every feedback choice must start a chooser that wraps an intent whose subject is that
        // choice's own text.
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            shadowOf(choices).performItemClick(i);
            Intent chooser = shadowOf(navigation).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(choices.getAdapter().getItem(i), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        ListView store = feedback.findViewById(R.id.fragment_feedback_second_list);
        // The store entry opens the app's market page, addressed by its package name.
        shadowOf(store).performItemClick(0);
        assertEquals("market://details?id=com.bosch.de.pt.euserapp", shadowOf(navigation).getNextStartedActivity().getDataString());

        View policy = select(navigation, 8).getView();
        assertTrue(text(policy, R.id.fragment_privacy_policy_txt).startsWith("Privacy policy"));
        // When the policy is reached from the drawer, its OK button is hidden.
        assertEquals(View.GONE, policy.findViewById(R.id.fragment_privacy_policy_btn_ok).getVisibility());
    }
}
