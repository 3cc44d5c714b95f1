package app.listener;

// What a logout listener is told: the account (app id) whose user was logged out.
public final class LogoutData {
    /**
     * Typed as Object; toString relies on its own toString.
     */
    public final Object accountMeta;

    public LogoutData(Object accountMeta) {
        this.accountMeta = accountMeta;
    }

    @Override
    public final String toString() {
        return "LogoutData(accountMeta=" + this.accountMeta + ')';
    }
}
