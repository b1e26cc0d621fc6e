/*
 * Loads data for the home screen's selected location in two ways. loadFromRaw reads a bundled raw
 * resource named after the location, parses it into NetMasterDataInstance and caches the XML in
 * preferences. loadRemote hands the same job to a MasterDataFetchTask over the network.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;

import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.entities.NetMasterDataInstance;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocationDataLoader {
	final AcHome home;
	private final Context context;

	public LocationDataLoader(AcHome home, Context parentContext) {
		this.home = home;
		this.context = parentContext;
	}

	final void loadRemote() {
		MasterDataFetchTask task = new MasterDataFetchTask(this);
		task.execute((Void) null);
	}

	public void loadFromRaw() {
		try {
			// The resource name is an underscore plus the location with hyphens removed, so a
			// location of "ab-12" looks up "_ab12".
			int rauResId = AcHome.getRawResourceId("_" + home.selectedLocation.replace("-", ""),
					this.context);
			InputStream inputStream = context.getResources().openRawResource(
					rauResId);
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(inputStream));
			StringBuilder textBuilder = new StringBuilder();
			String line;
			// readLine drops line breaks and the lines are joined without them, so the parser
			// receives the XML as a single line.
			while ((line = bufferReader.readLine()) != null) {
				textBuilder.append(line);
			}
			bufferReader.close();
			String strXml = textBuilder.toString();
			if (strXml != null) {
				if (strXml.length() > 0) {
					AppointmentParser.parse(strXml);
					// Unlike the remote path, this cache write needs only a non-empty app ID, not
					// a non-empty day list.
					if (NetMasterDataInstance.getMasterDataInstance() != null) {
						if (NetMasterDataInstance.getMasterDataInstance()
								.getAppID() != null
								&& NetMasterDataInstance
										.getMasterDataInstance().getAppID()
										.length() > 0) {
							home.prefs
									.remove("DATA_FROM_SHARE_PREFER");
							home.prefs
									.putString("DATA_FROM_SHARE_PREFER",
											strXml);
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing resource or a parse error, is printed and leaves
			// the cached XML as it was.
			ex.printStackTrace();
		}
	}
}
