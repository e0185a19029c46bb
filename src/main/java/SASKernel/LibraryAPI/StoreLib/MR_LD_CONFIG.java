package SASKernel.LibraryAPI.StoreLib;

/** A virtual drive: its parameters, its spans and its properties. */
public class MR_LD_CONFIG {
    private MR_LD_PARAMETERS params;
    private MR_SPAN[] span;
    private MR_LD_PROPERTIES properties;

    public MR_LD_PARAMETERS getparams() {
        return params;
    }

    public MR_SPAN[] getspan() {
        return span;
    }

    public MR_LD_PROPERTIES getproperties() {
        return properties;
    }
}
