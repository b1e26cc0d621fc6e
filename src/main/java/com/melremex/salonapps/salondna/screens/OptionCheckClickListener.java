/*
 * Toggles one option of the selected item when its row on the detail screen is tapped. The option
 * is found by the row's displayed name. The screen's options list and the item's option-name and
 * option lists are changed together so they stay in step. In single-choice mode the other options
 * are cleared and the item's lists are emptied before the change. The option adapter is refreshed
 * at the end so the check marks redraw.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnMenuItemOption;
import com.melremex.salonapps.salondna.utilities.AppLogger;

class OptionCheckClickListener implements android.view.View.OnClickListener {

	final AcItemDetail activity;
	
	OptionCheckClickListener(AcItemDetail acitemdetail) {
		activity = acitemdetail;
	}
	
	public void onClick(View view) {
        TextView textview = (TextView)view.findViewById(R.id.txv_option_name);
        // findOption looks up by the exact displayed text, while the loop below compares names
        // without case, so every option whose name matches ignoring case is toggled.
        EnMenuItemOption option = activity.findOption(textview.getText().toString());
        if(activity.singleChoice){
        	activity.clearOtherOptions(textview.getText().toString());
        }
        for (int i = 0; i < activity.options.size(); i++) {
            AppLogger.debug(activity.options.get(i).getName());
            AppLogger.debug(textview.getText().toString());
            AppLogger.debug(String.valueOf(activity.options.get(i).getName().trim() == textview.getText().toString().trim()));
            if (activity.options.get(i).getName().equalsIgnoreCase(textview.getText().toString())) {
                if (activity.options.get(i).isChecked()) {	                	
                    // in single-choice mode the whole selection is dropped before toggling
                    if(activity.singleChoice){
                    	activity.selectedItem.getListOption().clear();
                    	activity.selectedItem.getOptionName().clear();
                    }
                    // The option is removed by name and as an object, so both of the item's lists
                    // lose it together.
                    activity.selectedItem.clearOption(textview.getText().toString());
                    activity.selectedItem.removeOptionOnList(option);
                    activity.options.get(i).setChecked(false);
                } else {
                    if(activity.singleChoice){
                    	activity.selectedItem.getListOption().clear();	                    	
                    	activity.selectedItem.getOptionName().clear();	                    	
                	}
                    // Example: in single choice with A selected, tapping B empties both lists and
                    // then adds B's name and option, which leaves exactly one selection.
                    activity.selectedItem.getOptionName().add(textview.getText().toString());
                    activity.selectedItem.getListOption().add(option);
                    activity.options.get(i).setChecked(true);
                }
            }
        }    
        // The adapter is notified once, after all list changes, so the rows redraw from the final
        // checked states.
        activity.optionAdapter.notifyDataSetChanged();
    }   
}
