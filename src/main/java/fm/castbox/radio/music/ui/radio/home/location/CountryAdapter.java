/*
 * Turns a country list into a sectioned SuperSLiM list with the located country on top, followed
 * by a letter header before each run of countries sharing a first letter. setCountries builds a
 * flat list of Item records once, and getItemViewType, onCreateViewHolder and onBindViewHolder all
 * read that list by position. Tapping the top row or a country row puts the country's code, name
 * and flag into the activity result and finishes the activity.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tonicartos.superslim.GridSLM;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat row list whose index equals the adapter position.
     */
    private ArrayList<Item> items;
    private List<Country> countries = new ArrayList<>();
    /**
     * Read once from an integer resource in the constructor.
     */
    private int headerDisplayMode;
    /**
     * Also the activity whose result is set and which is finished when a country is chosen.
     */
    private Activity activity;

    @Inject
    public CountryAdapter(Activity activity) {
        super();
        this.activity = activity;
        headerDisplayMode = activity.getResources().getInteger(
                R.integer.default_header_display);
    }

    /**
     * Every name must be non-empty, since substring(0, 1) throws otherwise, and the list should be
     * sorted by name, since a header is added only when the first letter differs from the previous
     * one. Example with Albania, Algeria, Brazil: row 0 location, row 1 header A, rows 2 and 3
     * countries with section start 1, row 4 header B, row 5 Brazil with section start 4.
     */
    public void setCountries(Country locationCountry, List<Country> countries) {
        this.countries = countries;

        items = new ArrayList<>();
        int headerOffset = 0;
        String lastHeader = "";
        int headerPosition = 0;
        int sectionFirstPosition = 0;

        // Row 0 is added even when locationCountry is null; binding hides its content then.
        items.add(new Item(locationCountry, true, 0));

        for (int i = 0; i < countries.size(); i++) {
            String header = countries.get(i).getName().substring(0, 1);
            if (!TextUtils.equals(lastHeader, header)) {
                lastHeader = header;
                // i + headerOffset + 1 is this header's own row index: i countries and
                // headerOffset earlier headers come before it, plus the top row.
                sectionFirstPosition = i + headerOffset + 1;
                headerPosition = sectionFirstPosition;
                headerOffset++;

                items.add(new Item(countries.get(i), true, headerPosition));
            }

            items.add(new Item(countries.get(i), false, sectionFirstPosition));
        }

        notifyDataSetChanged();
    }

    /**
     * Type 2 is the top row, 0 a letter header and 1 a country; onCreateViewHolder maps these
     * codes to holder classes.
     */
    @Override public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        }
        return items.get(position).isHeader ? 0 : 1;
    }

    @Override public int getItemCount() {
        // items stay unset until the first list of countries arrives
        return items == null ? 0 : items.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_header, parent, false));
            case 1:
                return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
            case 2:
                return new CountryHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_header_current, parent, false));
            default:
                return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        timber.log.Timber.d("position %s", position);
        Item item = items.get(position);
        View itemView = holder.itemView;

        // The holder's class, not isHeader, picks the binding, so row 0 is handled here although
        // it is also flagged as a header.
        if (holder instanceof CountryHeaderViewHolder) {
            CountryHeaderViewHolder vh = (CountryHeaderViewHolder) holder;
            if (item.country == null) {
                // vh.itemView is the holder's bound current_country view, not the row root that
                // receives the layout params below.
                vh.itemView.setVisibility(View.GONE);
            } else {
                vh.itemView.setVisibility(View.VISIBLE);
                vh.title.setText(item.country.getName());
                // Icon values above zero are used as drawable resource ids; zero or less clears
                // the image.
                if (item.country.getIcon() > 0) {
                    vh.icon.setImageResource(item.country.getIcon());
                } else {
                    vh.icon.setImageDrawable(null);
                }
                vh.itemView.setOnClickListener(CountryHeaderClickListener.create(this, item));
            }
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText(item.country.getName().substring(0, 1));
        } else if (holder instanceof CountryViewHolder) {
            CountryViewHolder vh = (CountryViewHolder) holder;
            vh.title.setText(item.country.getName());
            if (item.country.getIcon() > 0) {
                vh.icon.setImageResource(item.country.getIcon());
            } else {
                // A recycled row must not keep another country's flag.
                vh.icon.setImageDrawable(null);
            }
            vh.itemView.setOnClickListener(CountryItemClickListener.create(this, item));
        }
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        // Row 0 is also flagged as a header but is excluded here. Only letter headers get
        // headerDisplayMode and a wrap-content width.
        if (item.isHeader && position != 0) {
            lp.headerDisplay = headerDisplayMode;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.headerEndMarginIsAuto = false;
            lp.headerStartMarginIsAuto = false;
        }
        // Every row uses the linear section manager with a column width of 96, and its first
        // position ties it to its section's header row; row 0 gets 0.
        lp.setSlm(com.tonicartos.superslim.LinearSLM.ID);
        lp.setColumnWidth(96);
        lp.setFirstPosition(item.position);
        itemView.setLayoutParams(lp);
    }

    /**
     * Header and item clicks both end in selectCountry.
     */
    void onHeaderClick(Item item, View v) {
        selectCountry(item.country);
    }

    void onItemClick(Item item, View v) {
        selectCountry(item.country);
    }

    private void selectCountry(Country country) {
        timber.log.Timber.d("view country %s", country.getName());

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.CountryExtras.CODE, country.getCode());
        bundle.putString(AppConstants.CountryExtras.NAME, country.getName());
        bundle.putInt(AppConstants.CountryExtras.FLAG, country.getIcon());
        intent.putExtras(bundle);
        // The caller receives result code 100 with extras keyed by AppConstants.CountryExtras.
        activity.setResult(100, intent);
        activity.finish();
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.icon)
        ImageView icon;

        public CountryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public static class CountryHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides ViewHolder.itemView; it holds the current_country view, which
         * onBindViewHolder shows, hides and makes clickable.
         */
        @BindView(R.id.current_country)
        View itemView;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.icon)
        ImageView icon;
        public CountryHeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    static class Item {

        /**
         * Adapter position of the first row of this item's section, passed to SuperSLiM as the
         * first position.
         */
        public int position;
        public boolean isHeader;
        public Country country;

        public Item(Country country, boolean isHeader, int position) {
            this.isHeader = isHeader;
            this.country = country;
            this.position = position;
        }
    }
}
