package SASKernel.LibraryAPI.StoreLib;

/** A drive of a drive group with its firmware state. */
public class pd_MR_ARRAY {
    private MR_PD_REF ref;
    private int fwState;

    public MR_PD_REF getref() {
        return ref;
    }

    public int getfwState() {
        return fwState;
    }
}
