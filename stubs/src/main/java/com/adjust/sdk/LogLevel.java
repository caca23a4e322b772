// Stand-in for the Adjust SDK (com.adjust.sdk): only the members this library calls.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
