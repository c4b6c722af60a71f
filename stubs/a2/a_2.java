// Stand-in for an ad-SDK internal (not served by any registry here) that b_2 case 8 passes on: event details.
package a2;

public class a_2 {
}
