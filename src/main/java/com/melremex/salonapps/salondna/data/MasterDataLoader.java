/*
 * Reads the whole bundled XML resource, parses it into a new MasterDataInstance and only then
 * publishes it. If a step fails, it prints the error and keeps the previously published instance.
 */
package com.melremex.salonapps.salondna.data;

import android.content.Context;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Loads the app's bundled master data (raw resource master_data) into MasterDataInstance.
 */
public class MasterDataLoader {

    public void load(Context context) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.master_data);
            // The \\A delimiter matches only the start of input, so next() returns the whole
            // stream as one token; an empty resource makes next() throw, which the catch absorbs.
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            MasterDataInstance data = new MasterDataInstance();
            AppointmentParser.fill(AppointmentParser.root(xml), data);
            MasterDataInstance.setMasterDataInstance(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
