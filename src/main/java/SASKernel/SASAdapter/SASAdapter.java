package SASKernel.SASAdapter;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLibrary;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.ArrayList;
import java.util.HashMap;

/** A RAID controller, reached through the storage library. */
public class SASAdapter {
    /** Operations of fireConfigOperation. */
    public static final int GET_FOREIGN_CFG_GUIDS = 3;
    public static final int GET_CONFIG_AFTER_IMPORT = 5;
    public static final int SET_SECURITY_KEY = 6;

    /** The object type of getSASObjectsArrayList for the physical drives. */
    public static final short PHYSICAL_DRIVES = 4096;

    private StoreLibrary storeLib;

    public SASAdapter(StoreLibrary storeLib) {
        this.storeLib = storeLib;
    }

    public String getName() {
        return storeLib.getName();
    }

    public int getAdapterType() {
        return storeLib.getAdapterType();
    }

    /** true: the key ID that the controller suggests for a new lock key; false: the current one. */
    public String getKeyID(boolean suggested) {
        return storeLib.getKeyID(suggested);
    }

    public ArrayList getSASObjectsArrayList(short type) throws VKOperationFailedException {
        if (type != PHYSICAL_DRIVES)
            throw new VKOperationFailedException("Unknown object type " + type);
        MR_PD_INFO[] drives = storeLib.getPhysicalDrives();
        ArrayList list = new ArrayList();
        for (int ctr = 0; ctr < drives.length; ctr++)
            list.add(new SASPhysicalDrive(drives[ctr]));
        return list;
    }

    /**
     * GET_FOREIGN_CFG_GUIDS gives the foreign configurations' GUIDs; GET_CONFIG_AFTER_IMPORT, with a
     * Short index, the configuration after importing that foreign configuration;
     * SET_SECURITY_KEY, with the security wizard's data, sets the lock key.
     */
    public void fireConfigOperation(OperationDetails operDetails) throws VKOperationFailedException {
        switch (operDetails.getOperation()) {
            case GET_FOREIGN_CFG_GUIDS:
                operDetails.setParam(storeLib.getForeignConfigGUIDs());
                break;
            case GET_CONFIG_AFTER_IMPORT:
                MR_CONFIG_DATA cfgData = storeLib.getConfigAfterImport(((Short) operDetails.getParam()).shortValue());
                if (cfgData == null)
                    throw new VKOperationFailedException("No foreign configuration " + operDetails.getParam());
                operDetails.setParam(cfgData);
                break;
            case SET_SECURITY_KEY:
                HashMap data = (HashMap) operDetails.getParam();
                String keyID = Boolean.TRUE.equals(data.get("UseCurrentSecurityKeyID")) ? getKeyID(false)
                        : (String) data.get("SecurityKeyID");
                storeLib.setSecurityKey(keyID, (String) data.get("SecurityKey"));
                break;
            default:
                throw new VKOperationFailedException("Unknown operation " + operDetails.getOperation());
        }
    }
}
