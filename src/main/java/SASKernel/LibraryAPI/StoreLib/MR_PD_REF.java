package SASKernel.LibraryAPI.StoreLib;

/** Names a physical drive; a device id of -1 is a missing drive. */
public class MR_PD_REF {
    private short deviceId;

    public short getdeviceId() {
        return deviceId;
    }
}
