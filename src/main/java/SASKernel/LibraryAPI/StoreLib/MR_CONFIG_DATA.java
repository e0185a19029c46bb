/*
 * Holds a configuration as three counts and three arrays. The counts are stored apart from the
 * arrays' lengths, and the getters hand out the arrays themselves, so a caller that changes an
 * element changes this configuration.
 */
package SASKernel.LibraryAPI.StoreLib;

/** The controller's configuration: drive groups, virtual drives and hot spares. */
public class MR_CONFIG_DATA {
    private int arrayCount;
    private int logDrvCount;
    private int sparesCount;
    private MR_ARRAY[] array;
    private MR_LD_CONFIG[] ld;
    private MR_SPARE[] spare;

    public int getarrayCount() {
        return arrayCount;
    }

    public int getlogDrvCount() {
        return logDrvCount;
    }

    public int getsparesCount() {
        return sparesCount;
    }

    public MR_ARRAY[] getarray() {
        return array;
    }

    public MR_LD_CONFIG[] getld() {
        return ld;
    }

    public MR_SPARE[] getspare() {
        return spare;
    }
}
