// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable cases 4 and 8 report: show
// errors.
package g2;

public enum a_2 {
    INTERNET_UNAVAILABLE_AT_SHOW,
    WEB_VIEW_PAGE_LOAD_TIMEOUT
}
