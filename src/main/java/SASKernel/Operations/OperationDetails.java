package SASKernel.Operations;

/**
 * An operation for the adapter: its code and its parameter. The adapter puts the operation's
 * result in place of the parameter.
 */
public class OperationDetails {
    private int operation;
    private Object param;

    public OperationDetails(int operation, Object param) {
        this.operation = operation;
        this.param = param;
    }

    public int getOperation() {
        return operation;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
