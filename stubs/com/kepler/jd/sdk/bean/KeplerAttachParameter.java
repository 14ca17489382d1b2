// Stand-in for JD Kepler's KeplerAttachParameter: extra parameters sent along with a page; the app
// sends none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
