/*
 * Feeds the city dialog's list: row 0 is an All entry and each later row is one city of the stored
 * country, in the country's order. Rows are marked selected by comparing city ids with the
 * country's selected city id, and taps go to the listener as a city, or as null for All.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.City;
import fm.castbox.radio.music.data.model.Country;

public class LocationChooseDialogCityAdapter<T extends Country> extends RecyclerView.Adapter {

	T country;

	LocationChooseDialog.CitySelectedListener citySelectedListener;

	public LocationChooseDialogCityAdapter(T country) {
		this.country = country;
	}

	public void setCitySelectedListener(LocationChooseDialog.CitySelectedListener citySelectedListener) {
		this.citySelectedListener = citySelectedListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCityHolder(parent, viewType);
	}

	public LocationChooseDialogCityHolder createCityHolder(ViewGroup parent, int viewType) {
		return new LocationChooseDialogCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_location_choose_city_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCityHolder((LocationChooseDialogCityHolder) holder, position);
	}

	/**
	 * The count is the number of cities plus one for the All row; with a null country or null city
	 * list it is 1. Three cities give 4 rows.
	 */
	@Override
	public int getItemCount() {
		int count = 0;
		if(country != null) {
			if(country.getCities() != null) {
				count += country.getCities().size();
			}
		}
		count++;
		return count;
	}

	public void bindCityHolder(LocationChooseDialogCityHolder holder, int position) {
		// With a null country the row is left as inflated or as last bound.
		if(holder == null || country == null) {
			return;
		}

		// An empty or null selected id means no city is chosen, so the All row shows as selected.
		String selectedId = country.getSelectedCityId();
		boolean selected = false;
		if(TextUtils.isEmpty(selectedId)) {
			selected = true;
		}
		
		if(position == 0) {
			holder.root.setSelected(selected);

			holder.name.setText(RadioBoxApplication.getInstance().getString(R.string.all));
			holder.itemView.setOnClickListener(CityAdapterClickListener.create(this));
		} else {

			if (country.getCities() != null) {
				// Row n maps to city n - 1 because the All row takes position 0; position 2 shows
				// the second city.
				City city = country.getCities().get(position - 1);
				holder.root.setSelected(TextUtils.equals(city.getId(), selectedId));

				holder.name.setText(city.getName());
				holder.itemView.setOnClickListener(LocationCityClickListener.create(this, city));

			}
		}
	}

	void onAllClicked(View view) {
		if(citySelectedListener != null) {
			// Null stands for All, so the listener must accept it.
			citySelectedListener.onCitySelected(null);
		}
	}

	void onCityClicked(City city, View view) {
		if(citySelectedListener != null) {
			citySelectedListener.onCitySelected(city);
		}
	}

	class LocationChooseDialogCityHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.root)
		View root;

		@BindView(R.id.textview)
		TextView name;


		public LocationChooseDialogCityHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}



	}

}
