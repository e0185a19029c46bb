package SASKernel.LibraryAPI.StoreLib;

/** Names a virtual drive by its target id. */
public class MR_LD_REF {
    private int targetId;

    public int gettargetId() {
        return targetId;
    }
}
