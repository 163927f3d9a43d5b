package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.utils.BuilderUtils;
import app.plant.callbacks.PlantMainDataCallback;
import app.plant.callbacks.LongerPeriodValuesCallback;
import app.plant.callbacks.PlantStatusCallback;
import app.plant.listeners.DailyValuesCallback;
import app.plant.listeners.DailyValuesReceiver;
import app.plant.listeners.CurrentValuesReceiver;
import app.plant.listeners.PlantUpdateReceiver;
import app.plant.listeners.CurrentOverviewResetReceiver;
import app.plant.listeners.NotificationsCallback;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.controllers.NotificationSaveCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.manager.AnalysesDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantCurrentMainData;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.models.PlantStatus;
import com.bosch.de.pt.euserapp.settingstypes.AnalysesDiagramType;
import com.bosch.de.pt.euserapp.settingstypes.PlantDataDiagramType;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.utils.UnitUtils;
import com.bosch.de.pt.euserapp.views.NavigationActivity;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * This is Current Plant Overview Fragment.
 */
public class CurrentPlantOverviewFragment extends Fragment implements View.OnClickListener {

    // //////////////////////////////////////////////////////////
    // //////////////// Plant attributes
    // ///////////////////////////////////////////////////////////

    public PlantStatus                 plantStatus;
    public PlantCurrentMainData        currentMainData;
    public LongerPeriodValues          longerPeriodValues;
    public Date                        startDate;
    public Date                        endDate;
    // //////////////////////////////////////////////////////////

    public View                        firstSection;
    public View                        systemStatusSection;
    public LinearLayout                statusSection;
    public LinearLayout                messageSection;
    public TextView                    messageTitleText;
    public TextView                    messageDateText;
    public TextView                    noNewMessagesText;
    public RelativeLayout              newMessagesLayout;
    public ImageView                   messageStatusIcon;
    public TextView                    statusValueText;
    public ImageView                   statusIcon;
    public DatabaseController          databaseController;
    public ImageView                   pvProductionIconSelected;
    public ImageView                   batteryStatusIconSelected;
    public ImageView                   selfSufficiencyIconSelected;
    public ImageView                   gridUsageIconSelected;

    public static final String         TAG = CurrentPlantOverviewFragment.class.getSimpleName();

    public Resources                   resources;

    public Context                     context;

    public BroadcastReceiver           dailyValuesReceiver;

    public BroadcastReceiver           currentValuesReceiver;

    public BroadcastReceiver           notificationsRefreshedReceiver;

    public BroadcastReceiver           refreshedAllPlantReceiver;

    // //////////////////////////////////////////////////////////

