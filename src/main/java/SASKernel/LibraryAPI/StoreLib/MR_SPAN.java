package SASKernel.LibraryAPI.StoreLib;

/** A span of a virtual drive, on one drive group. */
public class MR_SPAN {
    private int arrayRef;

    public int getarrayRef() {
        return arrayRef;
    }
}
