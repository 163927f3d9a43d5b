package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.BuilderUtils;
import app.ui.handlers.PlantClickListener;
import app.ui.handlers.PlantNotificationCallback;
import app.plant.callbacks.PlantImageCallback;
import app.plant.callbacks.PlantStatusCallback;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.holders.PlantViewHolder;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.controllers.NotificationSaveCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantStatus;
import com.bosch.de.pt.euserapp.utils.FontUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the ListAdapter which adapt plant item to a listView.
 */
public class PlantListAdapter extends BaseAdapter {
	public static final String logTag = PlantListAdapter.class.getSimpleName();

	public List<Plant> plants;
	public LayoutInflater inflater;

	/**
	 * Uses the default locale, so 9.5 kWp is shown as "9,5" in locales with a comma decimal
	 * separator.
	 */
	public NumberFormat numberFormat = DecimalFormat.getInstance();

	public Context context;
	/**
	 * These static fields are overwritten by every new adapter and are shared by all instances.
	 */
	public static String kWpUnit;
	public static String kWhUnit;
	public static String batteryLabel;

	/**
	 * Plant status per plant token. A request is skipped only after a result or an error has been
	 * stored; a row bound while a request is pending starts another one.
	 */
	public Map<String, PlantStatus> statusCache;

	public Resources resources;

	public Bitmap placeholderBitmap;
	public Bitmap okBitmap;
	public Bitmap errorBitmap;

