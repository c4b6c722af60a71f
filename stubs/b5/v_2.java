// Stand-in for a Firebase Performance internal (not served by any registry here): a session.
package b5;

public class v_2 {
}
