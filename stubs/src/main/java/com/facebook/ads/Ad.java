// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this library calls.
package com.facebook.ads;

/** Any ad passed to AdListener callbacks. */
public interface Ad {
}
