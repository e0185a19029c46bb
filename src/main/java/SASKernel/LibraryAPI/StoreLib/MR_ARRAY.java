package SASKernel.LibraryAPI.StoreLib;

/** A drive group and the drives it holds. */
public class MR_ARRAY {
    private int arrayRef;
    private int numDrives;
    private pd_MR_ARRAY[] pd_MR_ARRAY1;

    public int getarrayRef() {
        return arrayRef;
    }

    public int getnumDrives() {
        return numDrives;
    }

    public pd_MR_ARRAY[] getpd_MR_ARRAY1() {
        return pd_MR_ARRAY1;
    }
}
