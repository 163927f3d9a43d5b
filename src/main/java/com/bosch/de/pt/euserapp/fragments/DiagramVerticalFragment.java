/*
 * One horizontal page of DiagramFragment: a vertical pager over diagram types for a fixed period
 * and date range. DiagramPagerAdapter calls the setters before the view exists to store dates,
 * period, header views and focus; onCreateView builds the content adapter once, chosen by the
 * "class" argument, and reuses it when the view is recreated. Page changes reach the parent's
 * listener only while this fragment is in focus, and a chart is added only after a swipe settles.
 * The static currentPageIndex is shared by all instances, so setCurrentItem on one sets the start
 * position for every fragment created later. The fragment on the last horizontal page also
 * registers a SampleValuesReceiver, which onDetach unregisters.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.plant.listeners.SampleValuesReceiver;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.AnalysesContentAdapter;
import com.bosch.de.pt.euserapp.adapters.BasePagerAdapter;
import com.bosch.de.pt.euserapp.adapters.PlantDataContentAdapter;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.widgets.VerticalViewPagerFixed;

import java.util.Date;

/**
 * Vertical part of the inner {@link ViewPager} shown at {@link DiagramFragment}.<br/>
 * Use {@link BasePagerAdapter} added also at this position since used to be created only once.
 *
 */
public class DiagramVerticalFragment extends Fragment {
  
  public Context                   context;
  public BasePagerAdapter          pagerAdapter;
  public Date                      startDate;
  public Date                      endDate;
  public LocalPeriods              selectedPeriod;
  public int                       maxHorizontalPages;
  public int                       horizontalPageIndex;

  public ViewPager.OnPageChangeListener  pageChangeListener;
  public TextView                  headerText1;
  public TextView                  headerText2;
  public VerticalViewPagerFixed    verticalPager;
  public BroadcastReceiver         sampleReceiver;
  public String adapterClassName;
  
  public BasePagerAdapter getPagerAdapter()
  {
    return pagerAdapter;
  }

  /**
   * Applied to the adapter at once if it exists, or in onCreateView otherwise; it also gates
   * forwarding of page events and header updates.
   */
  public boolean inFocus = false;
  
