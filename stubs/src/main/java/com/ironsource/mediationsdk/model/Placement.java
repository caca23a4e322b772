// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): only the members this library calls.
package com.ironsource.mediationsdk.model;

/** The placement passed with a reward; the library only uses the type. */
public class Placement {
}
