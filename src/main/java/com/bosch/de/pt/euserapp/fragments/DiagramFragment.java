/*
 * Builds a two-level diagram browser for the current plant: a horizontal pager whose pages are
 * time periods of the selected length, each page a DiagramVerticalFragment that pages through
 * diagram types. onCreateView wires views and listeners, then calls restoreState, which reads
 * period, start date and page indices from the default SharedPreferences and builds a new
 * DiagramPagerAdapter; onPause writes those keys back, while onDestroy and the now button clear
 * them. The static selectedDiagramIndex is shared by every page: PageSyncListener takes it from
 * the focused vertical pager and pushes it to every cached vertical fragment, so all periods show
 * the same diagram type. DiagramPagerAdapter caches vertical fragments in verticalFragments by
 * position and gives each page a start and end date derived from its distance to startIndex.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.plant.listeners.PeriodCheckedListener;
import app.plant.listeners.TimeFrameClickListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.AnalysesContentAdapter;
import com.bosch.de.pt.euserapp.adapters.PlantDataContentAdapter;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.manager.AnalysesDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.settingstypes.DiagramType;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.utils.IOUtils;
import com.bosch.de.pt.euserapp.views.NavigationActivity;
import com.bosch.de.pt.euserapp.widgets.SegmentedGroup;
import com.bosch.de.pt.euserapp.widgets.ViewPagerFixed;
import com.bosch.de.pt.euserapp.widgets.dialog.TimeFrameDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Shows the diagrams of the current plant in a horizontal pager of time periods,
 * each page holding a vertical pager of diagrams.
 */
public class DiagramFragment extends Fragment
{
  
  public static final String TAG = DiagramFragment.class.getSimpleName();
  
  public View rootView;
  public Resources resources;
  public String adapterClassName;
  public SegmentedGroup segmentedGroup;
  public Context context;
  
  public int diagramTypeCount;
  
  /**
   * Static, so it is shared by every instance; it holds the raw vertical pager position set by
   * PageSyncListener and is reduced modulo diagramTypeCount wherever a vertical start position is
   * built.
   */
  public static int selectedDiagramIndex;
  
  /** The currently focused vertical pager fragment */
  public DiagramVerticalFragment          currentFragment;
  public ViewPagerFixed                   horizontalPager;
  /**
   * Cache of vertical fragments keyed by horizontal position, filled by
   * DiagramPagerAdapter.getItem and emptied entry by entry in destroyItem.
   */
  public volatile Map<Integer, DiagramVerticalFragment> verticalFragments;
  
  /**
   * Only a default; restoreState replaces it with the stored period before any adapter is built.
   */
  public LocalPeriods         selectedPeriod = LocalPeriods.ONE_DAY;
  
  /** The current viewpager adapter for horizontal swipe */
  public DiagramPagerAdapter pagerAdapter;
  
  public ImageView nowButton;
  public View blurLayout;
  public TextView titleText1;
  public TextView titleText2;
  
  /**
   * Index of the last horizontal page at creation time; vertical fragments get it as their
   * maximum, and the now button jumps to it.
   */
  public int lastPageIndex;
  
  public SharedPreferences preferences;
  
  public List<? extends DiagramType> diagramTypes;
  
  public PageSyncListener pageChangeListener = new PageSyncListener();
  
  public AlertDialog dialog;

  /**
   * Vertical pagers start near this position so the user can swipe both up and down; it is rounded
   * down to a multiple of diagramTypeCount wherever it is used.
   */
  public int centerOffset;
  
  @SuppressWarnings("unchecked")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    SharedPreferencesKeys lastSavedDiagramTypeIndex = SharedPreferencesKeys.LAST_DIAGRAM_TYPE;
    rootView = inflater.inflate(R.layout.fragment_diagram_view, container, false);
    context = getActivity();
    // The "class" argument chooses the content adapter, and with it the source of diagram types
    // and the action bar title.
    adapterClassName = super.getArguments().getString("class");
    