	public PlantListAdapter(Context context, List<Plant> plants) {
		this.plants = plants;

		inflater = LayoutInflater.from(context);
		this.context = context;

		statusCache = new HashMap<String, PlantStatus>();

		kWpUnit = " kWp";
		kWhUnit = " kWh";

		batteryLabel = context.getString(R.string.lv_item_plant_list_battery);

		resources = context.getResources();
		// Decoded once and shared by every row, so binding a row never decodes these bitmaps.
		placeholderBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_plantdummy);
		okBitmap = BitmapFactory.decodeResource(resources, R.drawable.status_ok);
		errorBitmap = BitmapFactory.decodeResource(resources, R.drawable.status_error);
	}

	@Override
	public int getCount() {
		return plants.size();
	}

	@Override
	public Object getItem(int position) {
		return plants.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes whenever the list order changes.
		return position;
	}

	/**
	 * Populates the row of the ListView for the given position.
	 * The {@link PlantViewHolder} keeps the references to the views of a recycled row,
	 * so the views do not have to be looked up again.
	 * Plant image, notifications and status are only requested if they are not known yet.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlantViewHolder viewHolder;
		final Plant item = plants.get(position);

		// Views are looked up only for newly inflated rows; recycled rows bring their holder in
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_item_plant_list, null);

			viewHolder = new PlantViewHolder();
			viewHolder.setPlantImageView((ImageView) convertView.findViewById(R.id.lv_item_plant_list_img_plant_image));
			viewHolder.setStatusIconImageView((ImageView) convertView.findViewById(R.id.lv_item_plant_list_img_status_icon));
			viewHolder.setPlantNameTextView((TextView) convertView.findViewById(R.id.lv_item_plant_list_txt_plant_name));
			viewHolder.setLocationTextView((TextView) convertView.findViewById(R.id.lv_item_plant_list_txt_location));
			viewHolder.setKwpAndBatteryTextView((TextView) convertView.findViewById(R.id.lv_item_plant_list_txt_kwp_and_battery));
			viewHolder.setPlantImageProgressBar((ProgressBar) convertView.findViewById(R.id.lv_item_plant_list_pb_plant_image));
			viewHolder.setNotificationCountTextView((TextView) convertView.findViewById(R.id.lv_item_plant_list_txt_notification_count));
			viewHolder.setNotificationLayout((LinearLayout) convertView.findViewById(R.id.lv_item_plant_list_notification_layout));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PlantViewHolder) convertView.getTag();
		}

		viewHolder.getPlantNameTextView().setText(item.getName());
		viewHolder.getLocationTextView().setText(item.getAddress().getCity());

		if (item.isHavingBattery()) {
			viewHolder.getKwpAndBatteryTextView().setText(
					numberFormat.format(item.getkWp()) + kWpUnit + ", " + batteryLabel + " "
					+ numberFormat.format(item.getBatteryCapacity()) + kWhUnit);
		} else {
			viewHolder.getKwpAndBatteryTextView().setText(numberFormat.format(item.getkWp()) + kWpUnit);
		}

		loadPlantImage(viewHolder.getPlantImageView(), viewHolder.getPlantImageProgressBar(), item);

		TextView notificationCountTextView = viewHolder.getNotificationCountTextView();
		LinearLayout notificationLayout = viewHolder.getNotificationLayout();

		// Hidden first so a recycled row does not keep the previous plant's count. It is shown
		// again only for a count above 0.
		notificationLayout.setVisibility(View.INVISIBLE);

		try {
			DatabaseController databaseController = new DatabaseController(context);

			// Null notifications mean they were never loaded, so a request is started. Otherwise
			// the count comes from the database, not from the plant object.
			if (item.getNotifications() == null) {
				PlantController plantController = new PlantController(item, context);
				PlantNotificationCallback notificationCallback = new PlantNotificationCallback(this, item, databaseController, notificationLayout, notificationCountTextView);
				plantController.plantApi.getNotifications(new NotificationSaveCallback(plantController, context, notificationCallback), plantController.plant);
			} else {
				long notificationCount = databaseController.getMessageCount(item);

				if (notificationCount > 0) {
					notificationLayout.setVisibility(View.VISIBLE);
					notificationCountTextView.setText(String.valueOf(notificationCount));
				}
			}
		} catch (DatabaseException e) {
			// A database failure only shows a short message; the rest of the row is still bound.
			BuilderUtils.showMessage(resources, R.string.error_message_problem_occurred, context, Toast.LENGTH_SHORT);
		}

		ImageView statusIconImageView = viewHolder.getStatusIconImageView();
		loadStatusIcon(statusIconImageView, item);

		bindClickListener(convertView, item);

		RelativeLayout rlInsideContainer = (RelativeLayout) convertView.findViewById(R.id.lv_item_plant_list_inside_container);
		
		// The current plant is matched by name, so plants sharing a name are all highlighted.
		// Every path sets a background, which resets a row recycled from the highlighted one.
		if(PlantManager.getCurrentPlant() != null) {
			if(item.getName().equals(PlantManager.getCurrentPlant().getName())) {
				rlInsideContainer.setBackground(resources.getDrawable(R.drawable.background_blue_with_border_plant_list));
			} else {
				rlInsideContainer.setBackgroundColor(Color.WHITE);	
			}
		} else {
			rlInsideContainer.setBackgroundColor(Color.WHITE);
		}
		
		FontUtils.applyFont(context, convertView, "Regular");

		return convertView;
	}

	/**
	 * Bind {@link PlantClickListener} with describes the click event for the listView.
	 * @param root	The row view.
	 * @param plant	The plant shown in the row.
	 */
	public final void bindClickListener(View root, Plant plant) {
		PlantClickListener plantClickListener = new PlantClickListener(this, plant);

		root.setOnClickListener(plantClickListener);
	}

	/**
	 * Check for existing plantImage.
	 * If not only then send a API call to get the plantImage.
	 * @param plantImageView	The ImageView showing the plant image.
	 * @param plantImageProgressBar	Shown while the image is requested.
	 * @param plant	The plant whose image is shown.
	 */
	public void loadPlantImage(final ImageView plantImageView, final ProgressBar plantImageProgressBar, final Plant plant) {
		Bitmap plantImage = plant.getPlantImage();
		// A late answer is drawn only while the row still shows this plant.
		plantImageView.setTag(plant);

		if (plantImage == null) {
			// The placeholder and progress bar stay until the request returns.
			plantImageProgressBar.setVisibility(View.VISIBLE);
			plantImageView.setImageBitmap(placeholderBitmap);

			PlantController plantController = new PlantController(plant, context);
			TypedCallback callback = new TypedCallback() {

				// If the Image does not exist the sample image will be applied.
				@Override
				public void onError(BoschError boschEnergyError) {
					// Storing the placeholder also stops later binds from requesting the image
					// again.
					plant.setPlantImage(placeholderBitmap);
					if (plantImageView.getTag() == plant) {
						plantImageView.setImageBitmap(placeholderBitmap);
						plantImageProgressBar.setVisibility(View.INVISIBLE);
					}
				}

				// To avoid the repeat of API call again and again for the same plantImage. It will be saved in the 
				// plant object.
				@Override
				public void onResult(Object result) {
					Bitmap image = (Bitmap) result;
					plant.setPlantImage(image);
					if (plantImageView.getTag() == plant) {
						plantImageView.setImageBitmap(image);
						plantImageProgressBar.setVisibility(View.INVISIBLE);
					}
				}
			};

			plantController.plantApi.getPlantImage(new PlantImageCallback(plantController, callback), plantController.plant);
		} else {
			plantImageView.setImageBitmap(plantImage);
		}
	}

	/**
	 * Check for existing status of particular plant (OK or Error) if not fetch it with API call.
	 * @param statusIconImageView	The ImageView holding the status icon.
	 * @param plant	The plant whose status is shown.
	 */
	public void loadStatusIcon(final ImageView statusIconImageView, final Plant plant) {
		// Hidden until a status is known, so a recycled row never shows the previous plant's icon.
		statusIconImageView.setVisibility(View.INVISIBLE);
		// A late answer is applied only while the row still shows this plant.
		statusIconImageView.setTag(plant);

		PlantStatus status = statusCache.get(plant.getToken());

		if (status == null) {
			PlantController plantController = new PlantController(plant, context);
			TypedCallback callback = new TypedCallback() {

				// If requesting the status failed, the status is unknown and the statusIcon is not shown.
				@Override
				public void onError(BoschError boschEnergyError) {
					PlantStatus status = PlantStatus.UNKNOWN;
					if (statusIconImageView.getTag() == plant) {
						applyStatusIcon(status, statusIconImageView);
					}
					statusCache.put(plant.getToken(), status);
				}

				// Status OK -> ok icon, Status ALARM -> error icon.
				@Override
				public void onResult(Object result) {
					PlantStatus status = (PlantStatus) result;
					if (statusIconImageView.getTag() == plant) {
						applyStatusIcon(status, statusIconImageView);
					}
					statusCache.put(plant.getToken(), status);
				}
			};

			plantController.plantApi.getPlantStatus(new PlantStatusCallback(plantController, callback), plantController.plant);
		} else {
			applyStatusIcon(status, statusIconImageView);
		}
	}

	/**
	 * Set the Icon depending on status.
	 * @param status	If plant status is OK or in ALARM.
	 * @param statusIconImageView	The ImageView holding the status icon.
	 */
	public final void applyStatusIcon(PlantStatus status, ImageView statusIconImageView) {
		// Only OK and ALARM get an icon. Other values such as UNKNOWN remove the view with GONE,
		// whereas while loading it keeps its space as INVISIBLE.
		if (status.equals(PlantStatus.OK) || status.equals(PlantStatus.ALARM)) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			int margin = resources.getDimensionPixelSize(R.dimen.lv_item_plant_list_rl_status_icon_padding_right);
			layoutParams.setMargins(0, 0, margin, 0);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			statusIconImageView.setLayoutParams(layoutParams);

			statusIconImageView.setImageBitmap((status.equals(PlantStatus.OK)) ? okBitmap : errorBitmap);

			int size = resources.getDimensionPixelSize(R.dimen.lv_item_plant_list_img_status_icon_size);
			statusIconImageView.setMinimumWidth(size);
			statusIconImageView.setMaxWidth(size);
			statusIconImageView.setVisibility(View.VISIBLE);
		} else {
			statusIconImageView.setVisibility(View.GONE);
		}
	}
}
