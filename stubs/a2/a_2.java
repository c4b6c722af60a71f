// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 8 passes on: event details.
package a2;

public class a_2 {
}
