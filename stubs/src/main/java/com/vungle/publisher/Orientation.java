// Stand-in for the Vungle SDK (com.vungle.publisher): only the members this library calls.
package com.vungle.publisher;

public enum Orientation {
    matchVideo
}
