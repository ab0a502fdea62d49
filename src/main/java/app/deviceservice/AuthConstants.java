/*
 * Defines a single string constant, AUTH_DATA, with no logic or state.
 */
package app.deviceservice;

public class AuthConstants
{
  public static final String AUTH_DATA = "AUTHDATA";
}