  /**
   * Static, so every vertical fragment opens at the last position set on any of them.
   */
  public static int currentPageIndex;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_diagram_view_vertical, container, false);
    context = getActivity();
    
    // The adapter survives view recreation, so the dates and period given by the setters apply
    // only to the first view built.
    if (pagerAdapter == null)
    {
      adapterClassName = super.getArguments().getString("class");

      if (PlantDataContentAdapter.class.getName().equals(adapterClassName))
      {
        pagerAdapter = new PlantDataContentAdapter(getActivity(), adapterClassName);
      }
      else if (AnalysesContentAdapter.class.getName().equals(adapterClassName))
      {
        pagerAdapter = new AnalysesContentAdapter(getActivity(), adapterClassName);
      }
      
      pagerAdapter.setStartDate(startDate);
      pagerAdapter.setEndDate(endDate);
      pagerAdapter.setSelectedPeriod(selectedPeriod);
    }
    
    pagerAdapter.setInFocus(inFocus);
    
    verticalPager = (VerticalViewPagerFixed) view.findViewById(R.id.fragment_diagram_view_vertical_layout);

    // install the fade transformer with reverse drawing order
    verticalPager.setPageTransformer(true, new PageFadeTransformer());
    // startUpdate and finishUpdate surround setAdapter, the same calls ViewPager makes around its
    // own page updates.
    pagerAdapter.startUpdate(verticalPager);
    verticalPager.setAdapter(pagerAdapter);
    pagerAdapter.finishUpdate(verticalPager);
    verticalPager.setOffscreenPageLimit(1);

    verticalPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      private int idx;

      @Override
      public void onPageScrollStateChanged(int state)
      {
        // The chart is added only once a swipe has settled on idx.
        if (ViewPager.SCROLL_STATE_IDLE == state)
        {
          // Unfocused pages do not forward events, so preloaded neighbours cannot overwrite the
          // shared diagram index.
          if (pageChangeListener != null && inFocus)
          {
            pageChangeListener.onPageScrollStateChanged(state);
          }
          // Every settled swipe adds the chart for the last selected position, focused or not.
          pagerAdapter.addChart(idx);
        }
      }
      
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {

      }
      
      @Override
      public void onPageSelected(int position)
      {
        if (pageChangeListener != null && inFocus)
        {
          pageChangeListener.onPageSelected(position);
        }
        idx = position;
      }
    });
    
    pagerAdapter.setCurrentlySelectedVerticalFragmentPageNr(currentPageIndex);
    verticalPager.setCurrentItem(currentPageIndex);

    // The null check stops a second registration when the view is recreated for the same fragment.
    if (horizontalPageIndex == maxHorizontalPages && sampleReceiver == null)
    {
      sampleReceiver = new SampleValuesReceiver(this);
      IntentFilter intentFilter = new IntentFilter(BroadCastReceiverKeys.SAMPLE_VALUES.name());
      context.registerReceiver(sampleReceiver, intentFilter);
    }
    
    return view;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public void onDetach()
  {
    // Unregistered on detach rather than on view destruction, because the receiver outlives the
    // view.
    if (sampleReceiver != null)
    {
      context.unregisterReceiver(sampleReceiver);
      sampleReceiver = null;
    }
    super.onDetach();
  }
  
  /**
   * synchronized guards the flag and its copy to the adapter.
   */
  public synchronized void setInFocus(boolean inFocus)
  {
    this.inFocus = inFocus;
    if (pagerAdapter !=null)
    {
      pagerAdapter.setInFocus(inFocus);
    }
  }

  public void setPageIndexOfHorizontalPage(int position)
  {
    horizontalPageIndex = position;
  }
  
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener changeListener)
  {
    pageChangeListener = changeListener;
  }
  
  public void setHeaderTextView1(TextView headerText)
  {
    this.headerText1 = headerText;
  }

  public void setHeaderTextView2(TextView headerText)
  {
    this.headerText2 = headerText;
  }

  public void setMaxNrOfHorizontalPages(int maxHorizontalPages)
  {
    this.maxHorizontalPages = maxHorizontalPages;
  }
  
  public void setSelectedPeriod(LocalPeriods period)
  {
    this.selectedPeriod = period;
  }
  
  public void setCurrentItem(int currentItem)
  {
    // Updates the shared static position, then the adapter and pager if they already exist; before
    // the view exists only the static is set.
    currentPageIndex = currentItem;
    if (pagerAdapter != null)
    {
      pagerAdapter.setCurrentlySelectedVerticalFragmentPageNr(currentPageIndex);
    }
    if (verticalPager != null)
    {
      verticalPager.setCurrentItem(currentPageIndex);
    }
  }
  
  public void setEndDate(Date endDate)
  {
    this.endDate = endDate;  
  }
  
  public void setStartDate(Date startDate)
  {
    this.startDate = startDate;
  }
  
  public class PageFadeTransformer implements ViewPager.PageTransformer
  {
    
    @Override
    public void transformPage(View view, float position)
    {
      // Pages carry a string resource id as their tag; tag 0 or a missing tag gives an empty
      // title.
      Object pageTag = view.getTag();
      int pageId = 0;
      if (pageTag != null && pageTag instanceof Integer)
      {
        pageId = (Integer) pageTag;
      }
      final String title = (pageId == 0) ? "" : getString(pageId);
      
      // Pages more than one page above the current one are hidden.
      if (position < -1)
      {
        view.setAlpha(0);
      }
      else if (position <= 0)
      {
        view.setAlpha(1);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        // The current page stays in place while the lower header fades with it; its text is not
        // updated when the page is almost fully off screen (|position| of 0.98 or more).
        if (headerText2 != null && Math.abs(position) < 0.98 && inFocus)
        {
          headerText2.setAlpha(1 + position);
          headerText2.setText(title);
        }
      }
      else if (position <= 1)
      {
        view.setAlpha(1 - position);
        // The translation cancels the pager's own shift, so the incoming page stays put and fades
        // in: at position 0.25 both it and the upper header have alpha 0.75.
        view.setTranslationY(-1 * view.getHeight() * position);
        if (headerText1 != null)
        {
          headerText1.setAlpha(1 - position);
          headerText1.setText(title);
        }
      }
      else
      {
        view.setAlpha(0);
      }
    }
  }
}
