/*
 * Shows the menu items of one service section, chosen by the bundle_name extra, in a list with a
 * back button. onCreate loads the master data using the parent activity's preferences and picks
 * the matching section from the menu list. It then hands that section's items to MenuItemAdapter,
 * with itemClickListener handling taps.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.MenuItemAdapter;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.entities.EnMenuHeader;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;

public class AcServiceDetail extends Activity {

    Activity parentActivity;
    MasterDataInstance masterData;
    AppPreferences prefs;

    private TextView headerText;
    private ImageView backButton;
    private ListView menuList;

    /**
     * Both listeners are built during field initialization with this activity passed in, before
     * onCreate runs.
     */
    View.OnClickListener backClickListener = new ServiceDetailCloseListener(this);
    View.OnClickListener itemClickListener = new ServiceItemClickListener(this);

    /**
     * Starts as an empty header, so the title and list still have something to show when no
     * section matches.
     */
    private EnMenuHeader header = new EnMenuHeader();
    String bundleName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_detail_layout);

        parentActivity = getParent();

        // Preferences are opened through the parent, so this screen must run inside a parent
        // activity; getParent() is null otherwise.
        prefs = new AppPreferences(parentActivity);

        boolean getDataFromXml = prefs.getBoolean("GET_DATA_FROM_XML", false);
        masterData = MasterDataProvider.getMasterData(getDataFromXml);

        menuList = (ListView) findViewById(R.id.listView_menu);
        headerText = (TextView) findViewById(R.id.txv_header);
        backButton = (ImageView) findViewById(R.id.btn_back);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundleName = extras.getString("bundle_name");
            // The first section wins whose name, trimmed and with case ignored, equals bundleName.
            // If none matches, the empty header is shown, as it is with no extras at all.
            for (int i = 0, size = masterData.getListMenu().size(); i < size; i++) {
                EnMenuHeader menuHeader = masterData.getListMenu().get(i);
                if (menuHeader.getName().trim().equalsIgnoreCase(bundleName)) {
                    header = menuHeader;
                    break;
                }
            }
        }

        backButton.setOnClickListener(backClickListener);
        headerText.setText(header.getName());

        MenuItemAdapter itemAdapter = new MenuItemAdapter(this,
                header.getListMenuItem());
        itemAdapter.setClickListener(itemClickListener);
        menuList.setAdapter(itemAdapter);
    }

}