    if (super.getArguments().getBoolean("removeLastDiagram"))
    {
      IOUtils.clearLastDiagramType(context);
    }
    
    resources = getResources();
    setHasOptionsMenu(true);
    
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    
    verticalFragments = new HashMap<Integer, DiagramVerticalFragment>();
    
    horizontalPager = (ViewPagerFixed) rootView.findViewById(R.id.fragment_diagram_view_horizontal_pager);
    
    segmentedGroup = (SegmentedGroup) rootView.findViewById(R.id.segmented_control_group);
    nowButton = (ImageView) rootView.findViewById(R.id.fragment_diagram_view_img_now);
    
    blurLayout = rootView.findViewById(R.id.fragment_diagram_blur_layout_of_horizontal_pager);
    
    titleText1 = (TextView) rootView.findViewById(R.id.fragment_diagram_view_title_text_1);
    titleText2 = (TextView) rootView.findViewById(R.id.fragment_diagram_view_title_text_2);
    
    // diagramTypes is set only in these two branches, so the "class" argument must name one of the
    // two adapters before diagramTypeCount is read below.
    if (PlantDataContentAdapter.class.getName().equals(adapterClassName))
    {
      // fill locale list of diagram types and set index of selected item
      selectedDiagramIndex = preferences.getInt(lastSavedDiagramTypeIndex.name(),
              PlantDataDiagramOptionsManager.getDiagramTypeIndex(context, PlantDataDiagramOptionsManager
                      .getSelectedDiagramOptions(context).getSelectedDiagramType()));
      
      diagramTypes = PlantDataDiagramOptionsManager.getRadioDiagramTypes(context);
    }
    else if (AnalysesContentAdapter.class.getName().equals(adapterClassName))
    {
      // A stored LAST_DIAGRAM_TYPE wins; otherwise the index of the type chosen in the analyses
      // options is used.
      selectedDiagramIndex = preferences.getInt(lastSavedDiagramTypeIndex.name(),
              AnalysesDiagramOptionsManager.indexOfType(
                      AnalysesDiagramOptionsManager.getSelectedOptions(context).getSelectedDiagramType()));
      diagramTypes = AnalysesDiagramOptionsManager.getAnalysesDiagramTypes();
    }
    
    diagramTypeCount = diagramTypes.size();
    
    centerOffset = 500; // high number of diagram items which will never reached...
    
    // Computed with the ONE_DAY default, because restoreState has not yet loaded the stored
    // period.
    final Date currentStartDate = DateUtils.startOfPeriod(selectedPeriod, PlantManager
            .getCurrentPlant().getLastSampleDate());
    
    if (preferences.getBoolean(resources.getString(R.string.application_settings_preload_key), true))
    {
      // When the preload setting is on (the default), three pages on each side stay alive, so
      // neighbouring periods are built in advance.
      horizontalPager.setOffscreenPageLimit(3);
    }
    
    horizontalPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      
      @Override
      public void onPageScrollStateChanged(int state)
      {
      }
      
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {
      }
      
