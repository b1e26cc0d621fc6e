/*
 * Handles the book button on the item detail screen and takes one of three paths set by master
 * data. Unless the divert setting is "off", it asks whether to open the website and passes itself
 * to the yes and no dialog listeners. Otherwise it adds a placeholder order and jumps to the
 * bookings tab, or it warns when a zero-priced item has options offered but none chosen, or it
 * adds the selected item as an order, resets the screen and jumps to the same tab.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.melremex.salonapps.salondna.entities.EnOrder;

class BookingClickListener implements android.view.View.OnClickListener {

	final AcItemDetail activity;
	
	BookingClickListener(AcItemDetail acitemdetail) {
		activity = acitemdetail;
	}
	
	public void onClick(View view) {
        // Any divert value other than "off", compared without case, counts as on;
        // BookingVisitListener then opens that same value.
        if(!activity.masterData.getBookingdivert().equalsIgnoreCase("off")){
        	(new AlertDialog.Builder(activity.context, AlertDialog.THEME_DEVICE_DEFAULT_DARK)).setTitle("Booking").setMessage("Visit website to book?").setPositiveButton("Yes", new BookingVisitListener(this)).setNegativeButton("No", new BookingDeclineListener(this)).show();
        }else{
	    	// When item booking is off, no item is attached and a generic order named "Customer
	    	// Request" is added instead.
	    	if(activity.masterData.getBookingTabStatus().equalsIgnoreCase("on") && activity.masterData.getAllowitembooking().equalsIgnoreCase("off")){
	            EnOrder customerRequest = new EnOrder();
	            customerRequest.setName("Customer Request");
	            activity.masterData.getListOrder().add(customerRequest);
	            AcBookings.refreshOrders();
	            // tabHost is static and may not be set yet, so the tab switch is skipped instead
	            // of throwing.
	            if(AcTabMenu.tabHost != null){
		            AcTabMenu.tabHost.setCurrentTab(3);
		            AcTabMenu.selectTab(3);
	            }
	    	}else if(activity.selectedItem.getPrice() == 0.0F && activity.options != null && !activity.options.isEmpty() && activity.selectedItem.getListOption().isEmpty()) {
	    		// A price of exactly 0.0 with options offered but none chosen blocks the booking
	    		// until one option is picked.
	    		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
	            builder.setTitle("No Selected Options");
	            builder.setMessage("Please select at least one option.");
	            builder.setNeutralButton("OK", new BookingDismissListener(this));
	            builder.show();
	        } else {
	            EnOrder order = new EnOrder();
	            activity.masterData.getListOrder().add(order.newEnOrder(activity.selectedItem));
	            Toast.makeText(activity.context, "Added", Toast.LENGTH_SHORT).show();
	            activity.resetOptions();
	            activity.refreshDetails();
	            // The bookings list is refreshed after the add, so it can include the new order.
	            AcBookings.refreshOrders();
	            if(AcTabMenu.tabHost != null){
		            AcTabMenu.tabHost.setCurrentTab(3);
		            AcTabMenu.selectTab(3);
	            }
	        }
        }
    }     
}
