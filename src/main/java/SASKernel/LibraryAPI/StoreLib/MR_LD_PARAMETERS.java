/*
 * A read-only holder of four integers: with no setters, the values come only from whatever fills
 * the fields, such as Gson in the tests.
 */
package SASKernel.LibraryAPI.StoreLib;

/** A virtual drive's RAID parameters and state. */
public class MR_LD_PARAMETERS {
    private int spanDepth;
    private int state;
    private int PRL;
    private int numDrives;

    public int getspanDepth() {
        return spanDepth;
    }

    public int getstate() {
        return state;
    }

    public int getPRL() {
        return PRL;
    }

    public int getnumDrives() {
        return numDrives;
    }
}
