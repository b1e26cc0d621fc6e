package com.melremex.salonapps.salondna.data;

import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.entities.NetMasterDataInstance;

/** The master data in use: the server's copy once it is taken up, else the bundled one. */
public class MasterDataProvider {

    /**
     * true selects the server copy (NetMasterDataInstance), false the bundled one.
     */
    public static MasterDataInstance getMasterData(boolean fromXml) {
        return fromXml ? NetMasterDataInstance.getMasterDataInstance()
                : MasterDataInstance.getMasterDataInstance();
    }
}
