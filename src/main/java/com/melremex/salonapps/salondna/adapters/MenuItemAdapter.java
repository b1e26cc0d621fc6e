/*
 * Fills a row_menu_item row for each EnMenuItem and formats prices with formatPrice, which
 * OrderAdapter also uses for its order rows. The price and description lines are hidden when they
 * are 0 or empty. Every row carries the one listener set through setClickListener.
 */
package com.melremex.salonapps.salondna.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnMenuItem;

import java.util.List;
import java.util.Locale;

/**
 * Rows of menu items: the exact item name in txv_header_name, then its price ("£25.00", left out
 * when the price is 0) and its description.
 */
public class MenuItemAdapter extends ArrayAdapter<EnMenuItem> {

    private View.OnClickListener clickListener;

    public MenuItemAdapter(Context context, List<EnMenuItem> items) {
        super(context, 0, items);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** "£25.00", or an empty string for a price of 0. */
    public static String formatPrice(float price) {
        // Locale.UK fixes the decimal point, so 12.5 gives "£12.50" and not a comma on devices set
        // to another locale. The test is exact, and -0.0F also counts as 0.
        return price == 0.0F ? "" : String.format(Locale.UK, "\u00a3%.2f", price);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnMenuItem item = getItem(position);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.row_menu_item, parent, false);
        ((TextView) v.findViewById(R.id.txv_header_name)).setText(item.getName());
        TextView price = (TextView) v.findViewById(R.id.txv_item_price);
        price.setText(formatPrice(item.getPrice()));
        // GONE rather than an empty text, so a free item leaves no blank gap in the row.
        price.setVisibility(item.getPrice() == 0.0F ? View.GONE : View.VISIBLE);
        TextView description = (TextView) v.findViewById(R.id.txv_item_description);
        description.setText(item.getDescription());
        // Needs a non-null description. The parser gives "" when the attribute is missing, which
        // hides this line.
        description.setVisibility(item.getDescription().length() == 0 ? View.GONE : View.VISIBLE);
        v.setOnClickListener(clickListener);
        return v;
    }
}
