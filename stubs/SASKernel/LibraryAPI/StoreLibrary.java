package SASKernel.LibraryAPI;

import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for the controller maker's native storage library and the RAID controller behind it,
 * which can't be had here. It plays one controller whose state it loads from a JSON file: the
 * adapter's name and type, the physical drives, the foreign configurations' GUIDs, for each
 * foreign configuration the configuration after importing it, and the lock key (lockKeyID, or
 * null and the suggestedKeyID for a new one). Each call hands fresh objects; a security key that
 * is set is kept in memory only.
 */
public class StoreLibrary {
    private Gson gson = new Gson();
    private JsonObject controller;

    public StoreLibrary(String fileName) throws IOException {
        try (Reader reader = new FileReader(fileName)) {
            controller = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public String getName() {
        return controller.get("name").getAsString();
    }

    public int getAdapterType() {
        return controller.get("adapterType").getAsInt();
    }

    public MR_PD_INFO[] getPhysicalDrives() {
        return gson.fromJson(controller.get("physicalDrives"), MR_PD_INFO[].class);
    }

    public MR_FOREIGN_CFG_GUIDS getForeignConfigGUIDs() {
        return gson.fromJson(controller.get("foreignConfigGUIDs"), MR_FOREIGN_CFG_GUIDS.class);
    }

    /** The configuration after importing foreign configuration index, or null when there is none. */
    public MR_CONFIG_DATA getConfigAfterImport(int index) {
        JsonArray configs = controller.getAsJsonArray("configsAfterImport");
        if (index < 0 || index >= configs.size())
            return null;
        return gson.fromJson(configs.get(index), MR_CONFIG_DATA.class);
    }

    /** suggested: the key ID for a new lock key; else the current key ID, null when none is set. */
    public String getKeyID(boolean suggested) {
        JsonElement keyID = controller.get(suggested ? "suggestedKeyID" : "lockKeyID");
        return keyID == null || keyID.isJsonNull() ? null : keyID.getAsString();
    }

    public void setSecurityKey(String keyID, String securityKey) {
        controller.addProperty("lockKeyID", keyID);
        controller.addProperty("securityKey", securityKey);
    }
}
