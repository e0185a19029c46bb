package SASKernel.LibraryAPI.StoreLib;

/** A hot spare and the drive groups that it is dedicated to. */
public class MR_SPARE {
    private MR_PD_REF ref;
    private int arrayCount;
    private int[] arrayRef;
    private spareType_MR_SPARE spareType_MR_SPARE1;

    public MR_PD_REF getref() {
        return ref;
    }

    public int getarrayCount() {
        return arrayCount;
    }

    public int[] getarrayRef() {
        return arrayRef;
    }

    public spareType_MR_SPARE getspareType_MR_SPARE1() {
        return spareType_MR_SPARE1;
    }
}
