/*
 * Only a step on the path from a drive's information to its type.
 */
package SASKernel.LibraryAPI.StoreLib;

/** A physical drive's state. */
public class state_MR_PD_INFO {
    private pdType_MR_PD_INFO pdType_MR_PD_INFO1;

    public pdType_MR_PD_INFO getpdType_MR_PD_INFO1() {
        return pdType_MR_PD_INFO1;
    }
}
