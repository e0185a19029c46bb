package SASKernel.LibraryAPI.StoreLib;

/** The GUIDs of the foreign configurations found on the controller's drives. */
public class MR_FOREIGN_CFG_GUIDS {
    private int count;
    private String[] guid;

    public int getcount() {
        return count;
    }

    public String[] getguid() {
        return guid;
    }
}
