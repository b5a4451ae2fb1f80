/*
 * Dialog listing the cities of one country, with an extra All row first. The constructor stores
 * the country and then builds the content view and a city adapter from it; setCitySelectedListener
 * forwards the listener to that adapter, which reports taps. Touching outside cancels it, and a
 * back press notifies a back listener, when one is set, before closing.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.City;
import fm.castbox.radio.music.data.model.Country;

public class LocationChooseDialog extends Dialog {
	Country country;
	LocationChooseDialogCityAdapter cityAdapter;

	@BindView(R.id.recyclerView)
	RecyclerView citiesView;


	public Context context;

	private BackListener backListener;

	private CitySelectedListener citySelectedListener;

	public LocationChooseDialog(Context context, Country country) {
		super(context, R.style.dialog);

		// The country must be set before init, because the adapter is created from it there.
		this.country = country;

		init(context);
	}

	private void init(Context context) {

		// The content view is set before ButterKnife.bind so the recycler view can be found.
		setContentView(R.layout.dialog_location_choose_city);
		ButterKnife.bind(this);

		this.context = context;
		cityAdapter = new LocationChooseDialogCityAdapter<>(country);

		citiesView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		citiesView.setAdapter(cityAdapter);

		setCanceledOnTouchOutside(true);
	}

	@Override
	public void show() {
		// Any exception from showing is logged and swallowed, so the caller is not told whether
		// the dialog appeared.
		try {
			super.show();
		} catch (Exception e) {
			Log.e("DialogFactory", "", e);
		}
	}

	@Override
	public void onBackPressed() {
		if (backListener != null) {
			backListener.onBack();
		}

		super.onBackPressed();
	}

	public void setCitySelectedListener(CitySelectedListener citySelectedListener) {
		this.citySelectedListener = citySelectedListener;
		if (cityAdapter != null) {
			cityAdapter.setCitySelectedListener(citySelectedListener);
		}
	}

	public interface BackListener {
		void onBack();
	}

	public interface CitySelectedListener {
		void onCitySelected(City city);
	}
	
}
