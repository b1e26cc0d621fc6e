/*
 * Fills the info screen from the master data's info and app name, and hides the second phone row
 * when it is empty and the location chooser when there are fewer than two locations. Each button
 * gets its own listener, holding this screen. showLocationChooser lists the locations in a dialog,
 * and loadLocation sets the chosen one on the home screen and reloads its data.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.LocationAdapter;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.entities.EnInfo;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.storage.AppPreferences;


/**
 * Salon info screen: address, phone numbers with call buttons, links, map and location chooser.
 */
public class AcInfo extends Activity {

    /** App id the device registration is sent for. */
    static String selectedAppId = "";

    /** The parent activity (the tab group), used for calls and dialogs. */
    Context context;
    /**
     * Chosen by the GET_DATA_FROM_XML preference in onCreate.
     */
    MasterDataInstance masterData;
    AppPreferences prefs;
    /**
     * Replaced each time the chooser opens.
     */
    Dialog locationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_info);

        // An Activity in both cases, which showLocationChooser relies on for its cast.
        context = getParent() != null ? getParent() : this;
        prefs = new AppPreferences(this);
        masterData = MasterDataProvider.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));

        // Runs on every creation of this screen, with the saved app and instance ids, 0 and
        // "info".
        AcHome.sendInBackground(prefs.getString("APP_ID", ""), prefs.getString("INSTANCE_ID", ""), 0, "info");

        EnInfo info = masterData.getObjInfo();
        ((TextView) findViewById(R.id.txv_title)).setText(masterData.getAppName());
        ((TextView) findViewById(R.id.txv_address)).setText(info.getAddress());
        ((TextView) findViewById(R.id.txv_telephone)).setText(info.getTelephone());
        ((TextView) findViewById(R.id.txv_telephone2)).setText(info.getTelephone2());
        // An empty second number hides the whole row, including its call button.
        if (info.getTelephone2().length() == 0) {
            findViewById(R.id.layout_telephone2).setVisibility(View.GONE);
        }
        // With zero or one location there is nothing to choose, so the chooser button is hidden.
        if (masterData.getListMultiLocations().size() < 2) {
            findViewById(R.id.btn_location).setVisibility(View.GONE);
        }

        findViewById(R.id.btn_call).setOnClickListener(new CallTelephoneClickListener(this));
        findViewById(R.id.btn_call2).setOnClickListener(new CallTelephone2ClickListener(this));
        findViewById(R.id.btn_website).setOnClickListener(new WebsiteClickListener(this));
        findViewById(R.id.btn_facebook).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.btn_google_plus).setOnClickListener(new GooglePlusClickListener(this));
        findViewById(R.id.btn_map).setOnClickListener(new OpenMapClickListener(this));
        findViewById(R.id.btn_location).setOnClickListener(new InfoActionClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new InfoCloseClickListener(this));
        findViewById(R.id.btn_burger).setOnClickListener(new MenuToggleClickListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new HomeTabClickListener(this));
    }

    /** The map id of the named location, as the home screen finds it. */
    String getMapId(String name) {
        // Goes through the home screen's live instance.
        return AcHome.getInstance().getMappIdByName(name);
    }

    /** Shows the location list in a dialog built on the parent activity. */
    void showLocationChooser() {
        Activity parent = (Activity) context;
        locationDialog = new Dialog(parent);
        locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationDialog.setContentView(R.layout.dialog_choose_location_layout);
        ListView listView = (ListView) locationDialog.findViewById(R.id.listview_location);
        // The adapter and the dialog use the parent activity, the same context the dialog is built
        // on.
        LocationAdapter adapter = new LocationAdapter(parent, masterData.getListMultiLocations());
        adapter.setOnLocationClickListener(new LocationChooseClickListener(this));
        listView.setAdapter(adapter);
        locationDialog.show();
    }

    /** Makes mapId the home screen's location and loads its bundled data. */
    void loadLocation(String mapId) {
        AcHome home = AcHome.getInstance();
        // When no home screen is live, nothing is changed.
        if (home == null) {
            return;
        }
        // The location is stored on the home screen first, then the loader is given that screen
        // and the parent context.
        home.selectedLocation = mapId;
        new LocationDataLoader(home, context).loadFromRaw();
    }

    void registerDevice() {
        // Each call starts a new thread, so the runnable runs off the main thread.
        new Thread(new DeviceRegisterRunnable(this)).start();
    }
}
