/*
 * Lists the service menu sections and lets the user search across every item in them. onCreate and
 * onResume both load the master data and show the section headers through MenuHeaderAdapter.
 * searchMenu either swaps in a MenuItemAdapter of matching items or shows the no-result layout.
 * The search key, search-open, cancel, header and item listeners are separate classes, each given
 * this activity.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.MenuHeaderAdapter;
import com.melremex.salonapps.salondna.adapters.MenuItemAdapter;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.entities.EnMenuItem;
import com.melremex.salonapps.salondna.entities.EnMenuItemOption;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.utilities.AppLogger;
import com.melremex.salonapps.salondna.utilities.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

public class AcServices extends Activity {

    MasterDataInstance masterData;
    MenuHeaderAdapter menuHeaderAdapter;
    ListView menuList;
    private MenuItemAdapter menuItemAdapter;
    AppPreferences prefs;

    private RelativeLayout searchLayout;
    EditText searchInput;
    LinearLayout noResultLayout;
    Button cancelSearchButton;

    View.OnClickListener cancelSearchListener = new ServicesSearchResetListener(
            this);
    View.OnClickListener itemClickListener = new HeaderItemClickListener(this);
    View.OnClickListener headerClickListener = new ServiceHeaderClickListener(this);

    /**
     * A case-insensitive substring search. An item matches if its name or description contains the
     * text, or failing that if any option name does. The inner break stops an item being added
     * once per matching option. For example, "cut" matches an item named "Hair Cut", and also an
     * item "Colour" with an option "Cut and Colour". Results keep menu order, an item listed in
     * two sections is added twice, and an empty string matches every item.
     */
    final void searchMenu(String textStr) {
        textStr = textStr.toUpperCase();
        List<EnMenuItem> result = new ArrayList<EnMenuItem>();
        for (int i = 0, size = masterData.getListMenu().size(); i < size; i++) {
            List<EnMenuItem> items = masterData.getListMenu().get(i)
                    .getListMenuItem();
            for (int j = 0; j < items.size(); j++) {
                EnMenuItem item = items.get(j);
                if (item.getName().toUpperCase().contains(textStr)
                        || item.getDescription().toUpperCase()
                        .contains(textStr)) {
                    result.add(item);
                } else {
                    List<EnMenuItemOption> options = item.getListItemOption();
                    for (int k = 0; k < options.size(); k++) {
                        EnMenuItemOption option = options.get(k);
                        if (option.getName().toUpperCase().contains(textStr)) {
                            result.add(item);
                            break;
                        }
                    }
                }
            }
        }

        // Replaces the header adapter with an item adapter, so the section list only comes back
        // when a MenuHeaderAdapter is set again, as onResume does.
        if (result.size() > 0) {
            menuList.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            menuItemAdapter = new MenuItemAdapter(this, result);
            menuItemAdapter.setClickListener(itemClickListener);
            menuList.setAdapter(menuItemAdapter);
        } else {
            menuList.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * toggleSoftInput flips the current state, so the keyboard opens only if it is hidden.
     * SHOW_FORCED keeps it open until it is hidden explicitly.
     */
    void toggleKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Uses the search field's window token, so it can only be called after onCreate has set
     * searchInput.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        AppLogger.debug("Back - acsvcs");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_service0);

        findViewById(R.id.btn_burger).setOnClickListener(
                new ServicesMenuToggleListener(this));
        findViewById(R.id.btn_home).setOnClickListener(
                new ServicesHomeClickListener(this));

        if (FeatureFlags.isEnabled("tab_svc")) {
            findViewById(R.id.layout_home).setVisibility(View.GONE);
        }

        menuList = (ListView) findViewById(R.id.listView_menu);

        searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
        searchInput = (EditText) findViewById(R.id.txv_search_criteria);
        noResultLayout = (LinearLayout) findViewById(R.id.layout_search_none_result);
        cancelSearchButton = (Button) findViewById(R.id.btn_cancel_search);

        cancelSearchButton.setOnClickListener(cancelSearchListener);
        searchInput.setOnKeyListener(new ServicesSearchKeyListener(this));

        searchLayout.setOnClickListener(new ServicesSearchOpenListener(this));

        prefs = new AppPreferences(this);

        boolean getDataFromXml = prefs.getBoolean("GET_DATA_FROM_XML", false);
        masterData = MasterDataProvider.getMasterData(getDataFromXml);

        // Set adapter to header list.
        menuHeaderAdapter = new MenuHeaderAdapter(this,
                masterData.getListMenu());
        menuHeaderAdapter.setClickListener(headerClickListener);
        menuList.setAdapter(menuHeaderAdapter);
    }

    /**
     * Reloads the master data and resets the list to section headers on every resume, so a search
     * result list is replaced whenever the screen returns. prefs is set in onCreate, which runs
     * before the first onResume.
     */
    @Override
    protected void onResume() {
        boolean getDataFromXml = prefs.getBoolean("GET_DATA_FROM_XML", false);
        masterData = MasterDataProvider.getMasterData(getDataFromXml);
        menuHeaderAdapter = new MenuHeaderAdapter(this,
                masterData.getListMenu());
        menuHeaderAdapter.setClickListener(headerClickListener);
        menuList.setAdapter(menuHeaderAdapter);
        super.onResume();
    }

}
