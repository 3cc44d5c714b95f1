// Stand-in for a library's result handed to a listener.
package results;

public final class ResultEvent {
    public final Object result;

    public ResultEvent(Object result) {
        this.result = result;
    }
}
