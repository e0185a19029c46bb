package SASKernel.LibraryAPI.StoreLib;

/** A physical drive's type: isForeign is 1 for a drive of a foreign configuration. */
public class pdType_MR_PD_INFO {
    private int isForeign;

    public int getisForeign() {
        return isForeign;
    }
}