      @Override
      public void onPageSelected(int nr)
      {
        // Each settled horizontal page becomes the focused one, and its chart is added through
        // addChart.
        pagerAdapter.addChart(nr);
     }
    });
    
    // The adapter's page count is periodIndex of its start date, so for the same date and period
    // this is the index of the final page.
    lastPageIndex = DateUtils.periodIndex(currentStartDate, selectedPeriod) - 1;
    
    // Runs before the PeriodCheckedListener is attached below, so selecting the restored period in
    // the segmented group does not reach that listener.
    restoreState();
    
    rootView.findViewById(R.id.fragment_diagram_view_calendar).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Ignores repeated taps while a time frame dialog is already open.
        if(dialog != null && dialog.isShowing())
        {
          return;
        }
        // The dialog opens at the focused page's start date, so currentFragment must already be
        // set by onResume or by a page change.
        TimeFrameDialog tFD = new TimeFrameDialog(context, selectedPeriod, currentFragment.getPagerAdapter().getStartDate());
        tFD.setPositiveButton(tFD.context.getString(R.string.time_frame_dialog_positive_btn), new TimeFrameClickListener(DiagramFragment.this, tFD));
        dialog = tFD.create();
        dialog.show();
      }
    });
    
    FontUtils.applyFont(context, rootView, "Medium");
    
    segmentedGroup.setOnCheckedChangeListener(new PeriodCheckedListener(DiagramFragment.this));
    
    nowButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        final SharedPreferencesKeys key = SharedPreferencesKeys.START_DATE_ON_DIAGRAM;
        
        // A half-transparent overlay covers the pager for one second while the jump to the latest
        // data happens.
        blurLayout.setVisibility(View.VISIBLE);
        blurLayout.setAlpha(0.5f);
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            blurLayout.setVisibility(View.INVISIBLE);
          }
        }, 1000);
          
        // When lastPageIndex is not below the page count and the period is not three days, only
        // the pager position moves; otherwise the saved state is replaced and the adapter is
        // rebuilt.
        if (lastPageIndex >= pagerAdapter.getCount() && selectedPeriod != LocalPeriods.THREE_DAY)
        {
          horizontalPager.setCurrentItem(lastPageIndex);
        }
        else
        {
          clearSavedState(); // cleanup method after autofill data via startdate,index selection
          SharedPreferences.Editor prefsEditor = preferences.edit();
          if (selectedPeriod == LocalPeriods.THREE_DAY)
          {
            // For three days the stored start is two days before the last sample, so the window
            // ends on the sample day: a last sample on the 10th stores the 8th.
            Calendar cal = Calendar.getInstance();
            cal.setTime(PlantManager.getCurrentPlant().getLastSampleDate());
            cal.add(Calendar.DAY_OF_YEAR, -2);
            prefsEditor.putLong(key.name(), cal.getTime().getTime());
          }
          else
          {
            prefsEditor.putLong(key.name(), PlantManager.getCurrentPlant().getLastSampleDate().getTime());
          }
          // clearSavedState removed the period, so it is written back here; without it
          // restoreState would fall back to ordinal 0.
          prefsEditor.putInt(SharedPreferencesKeys.SELECTED_PERIOD.name(),
                  pagerAdapter.periods.ordinal());
          prefsEditor.apply();
          // With START_DATE_INDEX and DIAGRAM_INDEX cleared, restoreState derives both from the
          // new start date, so the pager opens on that date's page.
          restoreState();
        }
      }
    });
    
    return rootView;
  }
  
  /**
   * Creates the adapter for the horizontal viewpager
   * starting at the given date and page index.
   */
  public final void setupPagerAdapter(final Date startDate, final int startIndex)
  {
    // Only creates the adapter; the caller must hand it to horizontalPager, as restoreState does.
    pagerAdapter = new DiagramPagerAdapter(getChildFragmentManager(), selectedPeriod, startDate, startIndex);
  }
  
  /**
   * Restore actual datagrams which datas are depending
   * on current plant
   */
  public final void restoreState()
  {
    // With nothing stored, ordinal 0 of LocalPeriods is used.
    int period = preferences.getInt(SharedPreferencesKeys.SELECTED_PERIOD.name(), 0);
    selectedPeriod = LocalPeriods.values()[period];
    
    // Without a stored date, the start of the period that contains the last sample is used.
    Date startDate = new Date(preferences.getLong(SharedPreferencesKeys.START_DATE_ON_DIAGRAM.name(),
            DateUtils.startOfPeriod(selectedPeriod, PlantManager.getCurrentPlant().getLastSampleDate()).getTime()));
    // Fallback chain: startIndex defaults to periodIndex minus one, and the diagram index defaults
    // to startIndex, so an empty store opens the page of the start date.
    int startIndex = preferences.getInt(SharedPreferencesKeys.START_DATE_INDEX.name(), DateUtils.periodIndex(startDate, selectedPeriod) - 1);
    int indexOfDiagram = preferences.getInt(SharedPreferencesKeys.DIAGRAM_INDEX.name(), startIndex);
    
    segmentedGroup.setSelectedPeriod(selectedPeriod);
    
    setupPagerAdapter(startDate, startIndex);
    
    // The adapter must be set before setCurrentItem, which moves within the new adapter's pages.
    horizontalPager.setAdapter(pagerAdapter);
    horizontalPager.setCurrentItem(indexOfDiagram);
  }
  
  /**
   * Removes every key onPause writes, including LAST_DIAGRAM_TYPE, so the next onCreateView falls
   * back to the type selected in the options manager.
   */
  public final void clearSavedState()
  {
    if (preferences != null)
    {
      SharedPreferences.Editor prefsEditor = preferences.edit();
      prefsEditor.remove(SharedPreferencesKeys.DIAGRAM_INDEX.name());
      prefsEditor.remove(SharedPreferencesKeys.SELECTED_PERIOD.name());
      prefsEditor.remove(SharedPreferencesKeys.START_DATE_ON_DIAGRAM.name());
      prefsEditor.remove(SharedPreferencesKeys.START_DATE_INDEX.name());
      prefsEditor.remove(SharedPreferencesKeys.LAST_DIAGRAM_TYPE.name());
      prefsEditor.apply();
    }
  }

  /**
   * The title is changed only when the navigation drawer is closed; the activity is cast to
   * NavigationActivity.
   */
  public final void setActionBarTitle(int id)
  {
    ActionBar actionBar = getActivity().getActionBar();
    if (actionBar != null && !((NavigationActivity) getActivity()).getNavigationDrawerFragment().isDrawerOpen())
    {
      actionBar.setTitle(id);
      actionBar.setSubtitle(PlantManager.getCurrentPlant().getName());
    }
  }

  public String getAdapterClassName() {
    return adapterClassName;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    // Items are added only while the drawer is closed; they all share order 100, and the plant
    // item appears only when more than one plant exists.
    if (!((NavigationActivity) context).getNavigationDrawerFragment().isDrawerOpen())
    {
      int menuItemOrderKey = 100;
      if (PlantManager.getPlantNr() > 1)
      {
        menu.add(Menu.NONE, R.id.action_home, menuItemOrderKey, R.string.fragment_plant_data_action_bar_home_text).setIcon(R.drawable.ic_action_plant).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      }
      menu.add(Menu.NONE, R.id.action_diagram_options, menuItemOrderKey, R.string.fragment_plant_data_action_bar_diagram_text).setIcon(R.drawable.ic_action_diagram).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      menu.add(Menu.NONE, R.id.action_basic_data, menuItemOrderKey, R.string.activity_plant_basic_data_title).setIcon(R.drawable.ic_action_about).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      menu.add(Menu.NONE, R.id.action_help, menuItemOrderKey, R.string.fragment_plant_data_action_bar_help_text).setIcon(R.drawable.ic_action_help).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    if (PlantDataContentAdapter.class.getName().equals(adapterClassName))
    {
      setActionBarTitle(R.string.fragment_plant_data_action_bar_title);
    }
    else if (AnalysesContentAdapter.class.getName().equals(adapterClassName))
    {
      setActionBarTitle(R.string.fragment_analyses_action_bar_title);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }
  
  @Override
  public void onDestroy()
  {
    // onPause runs before this and writes the keys, so saved state survives only while this
    // fragment lives, for example across pause and resume.
    clearSavedState();
    super.onDestroy();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // getItem returns the cached vertical fragment for the shown page, or builds it if none is
    // cached.
    currentFragment = (DiagramVerticalFragment) pagerAdapter.getItem(horizontalPager.getCurrentItem());
  }
  @Override
  public void onPause()
  {
    // Closes the time frame dialog so it does not stay open over the paused screen.
    if (dialog != null)
    {
      dialog.dismiss();
    }
    // Stores exactly what restoreState reads: pager position, period, adapter start date, start
    // index, and the shared diagram index.
    if (preferences != null)
    {
      SharedPreferences.Editor prefsEditor = preferences.edit();
      prefsEditor.putInt(SharedPreferencesKeys.DIAGRAM_INDEX.name(), horizontalPager.getCurrentItem());
      prefsEditor.putInt(SharedPreferencesKeys.SELECTED_PERIOD.name(), pagerAdapter.periods.ordinal());
      prefsEditor.putLong(SharedPreferencesKeys.START_DATE_ON_DIAGRAM.name(), pagerAdapter.startDate.getTime());
      prefsEditor.putInt(SharedPreferencesKeys.START_DATE_INDEX.name(), pagerAdapter.startIndex);
      prefsEditor.putInt(SharedPreferencesKeys.LAST_DIAGRAM_TYPE.name(), selectedDiagramIndex);
      prefsEditor.apply();
    }
    super.onPause();
  }

  /**
   * Given to every vertical fragment in getItem; a vertical fragment forwards events only while it
   * is in focus, so only the focused page drives the shared index.
   */
  public class PageSyncListener implements ViewPager.OnPageChangeListener
  {
    @Override
    public void onPageScrollStateChanged(int state)
    {
      // Aligns every cached page, visible or preloaded, to the diagram just chosen on the focused
      // page.
      for (Map.Entry<Integer, DiagramVerticalFragment> entry : verticalFragments.entrySet())
      {
        DiagramVerticalFragment fragment = entry.getValue();
        fragment.setCurrentItem(selectedDiagramIndex);
      }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
      // position is the vertical pager's raw position, near centerOffset, not a type index.
      selectedDiagramIndex = position;
    }
  }

  /**
   * This adapter provides the horizontal pages, in the beginning
   * one only needed to pop up at all datagram content, a horizontal viewpager
   * consisting of vertical viewpager fragments.
   */
  public class DiagramPagerAdapter
          extends FragmentStatePagerAdapter
  {

    /**
     * Fixed at construction from periodIndex of the start date; a new period or date needs a new
     * adapter.
     */
    public int pageCount;
    public LocalPeriods periods;
    public Date startDate;
    public int startIndex;
    
    @Override
    public int getCount()
    {
      return pageCount;
    }
    
    /**
     * Constructed one time per position and afterwards always returns the same instance,
     * the actual vertical page is set by {@link DiagramVerticalFragment#setCurrentItem(int)}
     */
    @Override
    public Fragment getItem(int position)
    {
      // Each position is built once and kept in verticalFragments until destroyItem drops it, so
      // later calls return the same instance.
      DiagramVerticalFragment fragment = verticalFragments.get(position);
      
      if (fragment == null)
      {
        fragment = new DiagramVerticalFragment();
        fragment.setHeaderTextView1(titleText1);
        fragment.setHeaderTextView2(titleText2);
        
        fragment.setPageIndexOfHorizontalPage(position);
        
        // The shared index becomes a position near centerOffset with the same type: with 3 types
        // and index 4, 4 % 3 + 500 - 500 % 3 = 1 + 498 = 499, and 499 % 3 is 1.
        fragment.setCurrentItem(selectedDiagramIndex % diagramTypeCount + centerOffset - (centerOffset % diagramTypeCount));
        
        Bundle diagramArgs = new Bundle();
        diagramArgs.putString("class", adapterClassName);
        fragment.setArguments(diagramArgs);

        // move the start date by the page offset in units of the selected period
        int offset = position - startIndex;
        DateTime dateTime = new DateTime(startDate);
        Date date;
        // Example for ONE_WEEK: startIndex 10 and position 7 give offset -3, so the page starts
        // three weeks before startDate.
        switch (periods)
        {
          case ONE_DAY:
            date = dateTime.plusDays(offset).toDate();
            break;
          case THREE_DAY:
            date = dateTime.plusDays(offset * 3).toDate();
            break;
          case ONE_WEEK:
            if (offset != 0)
            {
              dateTime = dateTime.plusWeeks(offset);
            }
            date = dateTime.toDate();
            break;
          case ONE_MONTH:
            if (offset != 0)
            {
              dateTime = dateTime.plusMonths(offset);
            }
            date = dateTime.toDate();
            break;
          case ONE_YEAR:
            if (offset != 0)
            {
              dateTime = dateTime.plusYears(offset);
            }
            date = dateTime.toDate();
            break;
          case TOTAL:
            // Ignores the offset; every TOTAL page spans from the first sample.
            date = PlantManager.getCurrentPlant().getFirstSampleDate();
            break;
          default:
            date = dateTime.plusDays(offset).toDate();
            break;
        }
        // The shifted date is moved to the start of its period, and the end date is taken from
        // that period.
        date = DateUtils.startOfPeriod(periods, date);
        Date endDate = DateUtils.endOfPeriod(periods, date);
        
        // The vertical fragment whose horizontal index equals this value registers for sample
        // broadcasts.
        fragment.setMaxNrOfHorizontalPages(lastPageIndex);
        fragment.setStartDate(date);
        fragment.setEndDate(endDate);
        fragment.setSelectedPeriod(periods);
        
        // The first fragment created, and any TOTAL page, starts in focus; the others wait for
        // addChart.
        if(periods.equals(LocalPeriods.TOTAL) || verticalFragments.isEmpty())
        {
          fragment.setInFocus(true);
        }
        
        verticalFragments.put(position, fragment);
      }
      // Set on every call, including for cached fragments.
      fragment.setOnPageChangeListener(pageChangeListener);
      return fragment;
    }

    /**
     * Focuses the vertical fragment of the given page and adds the chart of its selected diagram.
     */
    public Fragment addChart(int nr)
    {
      // Moves focus from the previous page to this one, then asks its inner adapter to add the
      // chart at the normalized vertical position.
      DiagramVerticalFragment currentFrag = (DiagramVerticalFragment) getItem(nr);
      currentFrag.setCurrentItem(selectedDiagramIndex);
      if (currentFragment != null)
      {
        currentFragment.setInFocus(false);
      }
      currentFragment = currentFrag;
      
      if (currentFragment.getPagerAdapter() != null)
      {
        currentFrag.getPagerAdapter().addChart(selectedDiagramIndex % diagramTypeCount + centerOffset - (centerOffset % diagramTypeCount));
      }
      
      currentFrag.setInFocus(true);
      
      // The now button is disabled only on the final page.
      nowButton.setEnabled(nr != getCount() - 1);
      return currentFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      // An IllegalStateException from the superclass is swallowed so that the cache entry is still
      // removed.
      try
      {
        super.destroyItem(container, position, object);
      }
      catch (IllegalStateException e)
      {
        // ignored, the page is removed from the cache below anyway
      }
      // The next getItem for this position builds a new fragment with the adapter's current period
      // and dates.
      verticalFragments.remove(position);
    }
    
    public DiagramPagerAdapter(FragmentManager fm, LocalPeriods periods, Date startDate, int startIndex)
    {
      super(fm);
      this.periods = periods;
      this.startDate = startDate;
      this.startIndex = startIndex;
      // The page count is the period index of the start date.
      this.pageCount = DateUtils.periodIndex(startDate, periods);
    }
    
    @Override
    public int getItemPosition(Object object)
    {
      // POSITION_NONE makes ViewPager drop and recreate every page on a data set change instead of
      // keeping old ones.
      return POSITION_NONE;
    }
  }
}
