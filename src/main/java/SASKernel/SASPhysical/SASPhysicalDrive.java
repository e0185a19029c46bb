/*
 * Wraps one drive's information; the adapter makes one of these for each drive the library lists.
 */
package SASKernel.SASPhysical;

import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;

/** A physical drive on the controller. */
public class SASPhysicalDrive {
    private MR_PD_INFO information;

    public SASPhysicalDrive(MR_PD_INFO information) {
        this.information = information;
    }

    /**
     * Reads two levels down, so information without a reference throws NullPointerException here.
     */
    public short getDeviceId() {
        return information.getref().getdeviceId();
    }

    public MR_PD_INFO getInformation() {
        return information;
    }
}
