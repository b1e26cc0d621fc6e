package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.MenuItemAdapter;
import com.melremex.salonapps.salondna.adapters.OptionAdapter;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.entities.EnMenuHeader;
import com.melremex.salonapps.salondna.entities.EnMenuItem;
import com.melremex.salonapps.salondna.entities.EnMenuItemOption;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.storage.AppPreferences;

import java.util.List;

/**
 * One menu item: its name, description, price, picture and options to tick, with a Book button.
 * The item comes from the "bundle_detail" extra, looked up in the "bundle_name" section (or in
 * every section when that is empty).
 */
public class AcItemDetail extends Activity {

    /** The parent activity (the tab group), used for dialogs and toasts. */
    Context context;
    MasterDataInstance masterData;
    EnMenuItem selectedItem;
    List<EnMenuItemOption> options;
    boolean singleChoice;
    OptionAdapter optionAdapter;
    ListView listView;

    private TextView nameText, descriptionText, priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_item_detail);

        context = getParent() != null ? getParent() : this;
        AppPreferences prefs = new AppPreferences(this);
        masterData = MasterDataProvider.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));

        // Both default to "", so findItem never gets null, even when extras are missing.
        String itemName = "", sectionName = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("bundle_detail") != null) itemName = extras.getString("bundle_detail");
            if (extras.getString("bundle_name") != null) sectionName = extras.getString("bundle_name");
        }
        // Lookup order: the named section first, then every section, then the placeholder below.
        selectedItem = findItem(itemName, sectionName);
        if (selectedItem == null) selectedItem = findItem(itemName, "");
        // The placeholder has price 0 and no image, so the screen still opens and no image load
        // starts.
        if (selectedItem == null) selectedItem = new EnMenuItem(itemName, "", 0.0F, "", false);
        options = selectedItem.getListItemOption();
        singleChoice = selectedItem.isSingleChoice();

        nameText = (TextView) findViewById(R.id.txv_item_name);
        descriptionText = (TextView) findViewById(R.id.txv_item_description);
        priceText = (TextView) findViewById(R.id.txv_item_price);
        listView = (ListView) findViewById(R.id.listview_option);

        findViewById(R.id.btn_back).setOnClickListener(new ItemDetailCloseListener(this));
        // Consumes taps on the panel so they do nothing.
        findViewById(R.id.layout_detail).setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.btn_book).setOnClickListener(new BookingClickListener(this));

        optionAdapter = new OptionAdapter(this, options, new OptionCheckClickListener(this));
        listView.setAdapter(optionAdapter);
        listView.setOnItemClickListener(new ItemDetailItemClickListener(this));

        ImageView imageView = (ImageView) findViewById(R.id.img_item);
        // A load starts only when an image name is set.
        if (selectedItem.getImage() != null && selectedItem.getImage().length() > 0) {
            // ImageLoadTask casts its params to String[], so a String[] is passed, not Object[].
            new ImageLoadTask(this, imageView).execute((Object[]) new String[] { selectedItem.getImage() });
        }

        refreshDetails();
    }

    /** The item named itemName (case ignored) in the named section, or in any when it is empty. */
    private EnMenuItem findItem(String itemName, String sectionName) {
        for (EnMenuHeader header : masterData.getListMenu()) {
            // Section names are compared trimmed with case ignored, and an empty name matches
            // every section. Item names are not trimmed, and the first match in list order wins.
            if (sectionName.length() > 0 && !header.getName().trim().equalsIgnoreCase(sectionName.trim())) {
                continue;
            }
            for (EnMenuItem item : header.getListMenuItem()) {
                if (item.getName().equalsIgnoreCase(itemName)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The option with this name, case ignored, or null. */
    EnMenuItemOption findOption(String name) {
        for (EnMenuItemOption option : options) {
            if (option.getName().equalsIgnoreCase(name)) {
                return option;
            }
        }
        return null;
    }

    /** Unticks every option but the named one and drops them from the item's chosen lists. */
    void clearOtherOptions(String name) {
        // Options are matched by name with case ignored, so every option sharing the kept name
        // stays ticked.
        for (EnMenuItemOption option : options) {
            if (!option.getName().equalsIgnoreCase(name)) {
                option.setChecked(false);
                // The option is dropped from both chosen lists, by name and by object.
                selectedItem.clearOption(option.getName());
                selectedItem.removeOptionOnList(option);
            }
        }
    }

    /** Unticks all options and empties the item's chosen lists. */
    void resetOptions() {
        for (EnMenuItemOption option : options) {
            option.setChecked(false);
        }
        // Both lists are cleared in place, so they must be mutable.
        selectedItem.getListOption().clear();
        selectedItem.getOptionName().clear();
    }

    void refreshDetails() {
        nameText.setText(selectedItem.getName());
        descriptionText.setText(selectedItem.getDescription());
        priceText.setText(MenuItemAdapter.formatPrice(selectedItem.getPrice()));
        // Rebinds the rows so the option ticks match the model.
        optionAdapter.notifyDataSetChanged();
    }
}
