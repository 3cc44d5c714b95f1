// Stand-in for Firebase instance-id's blocking token fetch.
package tokens;

public interface TokenFetcher {
    Object fetch() throws java.io.IOException;
}
