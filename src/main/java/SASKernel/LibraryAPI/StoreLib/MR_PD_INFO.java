/*
 * Pairs a drive's reference with its state, through which the drive's foreign flag is reached.
 */
package SASKernel.LibraryAPI.StoreLib;

/** A physical drive's information. */
public class MR_PD_INFO {
    private MR_PD_REF ref;
    private state_MR_PD_INFO state_MR_PD_INFO1;

    public MR_PD_REF getref() {
        return ref;
    }

    public state_MR_PD_INFO getstate_MR_PD_INFO1() {
        return state_MR_PD_INFO1;
    }
}
