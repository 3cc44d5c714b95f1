package inapp;

import app.inapp.data.InAppDao;

/**
 * The show-job log texts (InAppMessageSupplier) under the name the triggered in-app task uses.
 */
public final class DaoLogMessage extends InAppMessageSupplier {
    /**
     * Uses the same kind codes as InAppMessageSupplier; an unlisted kind gets the triggered-show
     * default text.
     */
    public DaoLogMessage(InAppDao dao, int kind) {
        super(dao, kind);
    }
}