    public PlantController             plantController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_plant_overview,
                container,
                false);
        // The activity is stored as the context. Receivers registered with it are later
        // unregistered with the same object in onDetach.
        context = this.getActivity();
        Plant currentPlant = PlantManager.getCurrentPlant();
        databaseController = new DatabaseController(context);
        plantController = new PlantController(currentPlant, context);

        resources = context.getResources();

        // The date is taken in the plant's time zone, not the device's, and then hour and minute
        // are set to zero. Start and end are the same instant, so the longer-period request covers
        // the plant's current day.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(DateUtils.inTimeZone(calendar.getTime(),
                PlantManager.getCurrentPlant().getTimeZone()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        endDate = startDate = calendar.getTime();

        setHasOptionsMenu(true);

        // Initialize View items
        firstSection = view.findViewById(R.id.fragment_current_overview_first_section);
        systemStatusSection = view.findViewById(R.id.fragment_current_overview_system_status_section);
        statusSection = (LinearLayout) view.findViewById(R.id.fragment_current_overview_status_section);
        messageSection = (LinearLayout) view.findViewById(R.id.fragment_current_overview_message_section);
        // Add click listener for message section
        messageSection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((NavigationActivity) context).getNavigationDrawerFragment().selectItem(4);
            }
        });
        messageTitleText = (TextView) messageSection.findViewById(R.id.fragment_current_overview_message_section_txt_title);
        messageDateText = (TextView) messageSection.findViewById(R.id.fragment_current_overview_message_section_txt_date);
        noNewMessagesText = (TextView) view.findViewById(R.id.fragment_current_overview_message_section_no_new_messages_text);
        newMessagesLayout = (RelativeLayout) view.findViewById(R.id.fragment_current_overview_message_section_new_messages_layout);
        messageStatusIcon = (ImageView) messageSection.findViewById(R.id.fragment_current_overview_message_section_status_icon);
        statusValueText = (TextView) statusSection.findViewById(R.id.fragment_current_overview_status_section_value_text);
        statusIcon = (ImageView) statusSection.findViewById(R.id.fragment_current_overview_status_section_icon);

        // The label matches the ratio fillYieldTable computes: self-sufficiency with a battery,
        // own consumption without one.
        if (currentPlant.isHavingBattery()) {
            ((TextView) firstSection.findViewById(R.id.fragment_current_overview_table_battery_info_name_text)).setText(resources.getText(R.string.fragment_current_overview_title_self_sufficiency_default_text));
        } else {
            ((TextView) firstSection.findViewById(R.id.fragment_current_overview_table_battery_info_name_text)).setText(resources.getText(R.string.fragment_current_overview_title_own_consumption_default_text));
        }

        // Fields outlive the view, so a recreated view on the same fragment instance reuses values
        // that were already loaded instead of requesting them again.
        if (longerPeriodValues == null) {
            plantController.plantApi.getDailyValues(new LongerPeriodValuesCallback(plantController,
                    new DailyValuesCallback(this, currentPlant)),
                    startDate,
                    endDate,
                    plantController.plant);
        } else {
            fillYieldTable(currentPlant, firstSection);
        }

        loadCurrentMainData();
        loadPlantStatus();

        // Messages
        newMessagesLayout.setVisibility(View.GONE);
        noNewMessagesText.setVisibility(View.VISIBLE);

        try {

            // Null notifications means they were never fetched for this plant, so a request is
            // sent. An empty list counts as fetched and goes through the database count instead.
            if (currentPlant.getNotifications() == null) {
                plantController.plantApi.getNotifications(new NotificationSaveCallback(plantController,
                        context,
                        new NotificationsCallback(this, currentPlant)),
                        plantController.plant);
            } else {
                // Notifications were loaded before, show the stored messages if there are any.
                long messageCount = databaseController.getMessageCount(currentPlant);
                // This guard keeps showUnreadMessages from being reached with an empty list. With
                // zero stored messages, the "no new messages" state set above stays visible.
                if (messageCount > 0) {
                    showUnreadMessages(currentPlant);
                }
            }
        } catch (DatabaseException e) {
            // This catches database failures from the count and also from showUnreadMessages,
            // which wraps its SQLException in a DatabaseException.
            BuilderUtils.showMessage(resources,
                    R.string.error_message_problem_occurred,
                    context,
                    Toast.LENGTH_SHORT);
        }

        // Each receiver is registered only while its field is null. This keeps repeated
        // onCreateView calls from registering the same receiver twice. onDetach unregisters it and
        // clears the field.
        if (dailyValuesReceiver == null) {
            dailyValuesReceiver = new DailyValuesReceiver(this, currentPlant);
            context.registerReceiver(dailyValuesReceiver,
                    new IntentFilter(BroadCastReceiverKeys.DAILY_VALUES.name()));
        }

        if (currentValuesReceiver == null) {
            currentValuesReceiver = new CurrentValuesReceiver(this);
            context.registerReceiver(currentValuesReceiver,
                    new IntentFilter(BroadCastReceiverKeys.CURRENT_VALUES.name()));
        }

        if (notificationsRefreshedReceiver == null) {
            notificationsRefreshedReceiver = new PlantUpdateReceiver(this, currentPlant);
            context.registerReceiver(notificationsRefreshedReceiver,
                    new IntentFilter(BroadCastReceiverKeys.NOTIFICATIONS_REFRESHED.name()));
        }
        if (refreshedAllPlantReceiver == null) {
            refreshedAllPlantReceiver = new CurrentOverviewResetReceiver(this);
            context.registerReceiver(refreshedAllPlantReceiver,
                    new IntentFilter(BroadCastReceiverKeys.REFRESHED_ALL_PLANT.name()));

        }
        FontUtils.applyFont(context, view, "Medium");
        pvProductionIconSelected = (ImageView) systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_pv_production_icon_selected);
        batteryStatusIconSelected = (ImageView) systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_battery_status_icon_selected);
        selfSufficiencyIconSelected = (ImageView) systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_self_sufficiency_icon_selected);
        gridUsageIconSelected = (ImageView) systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_grid_usage_icon_selected);
        pvProductionIconSelected.setOnClickListener(this);
        batteryStatusIconSelected.setOnClickListener(this);
        selfSufficiencyIconSelected.setOnClickListener(this);
        gridUsageIconSelected.setOnClickListener(this);

        return view;
    }

    // Fills the date, yield, revenue and battery values of the first section.
    public final void fillYieldTable(Plant plant, View view) {
        // A null value is replaced by an empty LongerPeriodValues, so the table renders with that
        // object's default values instead of failing.
        if (longerPeriodValues == null) {
            longerPeriodValues = new LongerPeriodValues();
        }

        // creation of date
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,
                Locale.getDefault());
        ((TextView) view.findViewById(R.id.fragment_current_overview_table_date_text)).setText(dateFormat.format(startDate));

        StringBuilder sb = new StringBuilder();

        // fill yield values
        TextView todayYieldText = (TextView) view.findViewById(R.id.fragment_current_overview_table_yield_day_value_text);
        TextView totalYieldText = (TextView) view.findViewById(R.id.fragment_current_overview_table_yield_total_value_text);

        todayYieldText.setText(UnitUtils.formatValue(longerPeriodValues.getProducedEnergy(),
                " kWh"));
        totalYieldText.setText(UnitUtils.formatValue(plant.getProducedEnergy(), " kWh"));

        // fill revenue values
        final String currencySymbol = UnitUtils.getCurrencyForCurrentPlant();
        TextView todayRevenueText = (TextView) view.findViewById(R.id.fragment_current_overview_table_revenue_day_value_text);
        TextView totalRevenueText = (TextView) view.findViewById(R.id.fragment_current_overview_table_revenue_total_value_text);

        todayRevenueText.setText(UnitUtils.formatValue(longerPeriodValues.getEarnings(),
                currencySymbol));
        totalRevenueText.setText(UnitUtils.formatValue(plant.getEarnings(),
                currencySymbol));

        // fill Battery values
        TextView todayBatteryInfoText = (TextView) view.findViewById(R.id.fragment_current_overview_table_battery_info_day_value_text);
        TextView totalBatteryInfoText = (TextView) view.findViewById(R.id.fragment_current_overview_table_battery_info_total_value_text);

        if (plant.isHavingBattery()) {

            // With a battery, the day value is self-consumed energy divided by consumed energy.
            // For example, 6 kWh over 8 kWh gives 75 %. A zero divisor leaves the value at 0 %.
            final double selfConsumed = longerPeriodValues.getSelfConsumedEnergy();
            final double energyConsumed = longerPeriodValues.getConsumedEnergy();
            double plantSelfSufficiency = 0.0;
            if (energyConsumed != 0.0) {
                plantSelfSufficiency = selfConsumed / energyConsumed * 100.0;
            }
            // The builder is shared by all percentage strings in this method, so it must be
            // cleared before each reuse.
            sb.setLength(0);
            String batterySelfPercentage = sb.append(BigDecimal.valueOf(plantSelfSufficiency).setScale(0,
                    BigDecimal.ROUND_HALF_UP)).append(" %").toString();
            todayBatteryInfoText.setText(batterySelfPercentage);

            sb.setLength(0);
            // The battery total is not derived here; the plant's self-sustaining value is rounded
            // and shown as it is.
            totalBatteryInfoText.setText(sb.append(BigDecimal.valueOf(plant.getSelfSustaining()).setScale(0,
                    BigDecimal.ROUND_HALF_UP))
                    .append(" %")
                    .toString());

        } else {

            final double selfConsumed = longerPeriodValues.getSelfConsumedEnergy();
            // Without a battery, the divisor is feed-in plus self-consumed energy. For example, 1
            // kWh self-consumed and 3 kWh fed in gives 25 %.
            final double energyProduced = longerPeriodValues.getFeedInEnergy()
                    + selfConsumed;
            double plantSelfConsumption = 0.0;
            if (energyProduced != 0.0) {
                plantSelfConsumption = selfConsumed / energyProduced * 100.0;
            }
            sb.setLength(0);
            String plantSelfConsumptionPercentageStr = sb.append(BigDecimal.valueOf(plantSelfConsumption).setScale(0,
                    BigDecimal.ROUND_HALF_UP)).append(" %").toString();
            todayBatteryInfoText.setText(plantSelfConsumptionPercentageStr);

            final double totalSelfConsumed = plant.getSelfConsumedEnergy();
            final double totalEnergyProduced = totalSelfConsumed
                    + plant.getFeedInEnergy();
            double totalPlantSelfConsumption = 0.0;
            if (totalEnergyProduced != 0.0) {
                totalPlantSelfConsumption = totalSelfConsumed / totalEnergyProduced * 100.0;
            }
            sb.setLength(0);
            String totalPlantSelfConsumptionPercentageStr = sb.append(BigDecimal.valueOf(totalPlantSelfConsumption).setScale(0,
                    BigDecimal.ROUND_HALF_UP)).append(" %").toString();
            totalBatteryInfoText.setText(totalPlantSelfConsumptionPercentageStr);

        }
    }

    public final void loadPlantStatus() {
        if (plantStatus != null) {
            // A cached status is shown directly without a new request.
            updateStatusSection();
        } else {
            plantController.plantApi.getPlantStatus(new PlantStatusCallback(plantController, new TypedCallback() {

                @Override
                public void onError(BoschError boschError) {
                    // On error the status becomes null, and updateStatusSection then hides the
                    // status section. The next call sends a new request because nothing was
                    // cached.
                    plantStatus = null;
                    updateStatusSection();
                }

                @Override
                public void onResult(Object object) {
                    plantStatus = (PlantStatus) object;
                    updateStatusSection();
                }

            }), plantController.plant);
        }
    }

    public final void loadCurrentMainData() {
        if (currentMainData == null) {
            plantController.plantApi.getCurrentMainData(new PlantMainDataCallback(plantController, new TypedCallback() {

                @Override
                public void onResult(Object object) {
                    currentMainData = (PlantCurrentMainData) object;

                    showSystemStatus(currentMainData);
                }

                @Override
                public void onError(BoschError boschError) {
                    // currentMainData stays null on error, so the next loadCurrentMainData call
                    // requests the data again.
                    if (boschError.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE) {
                        BuilderUtils.showMessage(resources,
                                R.string.error_message_portal_under_maintenance,
                                context,
                                Toast.LENGTH_SHORT);
                    } else {
                        BuilderUtils.showMessage(resources,
                                R.string.error_message_problem_occurred_while_requesting_data,
                                context,
                                Toast.LENGTH_SHORT);
                    }
                }

            }), plantController.plant);
        } else {
            // Cached main data is shown directly without a new request.
            showSystemStatus(currentMainData);
        }
    }

    public final void showUnreadMessages(Plant plant) {
        List<PlantNotification> notifications;
        try {
            notifications = databaseController.notificationDao.findUnread(plant);
        } catch (SQLException e) {
            throw new DatabaseException("Error on getting the notification list by plant", e);
        }

        long messageCount = notifications.size();
        newMessagesLayout.setVisibility(View.VISIBLE);
        noNewMessagesText.setVisibility(View.GONE);

        // Every count except exactly 1 uses the plural string, including 0.
        messageTitleText.setText(new StringBuilder().append(messageCount)
                .append(" ")
                .append(messageCount != 1 ? resources.getString(R.string.fragment_current_overview_unread_messages) : resources.getString(R.string.fragment_current_overview_unread_message))
                .toString());

        messageStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_action_envelope_closed_green));

        // notifications.get(0) throws on an empty list, so this method must only be called when
        // the plant has at least one stored notification. The caller in onCreateView checks the
        // message count before calling.
        PlantNotification lastNotification = notifications.get(0);
        for (PlantNotification notification : notifications) {

            // The icon starts green and turns red once any notification has the alarm value
            // "alarm". It never turns back to green within the loop.
            if ("alarm".equals(notification.getAlarm())) {
                messageStatusIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_action_envelope_closed_red));
            }
            if (!notification.equals(lastNotification)) {

                // This keeps the notification with the latest date. On equal timestamps, the one
                // found first stays.
                if (notification.getDate().getTime() > lastNotification.getDate().getTime()) {
                    lastNotification = notification;
                }
            }
        }
        messageDateText.setText(resources.getString(R.string.fragment_current_overview_last_message) + " " + new SimpleDateFormat(resources.getString(R.string.message_list_item_date_format)).format(lastNotification.getDate()));
    }

    public final void showSystemStatus(PlantCurrentMainData mainData) {
        setIconFillHeight(systemStatusSection,
                R.id.lv_item_current_overview_system_status_pv_production_icon_bg,
                R.dimen.fragment_current_overview_system_status_section_icon_fill_height,
                mainData.getModulePercent(),
                true);
        setPercentageText(systemStatusSection,
                R.id.lv_item_current_overview_system_status_pv_production_percentage,
                mainData.getModulePercent());
        // With a battery, PV production shows DC power; without one it shows AC power.
        if (mainData.isHavingBattery()) {
            setPowerValueText(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_pv_production_value,
                    mainData.getPowerDC(),
                    false);
        } else {
            setPowerValueText(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_pv_production_value,
                    mainData.getPowerAC(),
                    false);
        }
        final TextView selfSufficientText = ((TextView) systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_self_sufficiency_title));

        if (mainData.isHavingBattery()) {
            setIconFillHeight(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_battery_status_icon_bg,
                    R.dimen.fragment_current_overview_system_status_section_icon_fill_height,
                    mainData.getBatteryPercent(),
                    true);
            setPercentageText(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_battery_status_percentage,
                    mainData.getBatteryPercent());
            selfSufficientText.setText(context.getText(R.string.fragment_current_overview_system_status_self_sufficiency_title));
            setIconFillHeight(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_self_sufficiency_icon_bg,
                    R.dimen.fragment_current_overview_system_status_section_self_sufficiency_icon_height,
                    mainData.getSelfSufficiencyPercent(),
                    true);
            setPercentageText(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_self_sufficiency_percentage,
                    mainData.getSelfSufficiencyPercent() > 100.0 ? 100.0 : mainData.getSelfSufficiencyPercent());
        } else {
            systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_battery_icon_base).setVisibility(View.INVISIBLE);

            ((ImageView) systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_battery_status_icon)).setBackgroundResource(R.drawable.ic_current_overview_system_status_battery_status_off);

            // Without a battery, the battery icon is disabled. onClick also ignores it in that
            // case.
            batteryStatusIconSelected.setEnabled(false);

            selfSufficientText.setText(context.getText(R.string.fragment_current_overview_system_status_self_consumption_title));
            setIconFillHeight(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_self_sufficiency_icon_bg,
                    R.dimen.fragment_current_overview_system_status_section_self_sufficiency_icon_height,
                    mainData.getSelfConsumptionPercent(),
                    true);
            setPercentageText(systemStatusSection,
                    R.id.lv_item_current_overview_system_status_self_sufficiency_percentage,
                    mainData.getSelfConsumptionPercent() > 100.0 ? 100.0 : mainData.getSelfConsumptionPercent());
        }

        setPowerValueText(systemStatusSection,
                R.id.lv_item_current_overview_system_status_self_sufficiency_value,
                mainData.getConsumedPower(),
                true);

        // A positive difference means more is fed in than received. For example, feed-in 1.2 kW
        // and received 0.5 kW gives 0.70 kW with the injection title. A negative difference gets
        // the consumption title, and exactly zero gets the neutral title.
        double gridUsage = mainData.getFeedInPower() - mainData.getReceivedPower();
        final TextView usageText = ((TextView) systemStatusSection.findViewById(R.id.lv_item_current_overview_system_status_grid_usage_title));
        if (gridUsage > 0.0) {
            usageText.setText(R.string.fragment_current_overview_system_status_grid_injection_title);
        } else if (gridUsage < 0.0) {
            usageText.setText(R.string.fragment_current_overview_system_status_grid_consumption_title);
        } else {
            usageText.setText(R.string.fragment_current_overview_system_status_grid_usage_title);
        }
        setIconFillHeight(systemStatusSection,
                R.id.lv_item_current_overview_system_status_grid_usage_icon_bg,
                R.dimen.fragment_current_overview_system_status_section_icon_height,
                gridUsage,
                false);
        setPowerValueText(systemStatusSection,
                R.id.lv_item_current_overview_system_status_grid_usage_value,
                gridUsage,
                false);
    }

    /**
     * Fills an icon according to the percentage.
     * 
     * @param root
     *        The view which contains the icon.
     * @param iconResId
     *        The id of the icon which should be filled.
     * @param maxDimenResId
     *        The dimension id which defines the maximal height of the icon.
     * @param percentage
     *        The percentage which represents the height of the filling.
     * @param fillProportionally
     *        Flag whether the filling height follows the percentage; otherwise
     *        the full height is used for a value other than zero.
     */
    public final void setIconFillHeight(View root,
            int iconResId,
            int maxDimenResId,
            double percentage,
            boolean fillProportionally) {

        ImageView view = (ImageView) root.findViewById(iconResId);

        // A negative value selects the negative background, and zero or above selects the positive
        // one, in both fill modes.
        if (percentage < 0) {
            view.setImageResource(R.drawable.shape_system_status_section_negative_value_background);
        } else {
            view.setImageResource(R.drawable.shape_system_status_section_positive_value_background);
        }

        // Proportional fill adds 5 to every icon except the self-sufficiency one. For example,
        // with a 100 px maximum and 40 percent, the height is 45 px for other icons and 40 px for
        // self-sufficiency. The cast to int truncates any fraction.
        if (fillProportionally) {
            // All icons except the self-sufficiency icon get an offset of 5 percent.
            double percentageDisplay = percentage;
            if (iconResId != R.id.lv_item_current_overview_system_status_self_sufficiency_icon_bg) {
                percentageDisplay = percentage + 5;
            }

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (resources.getDimension(maxDimenResId)
                    * percentageDisplay / 100d);
            view.requestLayout();

        } else {
            // A zero value returns after the background drawable is set, so the icon keeps
            // whatever height it had before. Any non-zero value, including a negative one, gets
            // the full maximum height.
            if (percentage == 0) {
                return;
            }

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (resources.getDimension(maxDimenResId));
            view.requestLayout();
        }
    }

    /**
     * Fills the according percentage to a textView of an icon.
     * 
     * @param root
     *        The view which contains the icon.
     * @param id
     *        The id of the textView which should be filled.
     * @param percentage
     *        The percentage which should be shown.
     */
    public final void setPercentageText(View root, int id, double percentage) {
        final TextView setText = ((TextView) root.findViewById(id));
        // Rounds half up to a whole number. For example, 12.5 becomes "13 %".
        BigDecimal bigDecimalPercent = BigDecimal.valueOf(percentage).setScale(0,
                BigDecimal.ROUND_HALF_UP);
        setText.setText(new StringBuilder().append(bigDecimalPercent).append(" %").toString());
    }

    /**
     * Fills the according value to a textView of an icon.
     * 
     * @param root
     *        The view which contains the icon.
     * @param textViewResId
     *        The id of the textView which should be filled.
     * @param value
     *        The power value in kW which should be shown.
     * @param defaultMeasurement
     *        Flag whether the value is prefixed with the "of" text.
     */
    public final void setPowerValueText(View root,
            int textViewResId,
            double value,
            boolean defaultMeasurement) {

        final TextView setText = ((TextView) root.findViewById(textViewResId));

        // The pattern always shows two decimals, using the default locale's separator. For
        // example, 3.456 becomes "3.46 kW".
        NumberFormat formatter = new DecimalFormat("0.00");
        StringBuilder builder;

        // When the flag is set, the "of" string is put in front of the formatted value.
        if (defaultMeasurement) {
            builder = new StringBuilder();
            builder.append(context.getString(R.string.fragment_current_overview_system_status_of));
        } else {
            builder = new StringBuilder();
        }
        String formattedValue = builder.append(formatter.format(value)).append(" kW").toString();
        setText.setText(formattedValue);
    }

    public final void updateStatusSection() {

        // The section is made visible first and hidden again for any status other than ALARM or
        // OK, including null.
        statusSection.setVisibility(View.VISIBLE);

        if (PlantStatus.ALARM.equals(plantStatus)) {
            statusValueText.setText(resources.getString(R.string.fragment_current_overview_system_status_error));
            statusIcon.setImageDrawable(resources.getDrawable(R.drawable.status_error));
        } else if (PlantStatus.OK.equals(plantStatus)) {
            statusValueText.setText(resources.getString(R.string.fragment_current_overview_system_status_ok));
            statusIcon.setImageDrawable(resources.getDrawable(R.drawable.status_ok));
        } else {
            // Hide the status section if there is no correct status to show!
            statusSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        SharedPreferencesKeys key = SharedPreferencesKeys.LAST_DIAGRAM_TYPE;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        boolean hasBattery = PlantManager.getCurrentPlant().isHavingBattery();

        // Drawer item 2 is used for the plant data diagrams. Only the self-sufficiency icon
        // switches to item 3 with an analyses diagram type.
        int navigationDrawerIndex = 2;

        if (view.equals(pvProductionIconSelected)) {
            editor.putInt(key.name(),
                    PlantDataDiagramOptionsManager.getDiagramTypeIndex(context,
                            PlantDataDiagramType.PERFORMANCE_DIAGRAM));
        } else if (view.equals(batteryStatusIconSelected)) {
            // Without a battery, a tap on the battery icon returns before apply, so no preference
            // is written and no navigation happens.
            if (!hasBattery) {
                return;
            }
            editor.putInt(key.name(),
                    PlantDataDiagramOptionsManager.getDiagramTypeIndex(context,
                            PlantDataDiagramType.STATE_OF_CHARGE_DIAGRAM));
        } else if (view.equals(selfSufficiencyIconSelected)) {
            navigationDrawerIndex = 3;
            // The diagram type follows the battery flag: the self-sufficiency ratio with a
            // battery, the self-consumption ratio without one.
            editor.putInt(key.name(),
                    AnalysesDiagramOptionsManager.indexOfType(hasBattery ? AnalysesDiagramType.SELF_SUFF_RATIO
                            : AnalysesDiagramType.SELF_CONS_RATIO));
        } else if (view.equals(gridUsageIconSelected)) {
            editor.putInt(key.name(),
                    PlantDataDiagramOptionsManager.getDiagramTypeIndex(context,
                            PlantDataDiagramType.GRID_USAGE_DIAGRAM));
        }

        // The diagram index is stored before the drawer item is selected, so the stored type is in
        // place when navigation starts.
        editor.apply();
        ((NavigationActivity) context).setRemoveLastDiagramType(false);
        ((NavigationActivity) context).getNavigationDrawerFragment().selectItem(navigationDrawerIndex);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        Activity activity = getActivity();
        // Menu items, title and subtitle are added only while the drawer is closed.
        NavigationDrawerFragment navigationDrawerFragment = ((NavigationActivity) activity).getNavigationDrawerFragment();
        // Check if drawer is open. if not, draw menu
        if (!navigationDrawerFragment.isDrawerOpen()) {
            // If grater than one plant
            if (PlantManager.getPlantNr() > 1) {
                // The home action is added only when more than one plant exists.
                menu.add(Menu.NONE,
                        R.id.action_home,
                        100,
                        R.string.fragment_current_overview_action_bar_home_text).setIcon(R.drawable.ic_action_plant).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            menu.add(Menu.NONE,
                    R.id.action_basic_data,
                    100,
                    R.string.activity_plant_basic_data_title).setIcon(R.drawable.ic_action_about).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null && !navigationDrawerFragment.isDrawerOpen()) {
            // Show title & subtitle
            actionBar.setTitle(R.string.fragment_current_overview_action_bar_title);
            actionBar.setSubtitle(PlantManager.getCurrentPlant().getName());
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onDetach() {

        // The null check matters because Context.unregisterReceiver throws for a receiver that is
        // not registered. Clearing the field lets a later onCreateView register it again on the
        // stored context.
        if (dailyValuesReceiver != null) {
            context.unregisterReceiver(dailyValuesReceiver);
            dailyValuesReceiver = null;
        }

        if (currentValuesReceiver != null) {
            context.unregisterReceiver(currentValuesReceiver);
            currentValuesReceiver = null;
        }

        if (notificationsRefreshedReceiver != null) {
            context.unregisterReceiver(notificationsRefreshedReceiver);
            notificationsRefreshedReceiver = null;
        }

        if (refreshedAllPlantReceiver != null) {
            context.unregisterReceiver(refreshedAllPlantReceiver);
            refreshedAllPlantReceiver = null;
        }

        super.onDetach();

    }
}
