package com.cyredex.retail.location;

public final class BuildConfig {

    /** Debug signature, a flag for build type [debug/release]. */
    public final static boolean DEBUG             = Boolean
                                                  .parseBoolean("true");

    /** Library build type. */
    public final static String  BUILD_TYPE        = "release";

    /** Version code. */
    public final static int     VERSION_CODE      = 100;

    /** Version name. */
    public final static String  VERSION_NAME      = "1.0.0";

    /** The library module package name. */
    public final static String  LIBRARY_PACKAGE_NAME = "com.cyredex.retail.location";

}
