/*
 * Asynchronous access to an authorization code, delivered through a StringCallback.
 */
package printer2;

public interface AuthorizationService
        extends TypedService {
    void getAuthorizationCode(StringCallback stringCallback);
}
