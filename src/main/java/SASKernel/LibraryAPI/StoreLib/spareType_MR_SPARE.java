package SASKernel.LibraryAPI.StoreLib;

/** A hot spare's type: isDedicated is 1 for a dedicated spare, 0 for a global one. */
public class spareType_MR_SPARE {
    private int isDedicated;

    public int getisDedicated() {
        return isDedicated;
    }
}
