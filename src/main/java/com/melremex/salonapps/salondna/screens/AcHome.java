/*
 * Home screen activity that runs inside a hosting parent activity and builds the app's main menu
 * from master data and feature flags. onCreate loads master data either through MasterDataLoader
 * or by parsing cached XML from preferences, stores the app version, app id, selected location and
 * an instance id in AppPreferences, then starts background loaders and registration threads.
 * applyMenuVisibility then sets the home buttons, the static AcTabMenu tabs and the side menu
 * rows. The layout fields, prefs and masterData must be assigned before applyMenuVisibility runs,
 * and utilityHelper must exist before checkAppVersion is called.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.LocationAdapter;
import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.data.MasterDataLoader;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.entities.EnMultiLocation;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.entities.NetMasterDataInstance;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.utilities.AppLogger;
import com.melremex.salonapps.salondna.utilities.AppUtils;
import com.melremex.salonapps.salondna.utilities.FeatureFlags;
import com.melremex.salonapps.salondna.utilities.UtilityHelper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AcHome extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate to the most recently created home activity; getInstance returns null until
     * the first onCreate has run.
     */
    private static AcHome instance;

    /**
     * Looks the name up among the package's "raw" resources. getIdentifier returns 0 when nothing
     * matches, so a missing name throws IllegalArgumentException instead of returning an unusable
     * id of 0.
     */
    public static int getRawResourceId( String name, Context context ) {
        int resId = context.getResources().getIdentifier(name, "raw",
                context.getApplicationInfo().packageName);
        if(resId == 0) {
            throw new IllegalArgumentException( "No resource string found with name " + name);
        }
        else {
            return resId;
        }
    }

    public static AcHome getInstance() {
        return instance;
    }

    /**
     * Does nothing when AppUtils reports no network. Otherwise the work runs on a new thread with
     * instanceId, appId and userAction. Any exception from the check or from starting the thread
     * is printed and swallowed, so callers never see a failure.
     */
    public static void sendInBackground( String appId, String instanceId, int flurryId, String userAction ) {
        try {
            if( AppUtils
                    .isNetworkAvailable( SalonApplication.getAppContext() ) ) {
                new Thread( new InfoRegistrationRunnable( instanceId, appId, userAction ) ).start();
            }
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }

    private UtilityHelper     utilityHelper;
    AppPreferences            prefs;
    MasterDataInstance masterData;
    private LocationAdapter   locationAdapter;
    Context                   appContext;
    Activity                  parentActivity;
    /** Double click the back button to exit. */
    long                      lastBackPressTime;
    /** Select location dialog. */
    Dialog                    locationDialog;
    private ListView          locationListView;
    String                    selectedLocation      = "";
    String                    senderId              = "YOUR_SENDER_ID";
    private FrameLayout       scannerLayout, callLayout, recommendLayout, infoLayout, burgerLayout, locationLayout, call2Layout;
    AtomicInteger             requestCounter        = new AtomicInteger();
    static boolean            hasRegistered         = false;
    /**
     * Built once, with this activity, and attached to every LocationAdapter that
     * showLocationDialog creates, so all location rows share one handler.
     */
    View.OnClickListener      locationClickListener = new LocationClickListener( this );

    /**
     * Compares the stored version with the published one as floats; an empty string leaves the
     * value at -1. With askUpdateIfHas true, data is refreshed only when the stored version is
     * lower, for example stored "1.2" against published "1.3". With false it refreshes
     * unconditionally. A non-numeric string makes Float.parseFloat throw NumberFormatException,
     * which is not caught here.
     */
    void checkAppVersion( boolean askUpdateIfHas ) {
        float publishedVersion = -1, currentVersion = -1;
        String strCur = prefs.getString( "CURRENT_APP_VERSION", "-1" );
        // The preference default is "-1", so a missing key still parses to -1; this check only
        // guards against an empty stored string.
        if ( strCur.length() > 0 ) {
            currentVersion = Float.parseFloat( strCur );
        }
        String strUpdate = NetMasterDataInstance.getMasterDataInstance().getAppVersion();
        if ( strUpdate.length() > 0 ) {
            publishedVersion = Float.parseFloat( strUpdate );
        }
        AppLogger.debug( strCur + " < CURRENT VERSION**NEW VERSION > " + strUpdate );
        if ( askUpdateIfHas ) {
            AppLogger.debug( "askUpdateIfHas : true" );
            if ( currentVersion < publishedVersion ) {
                // The flag is written before getMasterData reads it back, so the provider is
                // always asked with true here.
                prefs.putBoolean( "GET_DATA_FROM_XML", true );
                prefs.remove( "CURRENT_APP_VERSION" );
                prefs.putString( "CURRENT_APP_VERSION", strUpdate );
                prefs.remove( "APP_ID" );
                prefs.putString( "APP_ID", NetMasterDataInstance.getMasterDataInstance().getAppID() );
                masterData = MasterDataProvider.getMasterData( prefs.getBoolean( "GET_DATA_FROM_XML", false ) );
                // Reinitialising the helper and reapplying visibility after the reload makes the
                // screen reflect the new masterData.
                utilityHelper.initialize();
                applyMenuVisibility();
            }
        }
        else {
            AppLogger.debug( "askUpdateIfHas : false" );
            // Same refresh sequence as the update branch, run without any version comparison.
            prefs.putBoolean( "GET_DATA_FROM_XML", true );
            prefs.remove( "CURRENT_APP_VERSION" );
            prefs.putString( "CURRENT_APP_VERSION", strUpdate );
            prefs.remove( "APP_ID" );
            prefs.putString( "APP_ID", NetMasterDataInstance.getMasterDataInstance().getAppID() );
            masterData = MasterDataProvider.getMasterData( prefs.getBoolean( "GET_DATA_FROM_XML", false ) );
            utilityHelper.initialize();
            applyMenuVisibility();
        }
    }

    /**
     * Scans the locations in order and returns the mappid of the first one whose name matches
     * case-insensitively. For example, "downtown" matches a location named "Downtown". It returns
     * "" when the list is null or nothing matches.
     */
    final String getMappIdByName( String locationName ) {
        List< EnMultiLocation > listObject = masterData.getListMultiLocations();
        if ( listObject != null ) {
            for ( int i = 0; i < listObject.size(); i++ ) {
                if ( listObject.get( i ).getName().equalsIgnoreCase( locationName ) ) {
                    return listObject.get( i ).getMappid();
                }
            }
        }
        return "";
    }

    private void showLocationDialogIfNeeded() {
        // The dialog is only considered when there are at least two locations; an empty or
        // single-location list never shows it.
        if ( ( !masterData.getListMultiLocations().isEmpty() ) && ( masterData.getListMultiLocations().size() != 1 ) ) {
            // A value of "on", in any case, forces the dialog on every call. Otherwise it appears
            // only until a location has been stored under CHOOSED_LOCATION.
            if ( masterData.getAlwaysshowlocation().equalsIgnoreCase( "on" ) ) {
                showLocationDialog();
            }
            else {
                if ( prefs.getString( "CHOOSED_LOCATION", "" ).length() > 0 ) {
                    // do nothing
                }
                else {
                    showLocationDialog();
                }
            }
        }
    }

    private void showLocationDialog() {
        // A new dialog is built on the hosting parent activity for every call, replacing the
        // previous locationDialog and locationAdapter references. Touches outside the dialog do
        // not close it.
        locationDialog = new Dialog( parentActivity );
        locationDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        locationDialog.setCanceledOnTouchOutside( false );
        locationDialog.setContentView( R.layout.dialog_choose_location_layout );
        locationListView = ( (ListView)locationDialog.findViewById( R.id.listview_location ) );
        locationAdapter = new LocationAdapter( parentActivity, masterData.getListMultiLocations() );
        locationAdapter.setOnLocationClickListener( locationClickListener );
        locationListView.setAdapter( locationAdapter );
        locationDialog.show();
    }

    private void applyMenuVisibility() {

        // Unless the flag is enabled, the four home buttons get transparent backgrounds.
        if ( !FeatureFlags.isEnabled( "a_home_show_black_btns" ) ) {
            callLayout.setBackgroundColor( Color.TRANSPARENT );
            infoLayout.setBackgroundColor( Color.TRANSPARENT );
            recommendLayout.setBackgroundColor( Color.TRANSPARENT );
            scannerLayout.setBackgroundColor( Color.TRANSPARENT );
        }

        // When masterData is null, every visibility rule below and the adapter refresh at the end
        // are skipped.
        if ( masterData != null ) {
            // These are case-sensitive substring tests, so any status containing "on" counts as
            // enabled.
            boolean showQR = masterData.getQrScannerStatus().contains( "on" );
            boolean showGallery = masterData.getGalleryTabStatus().contains( "on" );
            boolean showBooking = masterData.getBookingTabStatus().contains( "on" );
            boolean showWeb = masterData.getWebTabLabel().length() > 0;
            // Phone number
            if ( masterData.getObjInfo().getTelephone().length() < 1 ) {
                callLayout.setVisibility( View.GONE );
            }
            // With the QR tab "off", the loyalty tab is hidden and the scanner button follows the
            // QR status. Otherwise the scanner button is hidden and the loyalty tab is hidden only
            // when QR is not on.
            if ( masterData.getQrTab().equalsIgnoreCase( "off" ) ) {
                AcTabMenu.loyaltyTab.setVisibility( View.GONE );
                if ( showQR ) {
                    scannerLayout.setVisibility( View.VISIBLE );
                }
                else {
                    scannerLayout.setVisibility( View.GONE );
                }
            }
            else {
                scannerLayout.setVisibility( View.GONE );
                if ( !showQR ) {
                    AcTabMenu.loyaltyTab.setVisibility( View.GONE );
                }
            }
            if ( AcTabMenu.bookingTab != null ) {
                if ( showBooking ) {
                    AcTabMenu.bookingTab.setVisibility( View.VISIBLE );
                    // The booking label replaces the default text only when it is non-empty.
                    if ( !masterData.getBookingLabel().equalsIgnoreCase( "" ) ) {
                        AcTabMenu.bookingTabLabel.setText( masterData.getBookingLabel() );
                    }
                }
                else {
                    AcTabMenu.bookingTab.setVisibility( View.GONE );
                }

            }
            if ( AcTabMenu.galleryTab != null ) {
                if ( showGallery ) {
                    AcTabMenu.galleryTab.setVisibility( View.VISIBLE );
                }
                else {
                    AcTabMenu.galleryTab.setVisibility( View.GONE );
                }
            }
            if ( AcTabMenu.webTab != null ) {
                if ( showWeb ) {
                    AcTabMenu.webTab.setVisibility( View.VISIBLE );
                    AcTabMenu.webTabLabel.setText( masterData.getWebTabLabel() );
                }
                else {
                    AcTabMenu.webTab.setVisibility( View.GONE );
                }
            }
            if ( !masterData.getOverrideMenuLabel().equalsIgnoreCase( "" ) ) {
                AcTabMenu.menuLabel.setText( masterData.getOverrideMenuLabel() );
            }
            // Any value other than "off" becomes the offers tab label; "off" restores the default
            // "Offers".
            if ( !masterData.getOverrideoffers().equalsIgnoreCase( "off" ) ) {
                AcTabMenu.offersTabLabel.setText( masterData.getOverrideoffers() );
            }
            else {
                AcTabMenu.offersTabLabel.setText( "Offers" );
            }

            ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 0 ) ).setRowVisibility( View.VISIBLE ); // Menu
            // Side menu rows are addressed by fixed positions 0 to 10, matching the trailing
            // comments. This block only ever turns rows visible, so a row hidden earlier stays
            // hidden unless its flag turns it on.
            if ( FeatureFlags.isEnabled( "mnu_svc" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 1 ) ).setRowVisibility( View.VISIBLE ); // service
            if ( FeatureFlags.isEnabled( "mnu_offs" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 2 ) ).setRowVisibility( View.VISIBLE ); // offers
            if ( FeatureFlags.isEnabled( "mnu_req" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 3 ) ).setRowVisibility( View.VISIBLE ); // request
            if ( FeatureFlags.isEnabled( "mnu_gal" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 4 ) ).setRowVisibility( View.VISIBLE ); // gallery
            if ( FeatureFlags.isEnabled( "mnu_web" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 5 ) ).setRowVisibility( View.VISIBLE ); // web
            if ( FeatureFlags.isEnabled( "mnu_loy" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 6 ) ).setRowVisibility( View.VISIBLE ); // loyalty
            if ( FeatureFlags.isEnabled( "mnu_vou" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 7 ) ).setRowVisibility( View.VISIBLE ); // vouchers
            // The info row needs both mnu_inf and home_buttons off; the share row below follows
            // the same pairing with mnu_sha.
            if ( FeatureFlags.isEnabled( "mnu_inf" ) )
                if ( !FeatureFlags.isEnabled( "home_buttons" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 8 ) ).setRowVisibility( View.VISIBLE ); // info
            if ( FeatureFlags.isEnabled( "mnu_hist" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 9 ) ).setRowVisibility( View.VISIBLE ); // past bookings
            if ( FeatureFlags.isEnabled( "mnu_sha" ) )
                if ( !FeatureFlags.isEnabled( "home_buttons" ) ) ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 10 ) ).setRowVisibility( View.VISIBLE ); // share

            // Bottom Bar - Overrule Side Menu
            if ( FeatureFlags.isEnabled( "tab_svc" ) ) {
                // The tab_* flags run after the master-data rules above, so they decide the final
                // visibility of the services, offers, booking, gallery, web and loyalty tabs.
                // Enabling a tab also hides its matching side menu row, so each feature appears in
                // only one of the two places.
                AcTabMenu.servicesTab.setVisibility( View.VISIBLE );
                ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 1 ) ).setRowVisibility( View.GONE );
            }
            else {
                AcTabMenu.servicesTab.setVisibility( View.GONE );
            }

            if ( FeatureFlags.isEnabled( "tab_offs" ) ) {
                AcTabMenu.offersTab.setVisibility( View.VISIBLE );
                ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 2 ) ).setRowVisibility( View.GONE );
            }
            else {
                AcTabMenu.offersTab.setVisibility( View.GONE );
            }

            // For example, showBooking true with tab_req disabled still ends with the booking tab
            // GONE.
            if ( FeatureFlags.isEnabled( "tab_req" ) ) {
                AcTabMenu.bookingTab.setVisibility( View.VISIBLE );
                ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 3 ) ).setRowVisibility( View.GONE );
            }
            else {
                AcTabMenu.bookingTab.setVisibility( View.GONE );
            }

            if ( FeatureFlags.isEnabled( "tab_gal" ) ) {
                AcTabMenu.galleryTab.setVisibility( View.VISIBLE );
                ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 4 ) ).setRowVisibility( View.GONE );
            }
            else {
                AcTabMenu.galleryTab.setVisibility( View.GONE );
            }

            if ( FeatureFlags.isEnabled( "tab_web" ) ) {
                AcTabMenu.webTab.setVisibility( View.VISIBLE );
                ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 5 ) ).setRowVisibility( View.GONE );
            }
            else {
                AcTabMenu.webTab.setVisibility( View.GONE );
            }

            if ( FeatureFlags.isEnabled( "tab_loy" ) ) {
                AcTabMenu.loyaltyTab.setVisibility( View.VISIBLE );
                ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( 6 ) ).setRowVisibility( View.GONE );
            }
            else {
                AcTabMenu.loyaltyTab.setVisibility( View.GONE );
            }

            // With home_buttons disabled, all four home buttons are hidden regardless of the
            // telephone and QR rules above.
            if ( !FeatureFlags.isEnabled( "home_buttons" ) ) {
                callLayout.setVisibility( View.GONE );
                recommendLayout.setVisibility( View.GONE );
                infoLayout.setVisibility( View.GONE );
                scannerLayout.setVisibility( View.GONE );
            }

            if ( FeatureFlags.isEnabled( "tabbar" ) )
                AcTabMenu.tabBar.setVisibility( View.VISIBLE );
            else
                AcTabMenu.tabBar.setVisibility( View.GONE );

            // Only makes the navbar backgrounds transparent; visibility is handled by the flags
            // that follow.
            if ( FeatureFlags.isEnabled( "home_navbar_clear" ) ) {
                burgerLayout.setBackgroundColor( Color.TRANSPARENT );
                call2Layout.setBackgroundColor( Color.TRANSPARENT );
                locationLayout.setBackgroundColor( Color.TRANSPARENT );
            }

            // The order of these three checks matters. home_navbar_off hides all three navbar
            // buttons after the call button was set, then home_navbar_loc sets location visibility
            // again. With both flags enabled, the location button ends up visible.
            if ( FeatureFlags.isEnabled( "home_navbar_call" ) )
                call2Layout.setVisibility( View.VISIBLE );
            else
                call2Layout.setVisibility( View.GONE );
            if ( FeatureFlags.isEnabled( "home_navbar_off" ) ) {
                burgerLayout.setVisibility( View.GONE );
                call2Layout.setVisibility( View.GONE );
                locationLayout.setVisibility( View.GONE );
            }
            if ( FeatureFlags.isEnabled( "home_navbar_loc" ) )
                locationLayout.setVisibility( View.VISIBLE );
            else
                locationLayout.setVisibility( View.GONE );

            if ( FeatureFlags.hasValue( "webtabs" ) ) {
                String sWebs = FeatureFlags.getValue( "webtabs" ); // name#id$name2#id2
                // Entries are split on "$" and then on "#". For "Blog#42$Shop#7", side menu item
                // 11 gets the title "Blog" and webtab1_id is set to "42", and item 12 gets "Shop"
                // with webtab2_id set to "7".
                String[] sArray = sWebs.split("\\$" );
                int i = 0;
                for ( String webTab : sArray ) {
                    String[] webTabArr = webTab.split("\\#" );
                    // i is incremented before use, so the first web tab lands at position 11,
                    // right after the fixed rows.
                    i++;
                    ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( i + 10 ) ).setRowVisibility( View.VISIBLE ); // web tab
                    ( (SideMenuItem)AcTabMenu.menuAdapter.getItem( i + 10 ) ).title = webTabArr[ 0 ];
                    // An entry without "#" has no second element, so this index throws
                    // ArrayIndexOutOfBoundsException.
                    prefs.putString( "webtab" + i + "_id", webTabArr[ 1 ] );
                }
            }

            // Posted through runOnUiThread so the adapter picks up the row titles and visibility
            // changed above.
            runOnUiThread( new AdapterRefreshRunnable( this ) );
        }
    }

    private void showCallDialog() {
        // The number is read once when the dialog is built, and CallPhoneListener receives that
        // value.
        final String phoneNumber = masterData.getObjInfo().getTelephone();
        String appName = masterData.getAppName();
        // Built on the hosting parent activity with the dark device theme, titled "Call
        // <appName>?".
        AlertDialog.Builder builder = new AlertDialog.Builder( parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK );
        builder.setTitle( "Call " + appName + "?" );
        builder.setPositiveButton( "Dial", new CallPhoneListener( this, phoneNumber) );
        builder.setNegativeButton( "Cancel", new CallCancelListener( this ) );
        builder.show();
    }

    /**
     * Returns true only when Integer.parseInt accepts the whole string. "12" and "-3" give true;
     * "1.5", "", null and values outside the int range give false.
     */
    boolean isNumeric( String str ) {
        boolean value = true;
        try {
            Integer.parseInt( str );
        }
        catch ( NumberFormatException nfe ) {
            value = false;
        }
        return value;
    }

    public String newUuid() {
        // A random type-4 UUID, rendered as the 36-character hyphenated string.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    public void registerCall() {
        // The thread starts when the call button is tapped, alongside the dialog, whatever the
        // user then picks. With no network nothing is sent.
        if ( AppUtils
                .isNetworkAvailable( this ) ) {
            new Thread( new CallRegistrationRunnable( this ) ).start();

        }
    }

    public void registerInstallation() {
        // Called from both onCreate and onResume, and a newly created activity also passes through
        // onResume. A fresh launch therefore starts this thread twice when the network is
        // available.
        if ( AppUtils
                .isNetworkAvailable( this ) ) {
            new Thread( new RegistrationRunnable( this ) ).start();
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // The first press outside the window shows a toast and starts it; a second press within
        // 5 s exits.
        long exitWindowTime = 5000L;
        // Are we within 5 seconds since the last back
        // press?
        if ( currentTime - lastBackPressTime > exitWindowTime ) {
            // lastBackPressTime starts at 0, so the first press always shows the toast. For
            // example, presses at t = 0 and t = 3000 ms are 3000 ms apart, within 5000 ms, so the
            // second press exits. A second press at 6000 ms shows the toast again and restarts the
            // window.
            Toast.makeText( getBaseContext(), "Press back again to exit", Toast.LENGTH_LONG ).show();
            lastBackPressTime = currentTime;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick( View v ) {
        // This assumes the parent is a MainTabGroup; the cast fails otherwise.
        MainTabGroup activityGroup = (MainTabGroup)getParent();
        // Both call buttons share one path: the confirmation dialog, then call registration. The
        // recommend and info buttons both open their screens under the tab id "AcInfo".
        switch ( v.getId() ) {
            case R.id.btn_call:
                showCallDialog();
                registerCall();
                break;
            case R.id.btn_call2:
                showCallDialog();
                registerCall();
                break;
            case R.id.btn_recomend:
                activityGroup.startTab( "AcInfo", new Intent( this, AcRecommendFriend.class ) );
                break;
            case R.id.btn_info:
                activityGroup.startTab( "AcInfo", new Intent( this, AcInfo.class ) );
                break;
            case R.id.btn_scanner:
                activityGroup.startTab( "AcCheckIn", new Intent( this, AcCheckIn.class ) );
                break;
            case R.id.btn_burger:
                AcTabMenu.slidingMenu.toggle();
                break;
            case R.id.btn_location:
                showLocationDialog();
                break;
            default:
                break;
        }
    }
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.ac_home );
        // Published first so getInstance returns this activity while the rest of setup runs.
        instance = this;
        findViewById( R.id.btn_info ).setOnClickListener( this );
        findViewById( R.id.btn_recomend ).setOnClickListener( this );
        findViewById( R.id.btn_call ).setOnClickListener( this );
        findViewById( R.id.btn_scanner ).setOnClickListener( this );
        findViewById( R.id.btn_burger ).setOnClickListener( this );
        findViewById( R.id.btn_call2 ).setOnClickListener( this );
        findViewById( R.id.btn_location ).setOnClickListener( this );

        // These layouts must be found before applyMenuVisibility runs at the end of onCreate,
        // because it changes them directly.
        call2Layout = (FrameLayout)findViewById( R.id.layout_call2 );
        locationLayout = (FrameLayout)findViewById( R.id.layout_location );
        scannerLayout = (FrameLayout)findViewById( R.id.layout_scanner );
        callLayout = (FrameLayout)findViewById( R.id.layout_call );
        infoLayout = (FrameLayout)findViewById( R.id.layout_info );
        recommendLayout = (FrameLayout)findViewById( R.id.layout_recommend );
        burgerLayout = (FrameLayout)findViewById( R.id.layout_burger );
        prefs = new AppPreferences( this );
        // The hosting parent activity, which the location and call dialogs are built on.
        parentActivity = this.getParent();
        appContext = this.getApplicationContext();
        ImageView headerImage = ( (ImageView)findViewById( R.id.imagev ) );
        // Stretch the header image
        headerImage.getLayoutParams().height = AcTabMenu.headerHeight;
        headerImage.getLayoutParams().width = AcTabMenu.headerWidth;

        // If there is no cache data
        if ( !prefs.getBoolean( "GET_DATA_FROM_XML", false ) ) {
            // The version and app id stored below are read from MasterDataInstance once the loader
            // has run.
            MasterDataLoader masterDataLoader = new MasterDataLoader();
            masterDataLoader.load( this );

            prefs.remove( "CURRENT_APP_VERSION" );
            prefs.putString( "CURRENT_APP_VERSION", MasterDataInstance.getMasterDataInstance().getAppVersion() );
            prefs.remove( "APP_ID" );
            prefs.putString( "APP_ID", MasterDataInstance.getMasterDataInstance().getAppID() );
        }
        else {
            // Cached data
            try {
                // Cached XML is parsed and the results are read from NetMasterDataInstance. Each
                // preference is overwritten only when the parsed value is non-null and non-empty.
                // Any exception is printed, and the previously stored values stay in place.
                String cachedXml = prefs.getString( "DATA_FROM_SHARE_PREFER", "" );
                AppointmentParser.parse( cachedXml );
                if ( NetMasterDataInstance.getMasterDataInstance().getAppVersion() != null ) {
                    if ( NetMasterDataInstance.getMasterDataInstance().getAppVersion().length() > 0 ) {
                        prefs.remove( "CURRENT_APP_VERSION" );
                        prefs.putString( "CURRENT_APP_VERSION", NetMasterDataInstance.getMasterDataInstance().getAppVersion() );
                    }

                }
                if ( NetMasterDataInstance.getMasterDataInstance().getAppID() != null ) {
                    if ( NetMasterDataInstance.getMasterDataInstance().getAppID().length() > 0 ) {
                        prefs.remove( "APP_ID" );
                        prefs.putString( "APP_ID", NetMasterDataInstance.getMasterDataInstance().getAppID() );
                    }

                }
            }
            catch ( Exception e1 ) {
                e1.printStackTrace();
            }

        }
        // Picks the master data source from the same flag that chose the branch above.
        masterData = MasterDataProvider.getMasterData( prefs.getBoolean( "GET_DATA_FROM_XML", false ) );
        
        // A previously chosen location wins. Otherwise the stored APP_ID stands in as the selected
        // location.
        if ( prefs.getString( "CHOOSED_LOCATION", "" ).length() > 0 ) {
            selectedLocation = prefs.getString( "CHOOSED_LOCATION", "" );
            AppLogger.info( "selected location " + selectedLocation );
        }
        else {
            selectedLocation = prefs.getString( "APP_ID", "" );
            AppLogger.info( "not select location yet " + selectedLocation );
        }
        // Assign instance ID here
        AppLogger.info( "InstanceID: " + prefs.getString( "INSTANCE_ID", "" ) );
        // When this check passes, a fresh random UUID is stored as INSTANCE_ID.
        if ( "" == prefs.getString( "INSTANCE_ID", "" ) ) {
            String uuid = newUuid();
            prefs.remove( "INSTANCE_ID" );
            prefs.putString( "INSTANCE_ID", uuid );
        }
        
        ReferralLoader task = new ReferralLoader( this, parentActivity );
        task.start();
        // Decided from the masterData just loaded and the CHOOSED_LOCATION preference.
        showLocationDialogIfNeeded();
        // Send app data
        if ( AppUtils.isNetworkAvailable( this ) ) {
            AppDataLoader appData = new AppDataLoader( this, this );
            appData.send();
        }
        // The helper is set here, before applyMenuVisibility and any later checkAppVersion call,
        // since checkAppVersion calls initialize on it.
        utilityHelper = UtilityHelper.getInstance();
        utilityHelper.initialize();
        
        // Hide missing buttons
        applyMenuVisibility();
        registerInstallation();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        boolean processed = false;
        // The hardware menu key toggles the sliding menu and is consumed; every other key goes to
        // the default handling.
        switch ( keyCode ) {
            case KeyEvent.KEYCODE_MENU:
                AcTabMenu.slidingMenu.toggle();
                processed = true;
                break;
            default:
                processed = super.onKeyDown( keyCode, event );
        }
        return processed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.debug( "onResume AcHome" );
        // prefs is only assigned in onCreate, so the null check guards against a missing
        // preferences object. A location picked on another screen is handed over through
        // CHOOSED_LOCATION_FROM_INFO.
        if ( ( prefs != null ) && ( prefs.getString( "CHOOSED_LOCATION_FROM_INFO", "" ).length() > 0 ) ) {
            AppLogger.debug( "onResume AcHome UpdateLocation" );
            selectedLocation = prefs.getString( "CHOOSED_LOCATION_FROM_INFO", "" );
            LocationDataLoader data = new LocationDataLoader( this, parentActivity );
            // Reloads data for the newly selected location.
            data.loadRemote();
            // Clearing the handoff key makes the reload happen once rather than on every resume.
            // The choice is then kept under CHOOSED_LOCATION, which showLocationDialogIfNeeded and
            // onCreate read.
            prefs.putString( "CHOOSED_LOCATION_FROM_INFO", "" );
            prefs.putString( "CHOOSED_LOCATION", selectedLocation );
        }
        registerInstallation();
    }

}
