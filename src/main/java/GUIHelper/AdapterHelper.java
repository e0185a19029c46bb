package GUIHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import javax.swing.ImageIcon;

/** What the dialogs ask of a controller, beside the adapter itself. */
public class AdapterHelper {
    private SASAdapter adapter;

    public AdapterHelper(SASAdapter adapter) {
        this.adapter = adapter;
    }

    public SASAdapter getDeviceObject() {
        return adapter;
    }

    public ImageIcon getImageIcon() {
        return Resource.getImage("ADAPTER_IMAGE", "adapter.png");
    }

    public boolean isLockKeyAssigned() {
        return getKeyIDForController(false) != null;
    }

    /** true: a key ID suggested for a new lock key; false: the current key ID, null when none. */
    public String getKeyIDForController(boolean newLockKey) {
        return adapter.getKeyID(newLockKey);
    }
}
