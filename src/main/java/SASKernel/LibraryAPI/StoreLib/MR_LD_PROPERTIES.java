package SASKernel.LibraryAPI.StoreLib;

/** A virtual drive's properties. */
public class MR_LD_PROPERTIES {
    private MR_LD_REF ldRef;

    public MR_LD_REF getldRef() {
        return ldRef;
    }
}
